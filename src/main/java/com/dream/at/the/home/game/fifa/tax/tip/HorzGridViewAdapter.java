/*
 * Binds a list of Squad items to a TwoWayGridView laid out as 2 rows by 2 columns. The constructor
 * sets the row count and registers a one-shot global layout listener. Once the grid has a real
 * size, the listener derives each cell's height and width from it, applies the row height and
 * re-attaches this adapter so the cells are rebuilt at that size. getView reuses cells through a
 * ViewHandler kept in the view's tag, sets the background color and the name from the Squad, sizes
 * the cell and asks Picasso to load two images.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.grid.TwoWayGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorzGridViewAdapter extends BaseAdapter {

    /**
     * Also used by the layout listener, which measures this grid and re-attaches the adapter to
     * it.
     */
    public TwoWayGridView horzGridView;
    private Context mContext;

    private final int childLayoutResourceId;

    private List<Squad> data;


    /**
     * Cell size in pixels. Both stay 0 until the first layout pass has run the listener.
     */
    private int rowHeight;
    private int columnWidth;
    /**
     * Subtracted twice, once for each side, from each cell dimension.
     */
    private int itemPadding;

    private int rows;
    private int columns;

    public HorzGridViewAdapter(Context context, List<Squad> data,
                               TwoWayGridView GridView) {
        childLayoutResourceId = R.layout.horz_gridview_child_layout;
        this.mContext = context;
        this.data = data;


        itemPadding = (int) mContext.getResources().getDimension(
                R.dimen.horz_item_padding);

        // Fixed grid of 2 rows by 2 columns
        int[] rowsColumns = {2,2};

        rows = rowsColumns[0];
        columns = rowsColumns[1];

        horzGridView = GridView;
        horzGridView.setNumRows(rows);
        ViewTreeObserver vto = horzGridView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {

                // Uses integer arithmetic. For example, a 400 px tall grid with padding 8 gives
                // 400 / 2 - 16 = 184 px rows; width is worked out the same way over the columns.
                rowHeight = (int) ((horzGridView.getHeight() / rows) - itemPadding * 2);
                columnWidth = (int) ((horzGridView.getWidth() / columns) - itemPadding * 2);
                horzGridView.setRowHeight(rowHeight);
                // The cells were made before these sizes were known, so they are made again.
                horzGridView.setAdapter(HorzGridViewAdapter.this);
                // Fetched again because the observer taken in the constructor may no longer be
                // alive once the view has been attached to a window.
                ViewTreeObserver vto = horzGridView.getViewTreeObserver();
                // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
                // deprecated name. Removing the listener matters because setAdapter triggers
                // another layout, and a listener left in place would run again on every pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vto.removeOnGlobalLayoutListener(this);
                } else {
                    vto.removeGlobalOnLayoutListener(this);
                }

            }
        };
        vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Expects position to be within data; data.get throws for an index outside the list.
        Squad thisData = data.get(position);
        ViewHandler handler;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent so its layout params resolve, but not attached, because
            // the grid adds the view itself.
            convertView = inflater.inflate(childLayoutResourceId, parent,
                    false);
            handler = new ViewHandler();
            handler.li = (LinearLayout) convertView.findViewById(R.id.squadPlayerli);
            handler.iv = (ImageView) convertView.findViewById(R.id.horz_gv_iv);
            handler.tv = (TextView) convertView.findViewById(R.id.horz_gv_tv);
            handler.seasonimage = (ImageView) convertView.findViewById(R.id.seasonimage);
            convertView.setTag(handler);
        } else {
            handler = (ViewHandler) convertView.getTag();
        }
        handler.iv.setBackgroundColor(thisData.getColor());
        handler.tv.setText(thisData.getName());
        // Uses the size computed by the listener. Before that runs, the cell gets 0 by 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                columnWidth, rowHeight);
        convertView.setLayoutParams(layoutParams);

        // Picasso loads asynchronously and sets the image on the view when it arrives. A new
        // request on the same reused ImageView cancels the pending one.
        Picasso.with(mContext)
                            .load("http://s.nx.com/s2/game/fo3/obt/externalassets/players/p30037576.png")
                            .into(handler.iv);
        Picasso.with(mContext)
                            .load("http://static.inven.co.kr/image_2011/fifaonline3/dataninfo/icon_18x18_20")
                            .into(handler.seasonimage);

        Log.d("HorzGVAdapter", "Position:" + position + ",children:"
                + parent.getChildCount());
        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    private class ViewHandler {
        LinearLayout li;
        ImageView iv;
        TextView tv;
        ImageView seasonimage;
    }
}
