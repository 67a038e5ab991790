/*
 * Binds a list of player trait names to rows, where an entry equal to "title" splits the list. Row
 * 0 gets the "특성" label, the row right after "title" gets "히든", and the title row shows no name.
 * Each row is inflated fresh, and convertView is not reused.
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

public class charListViewAdapter extends ArrayAdapter<String> {

	Context mContext;
	LayoutInflater vi;
	int Resource;
	int hidden = 0;
	ArrayList<String> playerChar;

	public charListViewAdapter(Context context, int resource, ArrayList<String> playerchar) {
		super(context, resource, playerchar);
		mContext = context;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		playerChar = playerchar;
	}

	/*
	 * @brief 해당하는 position 의 특성/히든,특성,,, 출력
	 */

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = vi.inflate(Resource, null);

		TextView hiddenview = (TextView) view.findViewById(R.id.hiddenView);
		TextView hiddennameview = (TextView) view.findViewById(R.id.hiddennameView);

		// 히든처리 관련
		// hidden holds the index of the "title" entry, whichever rows were bound before.
		hidden = playerChar.indexOf("title");
		// With no "title" entry, hidden is -1, so hidden + 1 is 0 and only row 0 gets a label.
		// Example: for [a, b, title, c], rows 0 and 3 get labels and row 2's name is blank.
		if (position == 0) hiddenview.setText("특성");
		else if (position == hidden + 1) hiddenview.setText("히든");
		else hiddenview.setText("");

		// Title 제외한 아이템 특성/히든 이름 출력
		if (!"title".equals(playerChar.get(position).toString())) {
			hiddennameview.setText(playerChar.get(position).toString());
		}

		return view;
	}
}
