/*
 * Binds each stored sale to a list row, formatting sell, tax, discount and total with
 * CalUtil.DecimalFormat. It also wires the row's delete icon to remove that sale through
 * Cal2Fragment's shared helper, then refresh the list and sums.
 */
package com.dream.at.the.home.game.fifa.tax.tax;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;

public class CustomCursorAdapter extends SimpleCursorAdapter {

	public CustomCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}


	@Override
	public void bindView(View row, final Context context, final Cursor c) {
		TextView sell = (TextView) row.findViewById(R.id.sell);
		TextView tax = (TextView) row.findViewById(R.id.tax);
		TextView pctopevent = (TextView) row.findViewById(R.id.pctopevent);
		TextView money = (TextView) row.findViewById(R.id.money);
		// Columns are read by position 1 to 4, which match sell, tax, pctopevent and total in
		// Cal2Fragment's projection.
		sell.setText(CalUtil.DecimalFormat(c.getString(c.getColumnIndex(c.getColumnName(1)))));
		tax.setText(CalUtil.DecimalFormat(c.getString(c.getColumnIndex(c.getColumnName(2)))));
		pctopevent.setText(CalUtil.DecimalFormat(c.getString(c.getColumnIndex(c.getColumnName(3)))));
		money.setText(CalUtil.DecimalFormat(c.getString(c.getColumnIndex(c.getColumnName(4)))));

		ImageView deleteBtn = (ImageView) row.findViewById(R.id.delete);
		// The id is captured on each bind, and rows are recycled, so every bind replaces the
		// listener with one for the row now shown.
		final int itemId = c.getInt(c.getColumnIndex("_id"));

		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on Cal2Fragment.onCreateView having set dbHelper.
				Cal2Fragment.dbHelper.deletePerson(itemId);
				Cal2Fragment.refreshList();
			}
		});
	}
}
