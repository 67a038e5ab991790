/*
 * Shows three players from the search results side by side, with their header details, per-player
 * level and "+N" pickers, trait and designation lists, and a shared stat list. onCreate fills the
 * header from the three static Player slots of PlayerSearchListFragment (resultp, resultp2,
 * resultp3), wires the spinners, and starts JsoupListView. That task fetches each player's detail
 * page in the background and writes the result back into the same static slots. onPostExecute then
 * fills the text columns, attaches the stat adapter and redraws the header from the refreshed
 * players. The spinner listeners and goPlayer read and write those same static slots, so every
 * part of the screen shares that state.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each player has one set of views, matched by suffix: no suffix for player one, then "2" and "3",
 * or a trailing digit in the position and ability grids. Every block of code repeats three times
 * with only the suffix and the static slot changed, so an edit to one player's block usually has
 * to be copied to the other two.
 */
public class ThreePlayerActivity extends AppCompatActivity {

	/**
	 * Scratch field that the background task sets to url1, url2 or url3 just before fetching that
	 * player; it is only meaningful inside doInBackground.
	 */
	String url;
    String url1;
    String url2;
    String url3;
	/**
	 * Base address of a player's detail page; the player's id is appended to it in onCreate to
	 * build url1..url3.
	 */
	String url_org = "http://fifaonline3.nexon.com/datacenter/player/view.aspx?id=";
	TextView playername;
	ImageView seasonimage;
    TextView playername2;
    ImageView seasonimage2;
    TextView playername3;
    ImageView seasonimage3;

	ImageView playerimage;
    ImageView playerimage2;
    ImageView playerimage3;
	TextView playernation;
    TextView playernation2;
    TextView playernation3;
	TextView playerteam;
	TextView playerteam2;
	TextView playerteam3;
	TextView birthday;
    TextView birthday2;
    TextView birthday3;
	RatingBar ratingBar;
	RatingBar ratingBar2;
	RatingBar ratingBar3;
	TextView footView;
	TextView footView2;
	TextView footView3;
	TextView body1View;
	TextView body1View2;
	TextView body1View3;
	Spinner spinner11;
	Spinner spinner12;
	Spinner spinner21;
	Spinner spinner22;
	Spinner spinner31;
	Spinner spinner32;
	ListView statlist;
	TextView participation1;
	TextView participation2;
    TextView participation12;
    TextView participation22;
    TextView participation13;
    TextView participation23;
	public TextView position1;
	public TextView ability1;
	public TextView position2;
	public TextView ability2;
	public TextView position3;
	public TextView ability3;
	public TextView position12;
	public TextView ability12;
	public TextView position22;
	public TextView ability22;
	public TextView position32;
	public TextView ability32;
    public TextView position13;
    public TextView ability13;
    public TextView position23;
    public TextView ability23;
    public TextView position33;
    public TextView ability33;
	/**
	 * Stays null until the background load succeeds, which is why every spinner listener checks it
	 * before calling notifyDataSetChanged.
	 */
	MultistatsthreeListViewAdapter adapter;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute or onDestroy, so it is null only if
	 * the task never reached onPreExecute.
	 */
	ProgressDialog mProgressDialog;
	JsoupListView jsoupListView;
	LayoutInflater mInflater;
	/**
	 * Header view inflated apart from the activity layout and later added to the stat list as its
	 * header; every per-player view is therefore found through mInsideView, not through the
	 * activity's findViewById.
	 */
	View mInsideView;
    AdView mAdView;
	TextView hidden;
	TextView designations;
    TextView hidden2;
    TextView designations2;
    TextView hidden3;
    TextView designations3;
	Context mContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The activity layout holds only the stat list and the ad banner; the player comparison
		// header comes from a separate layout inflated below.
		setContentView(R.layout.diffthreeplayerstat);

		mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so its own layout params are not applied until the ListView
		// adopts it as a header.
		mInsideView = mInflater.inflate(R.layout.diffthreeplayerstat_inside, null, false);

