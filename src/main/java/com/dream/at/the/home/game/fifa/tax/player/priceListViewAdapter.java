/*
 * Binds one price string per upgrade level to a row with four parts: a "+N" level label, a 90%
 * lower bound, the price itself and a 110% upper bound. Both bounds are rounded by Utils.gethalf.
 * The label's background and text color depend on the level band. Rows are inflated fresh on every
 * call.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;

import java.util.ArrayList;

public class priceListViewAdapter extends ArrayAdapter<String> {

	Context mContext;
	LayoutInflater vi;
	int Resource;
	ArrayList<String> playerChar;

	public priceListViewAdapter(Context context, int resource, ArrayList<String> playerchar) {
		super(context, resource, playerchar);
		mContext = context;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		playerChar = playerchar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = vi.inflate(Resource, null);

		TextView t1 = (TextView) view.findViewById(R.id.buildupView);
		TextView tprice1 = (TextView) view.findViewById(R.id.buildupPriceView1);
		TextView tprice2 = (TextView) view.findViewById(R.id.buildupPriceView2);
		TextView tprice3 = (TextView) view.findViewById(R.id.buildupPriceView3);

		String price = CalUtil.DecimalFormat(playerChar.get(position).toString());

		double price1 = 0;
		double price2 = 0;
		double price3 = 0;
		
		// getPriceMin parses first, so non-numeric text throws before any assignment and all three
		// values stay 0 for the lines below. Example: "1234567" gives 1,110,000, 1,234,567 and
		// 1,360,000 before formatting.
		try {
			
			price1 = Utils.getPriceMin(playerChar.get(position));
			price2 = Double.valueOf(playerChar.get(position));
			price3 = Utils.getPriceMax(playerChar.get(position));
			
		}catch (NumberFormatException e){
			
			tprice2.setText(price);
		}

		tprice1.setText(CalUtil.DecimalFormatDouble(Double.toString(price1)));
		tprice2.setText(CalUtil.DecimalFormatDouble(Double.toString(price2)));
		tprice3.setText(CalUtil.DecimalFormatDouble(Double.toString(price3)));
		// Position 0 is level +1, and the bands are 1, 2–4, 5–7 and 8–10; for example, position 4
		// shows +5 with the build_567 style. Levels above 10 keep the layout's own styling.
		t1.setText("+" + Integer.toString(position + 1));

		if ((position + 1) == 1) {
			t1.setBackground(mContext.getResources().getDrawable(R.drawable.build_1));
			t1.setTextColor(mContext.getResources().getColor(R.color.build_1));
		} else if ((position + 1) >= 2 && (position + 1) <= 4) {
			t1.setBackground(mContext.getResources().getDrawable(R.drawable.build_234));
			t1.setTextColor(mContext.getResources().getColor(R.color.build_234));
		} else if ((position + 1) >= 5 && (position + 1) <= 7) {
			t1.setBackground(mContext.getResources().getDrawable(R.drawable.build_567));
			t1.setTextColor(mContext.getResources().getColor(R.color.build_567));
		} else if ((position + 1) >= 8 && (position + 1) <= 10) {
			t1.setBackground(mContext.getResources().getDrawable(R.drawable.build_8910));
			t1.setTextColor(mContext.getResources().getColor(R.color.build_8910));
		}

		return view;

	}
}
