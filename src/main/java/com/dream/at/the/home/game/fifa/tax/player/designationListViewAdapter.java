/*
 * Binds designation strings to list rows, inflating a fresh row on every call instead of reusing
 * convertView.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;

/*
 * @brief designationListView 
 */
public class designationListViewAdapter extends ArrayAdapter<String> {

	Context mContext;
	LayoutInflater vi;
	int Resource;
	ArrayList<String> playerChar;

	public designationListViewAdapter(Context context, int resource, ArrayList<String> playerchar) {
		super(context, resource, playerchar);
		mContext = context;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		playerChar = playerchar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = vi.inflate(Resource, null);

		TextView statnameview = (TextView) view.findViewById(R.id.statnameView);
		TextView statnum = (TextView) view.findViewById(R.id.statnumView);

		// Both the name view and the number view receive the same entry text, taken from the list
		// the adapter was built with.
		statnameview.setText(playerChar.get(position).toString());
		statnum.setText(playerChar.get(position).toString());

		return view;

	}
}