		/******	DRAW PLAYER 1	******/
		playername = (TextView) mInsideView.findViewById(R.id.diffplayername);
		playerimage = (ImageView) mInsideView.findViewById(R.id.diffplayerimage);
		seasonimage = (ImageView)mInsideView.findViewById(R.id.diffseasonimage);
		playernation = (TextView) mInsideView.findViewById(R.id.diffplayernation);
		playerteam = (TextView) mInsideView.findViewById(R.id.diffplayerteam);
		ratingBar = (RatingBar)mInsideView.findViewById(R.id.diffratingBar);
		birthday = (TextView) mInsideView.findViewById(R.id.diffbirthday);
		body1View = (TextView)mInsideView.findViewById(R.id.diffbody1View);
		footView = (TextView)mInsideView.findViewById(R.id.difffootView);
		position1 = (TextView)mInsideView.findViewById(R.id.diffposition1);
		position2 = (TextView)mInsideView.findViewById(R.id.diffposition2);
		position3 = (TextView)mInsideView.findViewById(R.id.diffposition3);
		ability1 = (TextView)mInsideView.findViewById(R.id.diffability1);
		ability2 = (TextView)mInsideView.findViewById(R.id.diffability2);
		ability3 = (TextView)mInsideView.findViewById(R.id.diffability3);
		// Only the name and images are drawn here from the search-result data; the remaining
		// header fields are filled by updatePlayerStat.
		playername.setText(PlayerSearchListFragment.resultp.getName());
        String seasonImage_url;
        try {
            // Picasso throws IllegalArgumentException for an empty path, so a player without an
            // image URL leaves the view with its layout content instead of crashing onCreate.
            Picasso.with(mContext).load(PlayerSearchListFragment.resultp.getImage()).into(playerimage);
        } catch (IllegalArgumentException e) {}
        // The season value is turned into an image address by Utils; the same empty-path guard
        // applies to the result.
        seasonImage_url = Utils.getSeasonImage(PlayerSearchListFragment.resultp.getseason());
        try {
            Picasso.with(mContext).load(seasonImage_url).into(seasonimage);
        } catch (IllegalArgumentException e) {}
		// Detail page address for player one, consumed by the background task; for example an id
		// of 123 yields the base address followed by "123".
		url1 = url_org + PlayerSearchListFragment.resultp.getid();

        /******	DRAW PLAYER 2	******/
        playername2 = (TextView) mInsideView.findViewById(R.id.diffplayername2);
        playerimage2 = (ImageView) mInsideView.findViewById(R.id.diffplayerimage2);
        seasonimage2 = (ImageView)mInsideView.findViewById(R.id.diffseasonimage2);
        playernation2 = (TextView) mInsideView.findViewById(R.id.diffplayernation2);
        playerteam2 = (TextView) mInsideView.findViewById(R.id.diffplayerteam2);
        ratingBar2 = (RatingBar)mInsideView.findViewById(R.id.diffratingBar2);
        birthday2 = (TextView) mInsideView.findViewById(R.id.diffbirthday2);
        body1View2 = (TextView)mInsideView.findViewById(R.id.diffbody1View2);
        footView2 = (TextView)mInsideView.findViewById(R.id.difffootView2);
        position12 = (TextView)mInsideView.findViewById(R.id.diffposition12);
        position22 = (TextView)mInsideView.findViewById(R.id.diffposition22);
        position32 = (TextView)mInsideView.findViewById(R.id.diffposition32);
        ability12 = (TextView)mInsideView.findViewById(R.id.diffability12);
        ability22 = (TextView)mInsideView.findViewById(R.id.diffability22);
        ability32 = (TextView)mInsideView.findViewById(R.id.diffability32);
        playername2.setText(PlayerSearchListFragment.resultp2.getName());
        try {
            Picasso.with(mContext).load(PlayerSearchListFragment.resultp2.getImage()).into(playerimage2);
        } catch (IllegalArgumentException e) {}
        seasonImage_url = Utils.getSeasonImage(PlayerSearchListFragment.resultp2.getseason());
        try {
            Picasso.with(mContext).load(seasonImage_url).into(seasonimage2);
        } catch (IllegalArgumentException e) {}
        url2 = url_org + PlayerSearchListFragment.resultp2.getid();

