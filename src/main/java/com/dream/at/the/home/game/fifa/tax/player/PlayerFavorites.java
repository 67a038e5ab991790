/*
 * Shows a two-row menu whose rows, titled detailed search and favourites in Korean, each open
 * PlayerSearchDetailActivity when tapped. newInstance stores a player name under
 * PlayerSearchDetailFragment.PLAYERNAME, and onCreateView copies it into player_name. mContext is
 * set in onCreate and is used both to build the list adapter and to start activities from row
 * clicks. That relies on onCreate running before onCreateView, as the fragment lifecycle ensures.
 * searchPlayer is a separate path: it splits the text of the player field and opens
 * PlayerSearchListActivity with it.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.MainFragment;
import com.dream.at.the.home.game.fifa.tax.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class PlayerFavorites extends MainFragment {

	EditText player;
	Intent intent;
	ListView listview;
	Context mContext;
    AdView adView;

	/**
	 * The index argument is not stored; the fragment gets an empty player name.
	 */
	public static PlayerFavorites newInstance(int index) {
		PlayerFavorites fragment = new PlayerFavorites();
		Bundle b = new Bundle();
		b.putString(PlayerSearchDetailFragment.PLAYERNAME, "");
		fragment.setArguments(b);
		return fragment;
	}
	
	public static PlayerFavorites newInstance(String title) {
		PlayerFavorites fragment = new PlayerFavorites();
		Bundle b = new Bundle();
		b.putString(PlayerSearchDetailFragment.PLAYERNAME, title);
		fragment.setArguments(b);
		return fragment;		
	}
	private static Object objToSync = new Object();
	String url_org = "http://fifaonline3.nexon.com/datacenter/player/list.aspx?&ps=60";
	String url;
	List<String> playerList = new ArrayList<String>();
	String player_name = "";
	String url1 = "";
	String url2 = "";
	String url3 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        mContext = getContext();
    }		
    
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.player_favorites, null);
		
		if (getArguments() != null) {
			// Falls back to an empty string when the key is missing.
			player_name = getArguments().getString(PlayerSearchDetailFragment.PLAYERNAME, "");

		}
	 listview = (ListView) view.findViewById(R.id.listview);
     MyAdapter adapter = new MyAdapter(mContext, generateData());
     listview.setAdapter(adapter);

		return view;
	}
    /**
     * Both counters are empty strings, so each row's counter view shows nothing.
     */
    private ArrayList<Model> generateData(){
        ArrayList<Model> models = new ArrayList<Model>();

        models.add(new Model("상세 검색",""));
        models.add(new Model("즐겨 찾기",""));

        return models;
    }
	/**
	 * player must point to an EditText before this runs. For input " A , B " the extra carries the
	 * trimmed whole string "A , B" and playerList becomes [A, B]. For empty input, split yields
	 * one empty string, so playerList holds a single "".
	 */
	public void searchPlayer() {
		
		String str = player.getText().toString().trim();
		
		String[] players = str.split(",");

		playerList = new ArrayList<String> ();
		
		 for (int i = 0; i < players.length; i++) {
			 playerList.add(players[i].trim());
			 }
			 
		// Hides the soft keyboard tied to the player field's window before the new activity
		// starts.
		InputMethodManager mInputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(player.getWindowToken(), 0);
		Intent intent = new Intent(mContext, PlayerSearchListActivity.class);
		intent.putExtra(PlayerSearchDetailFragment.PLAYERNAME, str);
		startActivity(intent);		
	}

	public class MyAdapter extends ArrayAdapter<Model> {
		private final Context context;
		private final ArrayList<Model> modelsArrayList;


        public MyAdapter(Context context, ArrayList<Model> modelsArrayList) {
			super(context, R.layout.player_favorites_list, modelsArrayList);
			this.context = context;
			this.modelsArrayList = modelsArrayList;
		}

		/**
		 * Inflates a fresh row on every call rather than reusing convertView.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 1. Create inflater 
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 2. Get rowView from inflater
			View rowView = inflater.inflate(R.layout.player_favorites_list, parent, false);
			// 3. Get title & counter views from the rowView
			TextView titleView = (TextView) rowView.findViewById(R.id.item_title);
			TextView counterView = (TextView) rowView.findViewById(R.id.item_counter);
			// 4. Set the text for textView 
			titleView.setText(modelsArrayList.get(position).title);
			counterView.setText(modelsArrayList.get(position).counter);
			// 5. return rowView

			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(position >0)
                    {
                        Intent intent = new Intent(mContext, PlayerSearchDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(mContext, PlayerSearchDetailActivity.class);
                        mContext.startActivity(intent);

                    }

				}
			});        


			return rowView;
		}
	}
	
	
	   /**
	    * Model(title) marks a row as a group header with a null counter; generateData only uses
	    * the two-argument form, so its rows are not headers.
	    */
	   public class Model {
	        private String title;
	        private String counter;
	        private boolean isGroupHeader = false;


	        public Model(String title, String counter) {
	            this.title = title;
	            this.counter = counter;
	        }

	        public Model(String title) {
	            this(title, null);
	            isGroupHeader = true;
	        }

	    }
	   

}
