/*
 * Adapts a list of GridItem to cells inflated from a layout the caller chooses. Each cell gets its
 * title and boost text, and its image is loaded from the stored address with Picasso. The count
 * and the items come from mGridData rather than from ArrayAdapter's own storage, so setGridData is
 * how the shown items change.
 */
package com.dream.at.the.home.game.fifa.tax.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid cells from the given layout: the player's image, name and boost.
 */
public class GridViewAdapter extends ArrayAdapter<GridItem> {
    private final int layoutResourceId;
    private ArrayList<GridItem> mGridData;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<GridItem> mGridData) {
        // The superclass receives no list; getCount and getItem read mGridData instead, so
        // ArrayAdapter's own add and clear do not change the count reported here.
        super(context, layoutResourceId);
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
    }

    /** Shows the given items; the list is kept, not copied. */
    public void setGridData(ArrayList<GridItem> mGridData) {
        this.mGridData = mGridData;
        // Makes the attached grid ask again for getCount and getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridData.size();
    }

    @Override
    public GridItem getItem(int position) {
        return mGridData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one, and inflates only when there is none.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        GridItem item = mGridData.get(position);
        ((TextView) cell.findViewById(R.id.grid_item_title)).setText(item.getTitle());
        ((TextView) cell.findViewById(R.id.grid_item_boost)).setText(item.getBoost());
        // A missing or empty address skips the load, and nothing clears the ImageView, so a reused
        // cell keeps the picture it already had.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Picasso.with(getContext()).load(item.getImage()).into((ImageView) cell.findViewById(R.id.grid_item_image));
        }
        return cell;
    }
}