        /******	DRAW PLAYER 3	******/
        playername3 = (TextView) mInsideView.findViewById(R.id.diffplayername3);
        playerimage3 = (ImageView) mInsideView.findViewById(R.id.diffplayerimage3);
        seasonimage3 = (ImageView)mInsideView.findViewById(R.id.diffseasonimage3);
        playernation3 = (TextView) mInsideView.findViewById(R.id.diffplayernation3);
        playerteam3 = (TextView) mInsideView.findViewById(R.id.diffplayerteam3);
        ratingBar3 = (RatingBar)mInsideView.findViewById(R.id.diffratingBar3);
        birthday3 = (TextView) mInsideView.findViewById(R.id.diffbirthday3);
        body1View3 = (TextView)mInsideView.findViewById(R.id.diffbody1View3);
        footView3 = (TextView)mInsideView.findViewById(R.id.difffootView3);
        position13 = (TextView)mInsideView.findViewById(R.id.diffposition13);
        position23 = (TextView)mInsideView.findViewById(R.id.diffposition23);
        position33 = (TextView)mInsideView.findViewById(R.id.diffposition33);
        ability13 = (TextView)mInsideView.findViewById(R.id.diffability13);
        ability23 = (TextView)mInsideView.findViewById(R.id.diffability23);
        ability33 = (TextView)mInsideView.findViewById(R.id.diffability33);
        playername3.setText(PlayerSearchListFragment.resultp3.getName());
        try {
            Picasso.with(mContext).load(PlayerSearchListFragment.resultp3.getImage()).into(playerimage3);
        } catch (IllegalArgumentException e) {}
        seasonImage_url = Utils.getSeasonImage(PlayerSearchListFragment.resultp3.getseason());
        try {
            Picasso.with(mContext).load(seasonImage_url).into(seasonimage3);
        } catch (IllegalArgumentException e) {}
        url3 = url_org + PlayerSearchListFragment.resultp3.getid();

        /******	DRAW PLAYERS PARTICIPATION	******/
		participation1 = (TextView)mInsideView.findViewById(R.id.participation1);
		participation2 = (TextView)mInsideView.findViewById(R.id.participation2);
        participation12 = (TextView)mInsideView.findViewById(R.id.participation12);
        participation22 = (TextView)mInsideView.findViewById(R.id.participation22);
        participation13 = (TextView)mInsideView.findViewById(R.id.participation13);
        participation23 = (TextView)mInsideView.findViewById(R.id.participation23);

		/******	DRAW PLAYERS HIDDEN TEXTS	******/
		hidden = (TextView)mInsideView.findViewById(R.id.hidden);
        hidden2 = (TextView)mInsideView.findViewById(R.id.hidden2);
        hidden3 = (TextView)mInsideView.findViewById(R.id.hidden3);

		/******	DRAW PLAYERS DESIGNATIONS	******/
		designations = (TextView)mInsideView.findViewById(R.id.designations);
        designations2 = (TextView)mInsideView.findViewById(R.id.designations2);
        designations3 = (TextView)mInsideView.findViewById(R.id.designations3);

		/******	CALCULATE ALL STATS THEN DRAW STATS ON THE ATTR	******/
		spinner();
		// Order matters: spinner() stores the initial picker choices, updatePlayerStat draws the
		// header from the search-result data, and only then does the task start replacing the
		// three static players with fetched data.
		updatePlayerStat();
		jsoupListView = new JsoupListView();
		// The arguments are the player numbers; doInBackground maps 1, 2 and 3 to url1/resultp,
		// url2/resultp2 and url3/resultp3. onPreExecute runs on this call, so the progress dialog
		// appears before onCreate returns.
		jsoupListView.execute(1,2,3);

		statlist = (ListView)findViewById(R.id.listview_versusVS);
		// The header is added here, long before onPostExecute calls setAdapter; on older platform
		// versions a header added after setAdapter throws, so this call has to stay ahead of the
		// adapter.
		statlist.addHeaderView(mInsideView);

        // ADMOB
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad for the view in the activity layout; the mAdView field is not used
        // for it.
        adView.loadAd(adRequest);

        // Tapping a player's photo opens that player's single-player screen, reading the static
        // slot at tap time, so after loading it passes the fetched Player.
        playerimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPlayer(PlayerSearchListFragment.resultp);
            }
        });
        playerimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPlayer(PlayerSearchListFragment.resultp2);
            }
        });
        playerimage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPlayer(PlayerSearchListFragment.resultp3);
            }
        });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running ends with the screen, and so does its dialog.
		jsoupListView.cancel(true);
		if (mProgressDialog != null) mProgressDialog.dismiss();
	}

	/**
	 * Builds two pickers per player. The first lists "1Lv" to "23Lv" (positions 0 to 22) and feeds
	 * setLevel. The second lists "+0" to "+10" (positions 0 to 10) and feeds setBuildup. The
	 * listener receives the raw position, so "5Lv" becomes setLevel(4) and "+3" becomes
	 * setBuildup(3).
	 */
	void spinner() {

		// Spinner Drop down elements
		ArrayList<String> categories = new ArrayList<String>();
		// Item order is the value sent to the player: removing or reordering an entry shifts every
		// level that follows.
		categories.add("1Lv");
		categories.add("2Lv");
		categories.add("3Lv");
		categories.add("4Lv");
		categories.add("5Lv");
		categories.add("6Lv");
		categories.add("7Lv");
		categories.add("8Lv");
		categories.add("9Lv");
		categories.add("10Lv");
		categories.add("11Lv");
		categories.add("12Lv");
		categories.add("13Lv");
		categories.add("14Lv");
		categories.add("15Lv");
		categories.add("16Lv");
		categories.add("17Lv");
		categories.add("18Lv");
		categories.add("19Lv");
		categories.add("20Lv");
		categories.add("21Lv");
		categories.add("22Lv");
		categories.add("23Lv");


		// Spinner element
		spinner11 = (Spinner) mInsideView.findViewById(R.id.spinnerenchant1);
		// The listener is attached before the adapter and selection are set, so the initial
		// selection is also reported to it and stored on the player, while adapter is still null.
		spinner11.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		SpinnerLevelAdapter dataAdapter11 = new SpinnerLevelAdapter(mContext, categories);
		spinner11.setAdapter(dataAdapter11);
		// Starts at "1Lv", so setLevel(0) is the level each player begins with.
		spinner11.setSelection(0);


		// Spinner Drop down elements
		spinner12 = (Spinner) mInsideView.findViewById(R.id.spinnerlevel);
		spinner12.setOnItemSelectedListener(new CustomOnItemSelectedListener2());

		ArrayList<String> categories2 = new ArrayList<String>();
		// The same list object backs the "+N" picker of all three players.
		categories2.add("+0");
		categories2.add("+1");
		categories2.add("+2");
		categories2.add("+3");
		categories2.add("+4");
		categories2.add("+5");
		categories2.add("+6");
		categories2.add("+7");
		categories2.add("+8");
		categories2.add("+9");
		categories2.add("+10");


		// Creating adapter for spinner
		SpinnerLevelAdapter dataAdapter12 = new SpinnerLevelAdapter(mContext, categories2);
		spinner12.setAdapter(dataAdapter12);
		// Starts at "+1", so each player begins with setBuildup(1), not 0.
		spinner12.setSelection(1);

		//player 2
		// Spinner element
		spinner21 = (Spinner) mInsideView.findViewById(R.id.spinnerenchant2);
		spinner21.setOnItemSelectedListener(new CustomOnItemSelectedListener3());
		// Player two's pickers reuse player one's lists and initial selections but write into
		// resultp2.
		SpinnerLevelAdapter dataAdapter21 = new SpinnerLevelAdapter(mContext, categories);
		spinner21.setAdapter(dataAdapter21);
		spinner21.setSelection(0);


		// Spinner Drop down elements
		spinner22 = (Spinner) mInsideView.findViewById(R.id.spinnerlevel2);
		spinner22.setOnItemSelectedListener(new CustomOnItemSelectedListener4());


		// Creating adapter for spinner
		SpinnerLevelAdapter dataAdapter22 = new SpinnerLevelAdapter(mContext, categories2);
		spinner22.setAdapter(dataAdapter22);
		spinner22.setSelection(1);

		//player 3
		// Spinner element
		spinner31 = (Spinner) mInsideView.findViewById(R.id.spinnerenchant3);
		spinner31.setOnItemSelectedListener(new CustomOnItemSelectedListener5());
		SpinnerLevelAdapter dataAdapter31 = new SpinnerLevelAdapter(mContext, categories);
		spinner31.setAdapter(dataAdapter31);
		spinner31.setSelection(0);


		// Spinner Drop down elements
		spinner32 = (Spinner) mInsideView.findViewById(R.id.spinnerlevel3);
		spinner32.setOnItemSelectedListener(new CustomOnItemSelectedListener6());


		// Creating adapter for spinner
		SpinnerLevelAdapter dataAdapter32 = new SpinnerLevelAdapter(mContext, categories2);
		spinner32.setAdapter(dataAdapter32);
		spinner32.setSelection(1);

	}
	/**
	 * Copies header fields from the three static players into their views. It runs once in
	 * onCreate with search-result data and again in onPostExecute after the fetch has replaced the
	 * players, so every field must tolerate both sources. Every getter result that gets toString()
	 * called on it must be non-null, or this throws.
	 */
	void updatePlayerStat() {

		//shows players skill level
		try {
			// Skill text is parsed as a whole number of stars; for example "4" shows four stars.
			ratingBar.setRating(Integer.valueOf(PlayerSearchListFragment.resultp.getskill()));
		} catch (NumberFormatException e) {
			// Any text that is not an integer, such as "4.5" or an empty string, falls back to one
			// star rather than failing.
			ratingBar.setRating((float) 1.0);
		}
		birthday.setText(PlayerSearchListFragment.resultp.getBirth().toString());
		playernation.setText(PlayerSearchListFragment.resultp.getNation().toString());
		playerteam.setText(PlayerSearchListFragment.resultp.getTeam().toString());

		//draws players body info like height, weight, dominant foot
		String body = PlayerSearchListFragment.resultp.getHeight() + "cm    " + PlayerSearchListFragment.resultp.getweight() +"kg"+"  ";
		body1View.setText(body);
		String legs = PlayerSearchListFragment.resultp.getfoot();
		footView.setText(legs);

		//draws players position
		position1.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp.getposition1()));
		// Second and third positions are optional: an empty string leaves the view's background
		// and text as they were, while the first position is always drawn.
		if(!"".equals(PlayerSearchListFragment.resultp.getposition2())) position2.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp.getposition2()));
		if(!"".equals(PlayerSearchListFragment.resultp.getposition3())) position3.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp.getposition3()));
		position1.setText(PlayerSearchListFragment.resultp.getposition1());
		if(!"".equals(PlayerSearchListFragment.resultp.getposition2())) position2.setText(PlayerSearchListFragment.resultp.getposition2());
		if(!"".equals(PlayerSearchListFragment.resultp.getposition3())) position3.setText(PlayerSearchListFragment.resultp.getposition3());

		// All three ability values are always written, with no check for empty entries.
		ability1.setText(PlayerSearchListFragment.resultp.getability1().toString());
		ability2.setText(PlayerSearchListFragment.resultp.getability2().toString());
		ability3.setText(PlayerSearchListFragment.resultp.getability3().toString());

        //shows players2 skill level
        try {
            ratingBar2.setRating(Integer.valueOf(PlayerSearchListFragment.resultp2.getskill()));
        } catch (NumberFormatException e) {
            ratingBar2.setRating((float) 1.0);
        }
        birthday2.setText(PlayerSearchListFragment.resultp2.getBirth().toString());
        playernation2.setText(PlayerSearchListFragment.resultp2.getNation().toString());
        playerteam2.setText(PlayerSearchListFragment.resultp2.getTeam().toString());

        //draws players body info like height, weight, dominant foot
        String body2 = PlayerSearchListFragment.resultp2.getHeight() + "cm    " + PlayerSearchListFragment.resultp2.getweight() +"kg"+"  ";
        body1View2.setText(body2);
        String legs2 = PlayerSearchListFragment.resultp2.getfoot();
        footView2.setText(legs2);

        //draws players position
        position12.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp2.getposition1()));
        if(!"".equals(PlayerSearchListFragment.resultp2.getposition2())) position22.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp2.getposition2()));
        if(!"".equals(PlayerSearchListFragment.resultp2.getposition3())) position32.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp2.getposition3()));
        position12.setText(PlayerSearchListFragment.resultp2.getposition1());
        if(!"".equals(PlayerSearchListFragment.resultp2.getposition2())) position22.setText(PlayerSearchListFragment.resultp2.getposition2());
        if(!"".equals(PlayerSearchListFragment.resultp2.getposition3())) position32.setText(PlayerSearchListFragment.resultp2.getposition3());

        ability12.setText(PlayerSearchListFragment.resultp2.getability1().toString());
        ability22.setText(PlayerSearchListFragment.resultp2.getability2().toString());
        ability32.setText(PlayerSearchListFragment.resultp2.getability3().toString());

        //shows players3 skill level
        try {
            ratingBar3.setRating(Integer.valueOf(PlayerSearchListFragment.resultp3.getskill()));
        } catch (NumberFormatException e) {
            ratingBar3.setRating((float) 1.0);
        }
        birthday3.setText(PlayerSearchListFragment.resultp3.getBirth().toString());
        playernation3.setText(PlayerSearchListFragment.resultp3.getNation().toString());
        playerteam3.setText(PlayerSearchListFragment.resultp3.getTeam().toString());

        //draws players body info like height, weight, dominant foot
        String body3 = PlayerSearchListFragment.resultp3.getHeight() + "cm    " + PlayerSearchListFragment.resultp3.getweight() +"kg"+"  ";
        body1View3.setText(body3);
        String legs3 = PlayerSearchListFragment.resultp3.getfoot();
        footView3.setText(legs3);

        //draws players position
        position13.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp3.getposition1()));
        if(!"".equals(PlayerSearchListFragment.resultp3.getposition2())) position23.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp3.getposition2()));
        if(!"".equals(PlayerSearchListFragment.resultp3.getposition3())) position33.setBackground(Utils.getPostionDrawable(mContext, PlayerSearchListFragment.resultp3.getposition3()));
        position13.setText(PlayerSearchListFragment.resultp3.getposition1());
        if(!"".equals(PlayerSearchListFragment.resultp3.getposition2())) position23.setText(PlayerSearchListFragment.resultp3.getposition2());
        if(!"".equals(PlayerSearchListFragment.resultp3.getposition3())) position33.setText(PlayerSearchListFragment.resultp3.getposition3());

        ability13.setText(PlayerSearchListFragment.resultp3.getability1().toString());
        ability23.setText(PlayerSearchListFragment.resultp3.getability2().toString());
        ability33.setText(PlayerSearchListFragment.resultp3.getability3().toString());

		// Each player's two participation values go under that player's column; player one uses
		// the views without suffix, player two the "2" views, player three the "3" views.
		participation1.setText(PlayerSearchListFragment.resultp.getparticipationmf());
		participation2.setText(PlayerSearchListFragment.resultp.getparticipationdf());
        participation12.setText(PlayerSearchListFragment.resultp2.getparticipationmf());
        participation22.setText(PlayerSearchListFragment.resultp2.getparticipationdf());
        participation13.setText(PlayerSearchListFragment.resultp3.getparticipationmf());
        participation23.setText(PlayerSearchListFragment.resultp3.getparticipationdf());
	}
	/**
	 * Handles player one's level picker: the chosen position becomes resultp's level.
	 */
	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id) {
			PlayerSearchListFragment.resultp.setLevel(pos);
			// Before the load finishes there is no adapter, so the value is only stored;
			// afterwards the stat rows are redrawn to reflect it.
			if(adapter != null) adapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}
	/**
	 * Handles player one's "+N" picker: the chosen position becomes resultp's build-up value,
	 * followed by the same conditional redraw.
	 */
	public class CustomOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id) {
			PlayerSearchListFragment.resultp.setBuildup(pos);
			if(adapter != null) adapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}
	/**
	 * Player two's level picker, writing into resultp2.
	 */
	public class CustomOnItemSelectedListener3 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id) {
			PlayerSearchListFragment.resultp2.setLevel(pos);
			if(adapter != null) adapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}
	/**
	 * Player two's "+N" picker, writing into resultp2's build-up.
	 */
	public class CustomOnItemSelectedListener4 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id) {
			PlayerSearchListFragment.resultp2.setBuildup(pos);
			if(adapter != null) adapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}
	/**
	 * Player three's level picker, writing into resultp3.
	 */
	public class CustomOnItemSelectedListener5 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id) {
			PlayerSearchListFragment.resultp3.setLevel(pos);
			if(adapter != null) adapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}
	/**
	 * Player three's "+N" picker, writing into resultp3's build-up.
	 */
	public class CustomOnItemSelectedListener6 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id) {
			PlayerSearchListFragment.resultp3.setBuildup(pos);
			if(adapter != null) adapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	// asynctask to get information for list view of the players stats
	private class JsoupListView extends AsyncTask<Integer, Void, Player> {
		/**
		 * Holds the number of the player currently being fetched, and after the loop the last
		 * number processed.
		 */
		int playerNum = 1;
		// Before all codes are executed, a progress dialog is shown to
		// signal that the parsing is in progress
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(ThreePlayerActivity.this);
			// Set progressdialog title
			mProgressDialog.setTitle("loading details");
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			// Not indeterminate, but no progress is ever published, so the dialog only signals
			// that loading is running.
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}
		/**
		 * Runs off the UI thread and fetches players in the order given. Each result from
		 * Utils.getJsoup replaces the matching static slot, even when it is null. Numbers other
		 * than 1, 2 or 3 are skipped. Player one's object is returned only when all three slots
		 * are non-null afterwards.
		 */
		protected Player doInBackground(Integer... nums) {

			if (nums != null) {
				for (int num : nums) {
					// Each number is checked against all three cases, so a duplicate number simply
					// fetches that player again.
					playerNum = num;
					if(playerNum == 1) {
						url = url1;
						// The current player object and its page address are passed in, along with
						// the player number, and the returned object becomes the new static player
						// one.
						PlayerSearchListFragment.resultp = Utils.getJsoup(PlayerSearchListFragment.resultp, url, num);
					}
					if(playerNum == 2) {
						url = url2;
						PlayerSearchListFragment.resultp2 = Utils.getJsoup(PlayerSearchListFragment.resultp2, url, num);
					}
					if(playerNum == 3) {
						url = url3;
						PlayerSearchListFragment.resultp3 = Utils.getJsoup(PlayerSearchListFragment.resultp3, url, num);
					}
				}
			}
			// Returns the first player only when all three players were loaded
			if(PlayerSearchListFragment.resultp != null && PlayerSearchListFragment.resultp2 != null && PlayerSearchListFragment.resultp3 != null) return PlayerSearchListFragment.resultp;
			else return null;
		}
		@Override
		protected void onPostExecute(Player result) {
			// A failed fetch of any of the three players ends the screen: the dialog is closed and
			// the activity finishes without drawing partial data.
			if(result == null)  {
				try {
					mProgressDialog.dismiss();
				} catch (IllegalArgumentException e) {}
				// Finishing here triggers onDestroy, which cancels this already-finished task and
				// dismisses the dialog again.
				finish();
			}
			else {
				int i;
				int increasetempnum;
                int j;
                int k;

				// Trait lists are joined one entry per line: the first entry replaces the view's
				// text with a trailing newline, and later entries are appended with newlines only
				// between them. With no entries, the view keeps its earlier text.
				int num = PlayerSearchListFragment.resultp.getChar().size();
                int num2 = PlayerSearchListFragment.resultp2.getChar().size();
                int num3 = PlayerSearchListFragment.resultp3.getChar().size();
				if(num > 0) {
					hidden.setText(PlayerSearchListFragment.resultp.getChar().get(0) + "\n");
				}
				// For example ["A", "B", "C"] produces "A\nB\nC": the newline after "A" comes from
				// setText, the one after "B" from the check below, and none follows the last
				// entry.
				for (i = 1; i < num; i++) {
					hidden.append(PlayerSearchListFragment.resultp.getChar().get(i));
					if(i < num-1) hidden.append("\n");
				}
                if(num2 > 0) {
                    hidden2.setText(PlayerSearchListFragment.resultp2.getChar().get(0) + "\n");
                }
                for (j = 1; j < num2; j++) {
                    hidden2.append(PlayerSearchListFragment.resultp2.getChar().get(j));
                    if(j < num2-1) hidden2.append("\n");
                }
                if(num3 > 0) {
                    hidden3.setText(PlayerSearchListFragment.resultp3.getChar().get(0) + "\n");
                }
                // increasetempnum is borrowed as player three's loop counter here; this is safe
                // only because it is reassigned to the maximum count afterwards.
                for (increasetempnum = 1; increasetempnum < num3; increasetempnum++) {
                    hidden3.append(PlayerSearchListFragment.resultp3.getChar().get(increasetempnum));
                    if(increasetempnum < num3-1) hidden3.append("\n");
                }
				//increasetempnum for increasing hidden text empty areas to include in other players
                increasetempnum = Math.max(Math.max(num, num2), num3);
				for(i=0; i<(increasetempnum - num); i++) {
					hidden.append("\n");
				}
                for(j=0; j<(increasetempnum - num2); j++) {
                    hidden2.append("\n");
                }
                for(k=0; k<(increasetempnum - num3); k++) {
                    hidden3.append("\n");
                }


				//designations
				num = PlayerSearchListFragment.resultp.getDesignation().size();
                num2 = PlayerSearchListFragment.resultp2.getDesignation().size();
                num3 = PlayerSearchListFragment.resultp3.getDesignation().size();
				if(num > 0) {
					designations.setText(PlayerSearchListFragment.resultp.getDesignation().get(0) + "\n");
				}
				for (i = 1; i < num; i++) {
					designations.append(PlayerSearchListFragment.resultp.getDesignation().get(i));
					if(i < num-1) designations.append("\n");
				}
                if(num2 > 0) {
                    designations2.setText(PlayerSearchListFragment.resultp2.getDesignation().get(0) + "\n");
                }
                for (j = 1; j < num2; j++) {
                    designations2.append(PlayerSearchListFragment.resultp2.getDesignation().get(j));
                    if(j < num2-1) designations2.append("\n");
                }
                if(num3 > 0) {
                    designations3.setText(PlayerSearchListFragment.resultp3.getDesignation().get(0) + "\n");
                }
                for (increasetempnum = 1; increasetempnum < num3; increasetempnum++) {
                    designations3.append(PlayerSearchListFragment.resultp3.getDesignation().get(increasetempnum));
                    if(increasetempnum < num3-1) designations3.append("\n");
                }
                //increasetempnum for increasing designation text empty areas to include in other players
                increasetempnum = Math.max(Math.max(num, num2), num3);
                for(i=0; i<(increasetempnum - num); i++) {
                    designations.append("\n");
                }
                for(j=0; j<(increasetempnum - num2); j++) {
                    designations2.append("\n");
                }
                for(k=0; k<(increasetempnum - num3); k++) {
                    designations3.append("\n");
                }



				// Collects the three stat lists in player order.
				ArrayList<ArrayList<Player.stats>> arrayResult = new ArrayList<ArrayList<Player.stats>>();
				arrayResult.add(PlayerSearchListFragment.resultp.getstats());
                arrayResult.add(PlayerSearchListFragment.resultp2.getstats());
                arrayResult.add(PlayerSearchListFragment.resultp3.getstats());
				// The adapter is given player one's stat list, and the spinner listeners refresh
				// it through the adapter field from now on.
				adapter = new MultistatsthreeListViewAdapter(mContext, R.layout.listview_diffplayerstatthree, PlayerSearchListFragment.resultp.getstats());
				statlist.setAdapter(adapter);
				// Redraws the header from the freshly fetched players, replacing the search-result
				// values shown since onCreate.
				updatePlayerStat();


				// Close the progressdialog
				try {
					// Dismissing can throw IllegalArgumentException when the dialog's window is no
					// longer attached; it is ignored so drawing is not undone.
					mProgressDialog.dismiss();
				} catch (IllegalArgumentException e) {}
			}
		}

	}

	/**
	 * Opens the single-player screen for the given player, passing only id, name, value, image,
	 * weight, height and season as extras; the target screen has to rebuild everything else
	 * itself.
	 */
	void goPlayer(Player resultp) {
		final Context context = mContext;
		Intent intent = new Intent(context, SinglePlayerActivity.class);
		// Extra keys are plain strings and must match what SinglePlayerActivity reads.
		intent.putExtra("ID", resultp.getid());
		intent.putExtra("NAME", resultp.getName());
		intent.putExtra("VALUE", resultp.getvalue());
		intent.putExtra("IMAGE", resultp.getImage());
		intent.putExtra("WEIGHT", resultp.getweight());
		intent.putExtra("HEIGHT", resultp.getHeight());
		intent.putExtra("SEASON", resultp.getseason());
		// Started from the activity context, so no new-task flag is needed.
		context.startActivity(intent);
	}

}
