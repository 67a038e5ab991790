/*
 * Compares two players side by side, using the two Player objects held in the static fields
 * PlayerSearchListFragment.resultp and resultp2. onCreate fills a header view from those objects,
 * wires four level and build-up spinners, and starts JsoupListView, which replaces both players
 * with data fetched from their web pages. When the fetch succeeds, onPostExecute fills the
 * hidden-trait and designation columns and sets the stat list adapter. It then copies each
 * player's labelled stats into per-player int fields through initStatPlayer and recomputes every
 * position overall and price. Each spinner writes its position back into the shared Player and
 * re-runs updateOverAll, and build-up changes also re-run updatePrice.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Fields are package-private state shared by onCreate, the four spinner listener classes and the
 * background task; all of them run on the UI thread except JsoupListView.doInBackground.
 */
public class MultiPlayerActivity extends AppCompatActivity {
	Context mContext;
	LayoutInflater mInflater;
	/**
	 * Header view holding every per-player widget; all of the lookups in onCreate and spinner() go
	 * through it rather than through the activity layout.
	 */
	View mInsideView;
	MultistatsListViewAdapter adapter;
	/**
	 * spinner11 and spinner12 hold player 1's level and build-up, spinner21 and spinner22 hold
	 * player 2's, and spinnereachstat shows the per-position overall pairs.
	 */
	Spinner spinner11, spinner12, spinner21, spinner22, spinnereachstat;
	ProgressDialog mProgressDialog;
	JsoupListView jsoupListView;
	public TextView position1, position2, position3, ability1, ability2,
			ability3, position12, position22, position32, ability12,
			ability22, ability32;
	TextView body1View, playername, playerteam, playernation, birthday,
			footView, body1View2, playername2, playerteam2, playernation2,
			birthday2, footView2, price, price2, build, build2,
			participation1, participation12, participation2, participation22;
	ImageView playerimage, seasonimage, playerimage2, seasonimage2;
	RatingBar ratingBar, ratingBar2;
	AdView mAdView;
	/**
	 * Stat values for player 1 have no suffix and those for player 2 end in "2". They stay 0 until
	 * initStatPlayer copies the fetched stats in, so an overall computed earlier contains only the
	 * level and build-up part.
	 */
	int Finishing, Shot_Power, Long_Shots, Volleys, FK_Acc, Heading,
			Short_Pass, Long_Pass, Vision, Crossing, Agility;
	/**
	 * Att_Position, Curve, Dribbling and Penalties in this declaration belong to player 1; the
	 * rest of the line holds player 2 values.
	 */
	int Att_Position, Curve, Dribbling, Penalties, Finishing2, Shot_Power2,
			Long_Shots2, Volleys2, FK_Acc2, Heading2, Short_Pass2, Long_Pass2,
			Vision2, Crossing2, Agility2;
	int Att_Position2, Curve2, Dribbling2, Penalties2;
	int Acceleration, Balance, Ball_Control, Reactions, Sprint_Speed,
			Stand_Tackle, Jumping, Interceptions, Stamina, Strength,
			Slide_Tackle, Aggression, Marking;
	int Acceleration2, Balance2, Ball_Control2, Reactions2, Sprint_Speed2,
			Stand_Tackle2, Jumping2, Interceptions2, Stamina2, Strength2,
			Slide_Tackle2, Aggression2, Marking2;
	int GK_Positioning, GK_Diving, GK_Kicking, GK_Reflexes, GK_Handling;
	int GK_Positioning2, GK_Diving2, GK_Kicking2, GK_Reflexes2, GK_Handling2;
	/**
	 * Parallel lists for spinnereachstat. Index i of categories3, stats and stats2 describes the
	 * same row; row 0 pairs the overall label with two empty strings.
	 */
	ArrayList<String> stats, stats2, categories3;
	ListView statlist;
	SpinnerStatsMultiAdapter SpinnerStatsMultiAdapter;
	LinearLayout hiddenL, hiddenL2;
	TextView hidden, hidden2, designations, designations2;

	/**
	 * Base address for a player page; onCreate appends each player's id to build url1 and url2 for
	 * the background fetch.
	 */
	String url_org = "http://fifaonline3.nexon.com/datacenter/player/view.aspx?id=";
	String url1, url2, url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		// set the view
		setContentView(R.layout.diffplayerstat);

		// inflate the layout
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent and attachToRoot false because the view is later handed to
		// ListView.addHeaderView, which attaches it itself.
		mInsideView = mInflater.inflate(R.layout.diffplayerstat_inside, null,
				false);

		// set player info.
		playername = (TextView) mInsideView.findViewById(R.id.diffplayername);
		playerimage = (ImageView) mInsideView.findViewById(R.id.diffplayerimage);
		seasonimage = (ImageView) mInsideView.findViewById(R.id.diffseasonimage);
		playernation = (TextView) mInsideView.findViewById(R.id.diffplayernation);
		playerteam = (TextView) mInsideView.findViewById(R.id.diffplayerteam);
		ratingBar = (RatingBar) mInsideView.findViewById(R.id.diffratingBar);
		birthday = (TextView) mInsideView.findViewById(R.id.diffbirthday);
		body1View = (TextView) mInsideView.findViewById(R.id.diffbody1View);
		footView = (TextView) mInsideView.findViewById(R.id.difffootView);

		position1 = (TextView) mInsideView.findViewById(R.id.diffposition1);
		position2 = (TextView) mInsideView.findViewById(R.id.diffposition2);
		position3 = (TextView) mInsideView.findViewById(R.id.diffposition3);

		ability1 = (TextView) mInsideView.findViewById(R.id.diffability1);
		ability2 = (TextView) mInsideView.findViewById(R.id.diffability2);
		ability3 = (TextView) mInsideView.findViewById(R.id.diffability3);

		playername.setText(PlayerSearchListFragment.resultp.getName());

		// Picasso rejects an empty or missing path with IllegalArgumentException; catching it
		// leaves the image view blank instead of ending the activity.
		try {
			Picasso.with(mContext)
					.load(PlayerSearchListFragment.resultp.getImage())
					.into(playerimage);
		}catch (IllegalArgumentException e){

		}

		// A NumberFormatException while building the season badge URL is caught, and the badge
		// then stays empty.
		try {
			String url = Utils.getSeasonImage(PlayerSearchListFragment.resultp
					.getseason());

			Picasso.with(mContext).load(url).into(seasonimage);
		}catch (NumberFormatException e){

		}

		// Player 1's page address; JsoupListView reads url1 when it processes number 1.
		url1 = url_org + PlayerSearchListFragment.resultp.getid();

		playername.setText(PlayerSearchListFragment.resultp.getName());

		try {
			Picasso.with(mContext)
					.load(PlayerSearchListFragment.resultp.getImage())
					.into(playerimage);
		}catch (IllegalArgumentException e){

		}

		// set player info for player2
		playername2 = (TextView) mInsideView.findViewById(R.id.diffplayername2);
		playerimage2 = (ImageView) mInsideView.findViewById(R.id.diffplayerimage2);
		seasonimage2 = (ImageView) mInsideView.findViewById(R.id.diffseasonimage2);
		playernation2 = (TextView) mInsideView
				.findViewById(R.id.diffplayernation2);
		playerteam2 = (TextView) mInsideView.findViewById(R.id.diffplayerteam2);
		ratingBar2 = (RatingBar) mInsideView.findViewById(R.id.diffratingBar2);
		birthday2 = (TextView) mInsideView.findViewById(R.id.diffbirthday2);
		body1View2 = (TextView) mInsideView.findViewById(R.id.diffbody1View2);
		footView2 = (TextView) mInsideView.findViewById(R.id.difffootView2);
		position12 = (TextView) mInsideView.findViewById(R.id.diffposition12);
		position22 = (TextView) mInsideView.findViewById(R.id.diffposition22);
		position32 = (TextView) mInsideView.findViewById(R.id.diffposition32);

		ability12 = (TextView) mInsideView.findViewById(R.id.diffability12);
		ability22 = (TextView) mInsideView.findViewById(R.id.diffability22);
		ability32 = (TextView) mInsideView.findViewById(R.id.diffability32);

		// participation
		participation1 = (TextView) mInsideView.findViewById(R.id.participation1);
		participation2 = (TextView) mInsideView.findViewById(R.id.participation2);
		participation12 = (TextView) mInsideView.findViewById(R.id.participation12);
		participation22 = (TextView) mInsideView.findViewById(R.id.participation22);

		// hidden info.
		hiddenL = (LinearLayout) mInsideView.findViewById(R.id.hiddenL);
		hiddenL2 = (LinearLayout) mInsideView.findViewById(R.id.hiddenL2);
		hidden = (TextView) mInsideView.findViewById(R.id.hidden);
		hidden2 = (TextView) mInsideView.findViewById(R.id.hidden2);
		designations = (TextView) mInsideView.findViewById(R.id.designations);
		designations2 = (TextView) mInsideView.findViewById(R.id.designations2);

		playername.setText(PlayerSearchListFragment.resultp.getName());


		try {
			Picasso.with(mContext)
					.load(PlayerSearchListFragment.resultp.getImage())
					.into(playerimage);
		}catch (IllegalArgumentException e){

		}


		// Same season-badge lookup for player 2, drawn into the second badge view.
		try {
			String url = Utils.getSeasonImage(PlayerSearchListFragment.resultp2
					.getseason());

			Picasso.with(mContext).load(url).into(seasonimage2);
		}catch (NumberFormatException e){

		}

		// Player 2's page address, used for every number other than 1 in doInBackground.
		url2 = url_org + PlayerSearchListFragment.resultp2.getid();

		playername2.setText(PlayerSearchListFragment.resultp2.getName());


		try {
			Picasso.with(mContext)
					.load(PlayerSearchListFragment.resultp2.getImage())
					.into(playerimage2);
		}catch (IllegalArgumentException e){

		}


		// The stat spinner gets its listener and adapter only in updateOverAll, which the other
		// spinners' listeners call.
		spinnereachstat = (Spinner) mInsideView.findViewById(R.id.spinnerstat);

		// The price and build views are looked up before the spinners are wired because the
		// build-up listeners write into them through updatePrice.
		build = (TextView) mInsideView.findViewById(R.id.build);
		build2 = (TextView) mInsideView.findViewById(R.id.build2);
		price = (TextView) mInsideView.findViewById(R.id.price);
		price2 = (TextView) mInsideView.findViewById(R.id.price2);

		// spinners for two players
		spinner();

		// set player info.
		updatePlayerStat();

		// set the listview for playerStat
		jsoupListView = new JsoupListView();
		// Both numbers go to one background call and are processed in order, so player 1 is
		// refreshed before player 2 and onPostExecute runs once after both.
		jsoupListView.execute(1, 2);

		// The list comes from the activity layout, not from the header view, and the header is
		// added to it here.
		statlist = (ListView) findViewById(R.id.listview_versusVS);

		// The header is added in onCreate and the adapter only later in onPostExecute, which keeps
		// the addHeaderView-before-setAdapter order required on older Android versions.
		statlist.addHeaderView(mInsideView);

		// admob code
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		// set player1 click listner
		playerimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goPlayer(PlayerSearchListFragment.resultp);
			}
		});

		// set player2 click listner
		playerimage2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goPlayer(PlayerSearchListFragment.resultp2);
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
	 * Builds the four spinners. The level list has 23 entries from "1Lv" to "23Lv", so a position
	 * p is stored as level p. For example, choosing "5Lv" stores 4, which getLevelUp later adds to
	 * every overall. The build-up list runs "+0" to "+10", so its position equals the stored
	 * build-up.
	 */
	void spinner() {
		ArrayList<String> categories = new ArrayList<String>();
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

		spinner11 = (Spinner) mInsideView.findViewById(R.id.spinnerenchant1);
		spinner11.setOnItemSelectedListener(new CustomOnItemSelectedListener());

		SpinnerLevelAdapter spinnerLevelAdapter = new SpinnerLevelAdapter(
				mContext, categories);
		spinner11.setAdapter(spinnerLevelAdapter);
		// player1 level
		spinner11.setSelection(0);

		spinner12 = (Spinner) mInsideView.findViewById(R.id.spinnerlevel);
		spinner12.setOnItemSelectedListener(new CustomOnItemSelectedListener2());

		ArrayList<String> categories2 = new ArrayList<String>();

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
		SpinnerLevelAdapter dataAdapter12 = new SpinnerLevelAdapter(mContext,
				categories2);
		spinner12.setAdapter(dataAdapter12);
		// player1 build up
		spinner12.setSelection(1);

		// Spinner element
		spinner21 = (Spinner) mInsideView.findViewById(R.id.spinnerenchant2);
		spinner21.setOnItemSelectedListener(new CustomOnItemSelectedListener3());

		// Creating adapter for spinner
		SpinnerLevelAdapter dataAdapter21 = new SpinnerLevelAdapter(mContext,
				categories);
		// Player 2's level adapter reads the same categories list as player 1's; the list is not
		// changed after this point.
		spinner21.setAdapter(dataAdapter21);
		// player2 level
		spinner21.setSelection(0);

		// Spinner element
		spinner22 = (Spinner) mInsideView.findViewById(R.id.spinnerlevel2);
		spinner22.setOnItemSelectedListener(new CustomOnItemSelectedListener4());

		// Creating adapter for spinner
		SpinnerLevelAdapter dataAdapter22 = new SpinnerLevelAdapter(mContext,
				categories2);
		spinner22.setAdapter(dataAdapter22);
		// player2 build up
		spinner22.setSelection(1);

	}

	// update price and build up
	void updatePrice() {
		// Build-up 0 shows "0 EP" and hides the badge. Otherwise the price comes from index
		// build-up − 1, so +1 reads element 0 and +10 reads element 9. Any exception, such as a
		// price list shorter than the build-up, is swallowed and leaves the previous text in
		// place.
		try {
			if (PlayerSearchListFragment.resultp.getBuildup() == 0) {
				price.setText("0 EP");
				build.setText("");
				build.setVisibility(View.INVISIBLE);
			} else {
				price.setText(CalUtil
						.DecimalFormat(PlayerSearchListFragment.resultp
								.getPrice().get(
										PlayerSearchListFragment.resultp
												.getBuildup() - 1))
						+ " EP");
				build.setText("+" + PlayerSearchListFragment.resultp.getBuildup());

				// Badge colour bands are 1, 2–4, 5–7 and 8–10. A value outside them keeps the
				// previous background and colour but still shows the new "+n" text.
				if (PlayerSearchListFragment.resultp.getBuildup() == 1) {
					build.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_1));
					build.setTextColor(mContext.getResources().getColor(
							R.color.build_1));
				} else if (PlayerSearchListFragment.resultp.getBuildup() >= 2
						&& PlayerSearchListFragment.resultp.getBuildup() <= 4) {
					build.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_234));
					build.setTextColor(mContext.getResources().getColor(
							R.color.build_234));
				} else if (PlayerSearchListFragment.resultp.getBuildup() >= 5
						&& PlayerSearchListFragment.resultp.getBuildup() <= 7) {
					build.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_567));
					build.setTextColor(mContext.getResources().getColor(
							R.color.build_567));
				} else if (PlayerSearchListFragment.resultp.getBuildup() >= 8
						&& PlayerSearchListFragment.resultp.getBuildup() <= 10) {
					build.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_8910));
					build.setTextColor(mContext.getResources().getColor(
							R.color.build_8910));
				}

				build.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){

		}
		// The second player's price is shown even when the first one's list lacks the entry.
		try {
			if (PlayerSearchListFragment.resultp2.getBuildup() == 0) {
				price2.setText("0 EP");
				build2.setText("");
				build2.setVisibility(View.INVISIBLE);
			} else {
				// Same index rule as for player 1: price entry build-up − 1 of player 2's own
				// list.
				price2.setText(CalUtil
						.DecimalFormat(PlayerSearchListFragment.resultp2
								.getPrice().get(
										PlayerSearchListFragment.resultp2
												.getBuildup() - 1))
						+ " EP");
				build2.setText("+"
						+ PlayerSearchListFragment.resultp2.getBuildup());
				if (PlayerSearchListFragment.resultp2.getBuildup() == 1) {
					build2.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_1));
					build2.setTextColor(mContext.getResources().getColor(
							R.color.build_1));
				} else if (PlayerSearchListFragment.resultp2.getBuildup() >= 2
						&& PlayerSearchListFragment.resultp2.getBuildup() <= 4) {
					build2.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_234));
					build2.setTextColor(mContext.getResources().getColor(
							R.color.build_234));
				} else if (PlayerSearchListFragment.resultp2.getBuildup() >= 5
						&& PlayerSearchListFragment.resultp2.getBuildup() <= 7) {
					build2.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_567));
					build2.setTextColor(mContext.getResources().getColor(
							R.color.build_567));
				} else if (PlayerSearchListFragment.resultp2.getBuildup() >= 8
						&& PlayerSearchListFragment.resultp2.getBuildup() <= 10) {
					build2.setBackground(mContext.getResources().getDrawable(
							R.drawable.build_8910));
					build2.setTextColor(mContext.getResources().getColor(
							R.color.build_8910));
				}
				build2.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){

		}
	}

	// update Stats and overall
	void updateOverAll() {
		// A new listener is attached on each rebuild; it only records the chosen row so that the
		// selection survives the adapter replacement below.
		spinnereachstat
				.setOnItemSelectedListener(new CustomOnItemSelectedListener5());

		// Row order here must match the order in which stats and stats2 are filled: the overall
		// label first, then the sixteen position codes.
		categories3 = new ArrayList<String>();
		categories3.add(mContext.getResources().getString(R.string.overall));
		categories3.add("GK");
		categories3.add("SW");
		categories3.add("RWB");
		categories3.add("RB");
		categories3.add("CB");

		categories3.add("LB");
		categories3.add("LWB");
		categories3.add("CDM");
		categories3.add("RM");
		categories3.add("CM");

		categories3.add("LM");
		categories3.add("CAM");
		categories3.add("CF");
		categories3.add("RW");
		categories3.add("ST");
		categories3.add("LW");

		stats = new ArrayList<String>();

		// Row 0 is the overall label, so it gets an empty value to keep indexes aligned with
		// categories3.
		stats.add("");
		stats.add(Long.toString(getPositionOverall("GK")));
		stats.add(Long.toString(getPositionOverall("SW")));
		stats.add(Long.toString(getPositionOverall("RWB")));
		stats.add(Long.toString(getPositionOverall("RB")));
		stats.add(Long.toString(getPositionOverall("CB")));

		stats.add(Long.toString(getPositionOverall("LB")));
		stats.add(Long.toString(getPositionOverall("LWB")));

		stats.add(Long.toString(getPositionOverall("CDM")));
		stats.add(Long.toString(getPositionOverall("RM")));
		stats.add(Long.toString(getPositionOverall("CM")));

		stats.add(Long.toString(getPositionOverall("LM")));
		stats.add(Long.toString(getPositionOverall("CAM")));
		stats.add(Long.toString(getPositionOverall("CF")));
		stats.add(Long.toString(getPositionOverall("RW")));
		stats.add(Long.toString(getPositionOverall("ST")));
		stats.add(Long.toString(getPositionOverall("LW")));

		stats2 = new ArrayList<String>();

		stats2.add("");
		stats2.add(Long.toString(getPositionOverall2("GK")));
		stats2.add(Long.toString(getPositionOverall2("SW")));
		stats2.add(Long.toString(getPositionOverall2("RWB")));
		stats2.add(Long.toString(getPositionOverall2("RB")));
		stats2.add(Long.toString(getPositionOverall2("CB")));

		stats2.add(Long.toString(getPositionOverall2("LB")));
		stats2.add(Long.toString(getPositionOverall2("LWB")));

		stats2.add(Long.toString(getPositionOverall2("CDM")));
		stats2.add(Long.toString(getPositionOverall2("RM")));
		stats2.add(Long.toString(getPositionOverall2("CM")));

		stats2.add(Long.toString(getPositionOverall2("LM")));
		stats2.add(Long.toString(getPositionOverall2("CAM")));
		stats2.add(Long.toString(getPositionOverall2("CF")));
		stats2.add(Long.toString(getPositionOverall2("RW")));
		stats2.add(Long.toString(getPositionOverall2("ST")));
		stats2.add(Long.toString(getPositionOverall2("LW")));

		// A new adapter replaces the old one on every call, because each level or build-up change
		// shifts all 32 values.
		SpinnerStatsMultiAdapter = new SpinnerStatsMultiAdapter(mContext,
				categories3, stats, stats2);

		spinnereachstat.setAdapter(SpinnerStatsMultiAdapter);
		// Restores the row last chosen by the user, which is held in spinnereachstatSelect and
		// starts at 0.
		spinnereachstat.setSelection(spinnereachstatSelect);
	}

	public class CustomOnItemSelectedListener5 implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
								   long id) {
			// Only stores the position; updateOverAll reads it back after it rebuilds the adapter.
			spinnereachstatSelect = pos;

		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * Copies each player's stat list into that player's int fields by matching the label string
	 * exactly with equals, so spacing and case must match the fetched text. Only stat_value1 is
	 * used. A label with no match, or a null label, is ignored. A repeated label keeps the last
	 * value, and a label missing from the list keeps the field's earlier value. This must run
	 * before updateOverAll so that the overalls use the fetched stats.
	 */
	void initStatPlayer() {
		ArrayList<Player.stats> resultstat1 = PlayerSearchListFragment.resultp.getstats();
		ArrayList<Player.stats> resultstat2 = PlayerSearchListFragment.resultp2.getstats();

		int count1 = resultstat1.size();
		int count2 = resultstat2.size();

		for (int i = 0; i < count1; i++) {
			String stat = resultstat1.get(i).stat;
			int stat1 = resultstat1.get(i).stat_value1;

			if ("골결정력".equals(stat)) {
				Finishing = stat1;
			} else if ("슛 파워".equals(stat)) {
				Shot_Power = stat1;
			} else if ("슛 커브".equals(stat)) {
				Curve = stat1;
			} else if ("중거리 슛".equals(stat)) {
				Long_Shots = stat1;
			} else if ("발리 슛".equals(stat)) {
				Volleys = stat1;
			} else if ("프리킥".equals(stat)) {
				FK_Acc = stat1;
			} else if ("페널티킥".equals(stat)) {
				Penalties = stat1;
			} else if ("헤딩".equals(stat)) {
				Heading = stat1;
			} else if ("위치선정".equals(stat)) {
				Att_Position = stat1;
			} else if ("속력".equals(stat)) {
				Sprint_Speed = stat1;
			} else if ("가속력".equals(stat)) {
				Acceleration = stat1;
			} else if ("민첩성".equals(stat)) {
				Agility = stat1;
			} else if ("반응속도".equals(stat)) {
				Reactions = stat1;
			} else if ("점프".equals(stat)) {
				Jumping = stat1;
			} else if ("스태미너".equals(stat)) {
				Stamina = stat1;
			} else if ("몸싸움".equals(stat)) {
				Strength = stat1;
			} else if ("밸런스".equals(stat)) {
				Balance = stat1;
			} else if ("짧은 패스".equals(stat)) {
				Short_Pass = stat1;
			} else if ("긴 패스".equals(stat)) {
				Long_Pass = stat1;
			} else if ("크로스".equals(stat)) {
				Crossing = stat1;
			} else if ("볼 컨트롤".equals(stat)) {
				Ball_Control = stat1;
			} else if ("드리블".equals(stat)) {
				Dribbling = stat1;
			} else if ("가로채기".equals(stat)) {
				Interceptions = stat1;
			} else if ("시야".equals(stat)) {
				Vision = stat1;
			} else if ("슬라이딩 태클".equals(stat)) {
				Slide_Tackle = stat1;
			} else if ("태클".equals(stat)) {
				Stand_Tackle = stat1;
			} else if ("대인 수비".equals(stat)) {
				Marking = stat1;
			} else if ("적극성".equals(stat)) {
				Aggression = stat1;
			} else if ("GK 다이빙".equals(stat)) {
				GK_Diving = stat1;
			} else if ("GK 핸들링".equals(stat)) {
				GK_Handling = stat1;
			} else if ("GK 골킥".equals(stat)) {
				GK_Kicking = stat1;
			} else if ("GK 반응속도".equals(stat)) {
				GK_Reflexes = stat1;
			} else if ("GK 위치선정".equals(stat)) {
				GK_Positioning = stat1;
			}
		}

		// Same label table applied to player 2's list, writing the fields with the "2" suffix.
		for (int i = 0; i < count2; i++) {
			String stat = resultstat2.get(i).stat;
			int stat1 = resultstat2.get(i).stat_value1;

			if ("골결정력".equals(stat)) {
				Finishing2 = stat1;
			} else if ("슛 파워".equals(stat)) {
				Shot_Power2 = stat1;
			} else if ("슛 커브".equals(stat)) {
				Curve2 = stat1;
			} else if ("중거리 슛".equals(stat)) {
				Long_Shots2 = stat1;
			} else if ("발리 슛".equals(stat)) {
				Volleys2 = stat1;
			} else if ("프리킥".equals(stat)) {
				FK_Acc2 = stat1;
			} else if ("페널티킥".equals(stat)) {
				Penalties2 = stat1;
			} else if ("헤딩".equals(stat)) {
				Heading2 = stat1;
			} else if ("위치선정".equals(stat)) {
				Att_Position2 = stat1;
			} else if ("속력".equals(stat)) {
				Sprint_Speed2 = stat1;
			} else if ("가속력".equals(stat)) {
				Acceleration2 = stat1;
			} else if ("민첩성".equals(stat)) {
				Agility2 = stat1;
			} else if ("반응속도".equals(stat)) {
				Reactions2 = stat1;
			} else if ("점프".equals(stat)) {
				Jumping2 = stat1;
			} else if ("스태미너".equals(stat)) {
				Stamina2 = stat1;
			} else if ("몸싸움".equals(stat)) {
				Strength2 = stat1;
			} else if ("밸런스".equals(stat)) {
				Balance2 = stat1;
			} else if ("짧은 패스".equals(stat)) {
				Short_Pass2 = stat1;
			} else if ("긴 패스".equals(stat)) {
				Long_Pass2 = stat1;
			} else if ("크로스".equals(stat)) {
				Crossing2 = stat1;
			} else if ("볼 컨트롤".equals(stat)) {
				Ball_Control2 = stat1;
			} else if ("드리블".equals(stat)) {
				Dribbling2 = stat1;
			} else if ("가로채기".equals(stat)) {
				Interceptions2 = stat1;
			} else if ("시야".equals(stat)) {
				Vision2 = stat1;
			} else if ("슬라이딩 태클".equals(stat)) {
				Slide_Tackle2 = stat1;
			} else if ("태클".equals(stat)) {
				Stand_Tackle2 = stat1;
			} else if ("대인 수비".equals(stat)) {
				Marking2 = stat1;
			} else if ("적극성".equals(stat)) {
				Aggression2 = stat1;
			} else if ("GK 다이빙".equals(stat)) {
				GK_Diving2 = stat1;
			} else if ("GK 핸들링".equals(stat)) {
				GK_Handling2 = stat1;
			} else if ("GK 골킥".equals(stat)) {
				GK_Kicking2 = stat1;
			} else if ("GK 반응속도".equals(stat)) {
				GK_Reflexes2 = stat1;
			} else if ("GK 위치선정".equals(stat)) {
				GK_Positioning2 = stat1;
			}
		}

	}

	/**
	 * Picks a weighted formula by position code, compared case-insensitively, and divides by 100
	 * with integer truncation. Each branch's weights add up to 100, so the result stays on the
	 * stat scale. For example, a GK with 80 in all five GK stats and Reactions 70 gives (80×89 +
	 * 70×11)/100 = 7890/100 = 78. An unknown code leaves 0, so only the level and build-up part is
	 * returned. pos_spinner must be non-null, because every branch after GK calls a method on it.
	 */
	public int getPositionOverall(String pos_spinner) {

		int total_overall = 0;

		if ("GK".equalsIgnoreCase(pos_spinner)) {
			total_overall = (GK_Positioning * 21 + GK_Reflexes * 21
					+ GK_Kicking * 5 + GK_Handling * 21 + GK_Diving * 21 + Reactions * 11) / 100;
		} else if (pos_spinner.equalsIgnoreCase("SW")) {
			total_overall = (Aggression * 8 + Marking * 15 + Slide_Tackle * 15
					+ Stand_Tackle * 15 + Interceptions * 8 + Ball_Control * 5
					+ Short_Pass * 5 + Strength * 10
					+ Jumping * 4 + Reactions * 5 + Heading * 10) / 100;

		} else if (pos_spinner.equalsIgnoreCase("LWB")
				|| pos_spinner.equalsIgnoreCase("RWB")) {

			total_overall = (Marking * 7 + Slide_Tackle * 11 + Stand_Tackle * 8
					+ Dribbling * 4 + Interceptions * 12 + Ball_Control * 8
					+ Crossing * 12 + Short_Pass * 10 + Stamina * 10
					+ Reactions * 8 + Acceleration * 4 + Sprint_Speed * 6)/100;


		} else if (pos_spinner.equalsIgnoreCase("LB")
				|| pos_spinner.equalsIgnoreCase("RB")) {
			total_overall = (Marking * 8 + Slide_Tackle * 14 + Stand_Tackle * 11
					+ Interceptions * 12 + Ball_Control * 7 + Crossing * 9
					+ Short_Pass * 7 + Stamina * 8 + Reactions * 8
					+ Acceleration * 5 + Sprint_Speed * 7 + Heading * 4) / 100;
		} else if (pos_spinner.equalsIgnoreCase("RCB")
				|| pos_spinner.equalsIgnoreCase("LCB")
				|| pos_spinner.equalsIgnoreCase("CB")) {
			total_overall = (Aggression * 7 + Marking * 14 + Slide_Tackle * 17
					+ Stand_Tackle * 10 + Interceptions * 13 + Ball_Control * 4
					+ Short_Pass * 5 + Strength * 10
					+ Jumping * 3 + Reactions * 5 + Sprint_Speed * 2 + Heading * 10) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CDM")
				|| pos_spinner.equalsIgnoreCase("RDM")
				|| pos_spinner.equalsIgnoreCase("LDM")) {
			total_overall = (Aggression * 5 + Marking * 9 + Slide_Tackle * 5
					+ Stand_Tackle * 12 + Vision * 4 + Interceptions * 14
					+ Ball_Control * 10 + Long_Pass * 10 + Short_Pass * 14
					+ Strength * 4 + Stamina * 6
					+ Reactions * 7) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CM")
				|| pos_spinner.equalsIgnoreCase("RCM")
				|| pos_spinner.equalsIgnoreCase("LCM")) {
			total_overall = (Stand_Tackle * 5 + Vision * 13 + Interceptions * 5
					+ Dribbling * 7 + Ball_Control * 14 + Long_Pass * 13
					+ Short_Pass * 17 + Stamina * 6 + Reactions * 8
					+ Att_Position * 6 + Long_Shots * 4 + Finishing * 2) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CAM")
				|| pos_spinner.equalsIgnoreCase("RAM")
				|| pos_spinner.equalsIgnoreCase("LAM")) {
			total_overall = (Vision * 14 + Dribbling * 13 + Ball_Control * 15
					+ Long_Pass * 4 + Short_Pass * 16 + Reactions * 7
					+ Agility * 3 + Acceleration * 4 + Sprint_Speed * 3
					+ Att_Position * 9 + Long_Shots * 5 + Finishing * 7) / 100;
		} else if (pos_spinner.equalsIgnoreCase("LM")
				|| pos_spinner.equalsIgnoreCase("RM")) {
			total_overall = (Vision * 7 + Dribbling * 15 + Ball_Control * 13
					+ Crossing * 10 + Long_Pass * 5 + Short_Pass * 11
					+ Stamina * 5 + Reactions * 7
					+ Acceleration * 7 + Sprint_Speed * 6 + Att_Position * 8 + Finishing * 6)/100;
		} else if (pos_spinner.equalsIgnoreCase("RW")
				|| pos_spinner.equalsIgnoreCase("LW")) {
			total_overall = (Vision * 6 + Dribbling * 16 + Ball_Control * 14
					+ Crossing * 9 + Short_Pass * 9 + Reactions * 7
					+ Agility * 3 + Acceleration * 7
					+ Sprint_Speed * 6 + Att_Position * 9 + Long_Shots * 4 + Finishing * 10)/100;
		} else if (pos_spinner.equalsIgnoreCase("CF")
				|| pos_spinner.equalsIgnoreCase("LF")
				|| pos_spinner.equalsIgnoreCase("RF")) {
			total_overall = (Vision * 8 + Dribbling * 14 + Ball_Control * 15
					+ Short_Pass * 9 + Reactions * 9 + Acceleration * 5
					+ Sprint_Speed * 5 + Att_Position * 13 + Heading * 2
					+ Long_Shots * 4 + Shot_Power * 5 + Finishing * 11) / 100;
		} else if (pos_spinner.equalsIgnoreCase("ST")
				|| pos_spinner.equalsIgnoreCase("RS")
				|| pos_spinner.equalsIgnoreCase("LS")) {
			total_overall = (Dribbling * 7 + Ball_Control * 10 + Short_Pass * 5 + Strength * 5
							+ Reactions * 8 + Acceleration * 4 + Sprint_Speed * 5 + Att_Position * 13
							+ Heading * 10 + Volleys * 2 + Long_Shots * 3 + Shot_Power * 10 + Finishing * 18) / 100;
		}


		return getLevelBuild(total_overall);
	}


	/**
	 * Mirror of getPositionOverall for player 2: it uses the same weights on the suffixed fields
	 * and adds player 2's level and build-up through getLevelBuild2.
	 */
	public int getPositionOverall2(String pos_spinner) {

		int total_overall2 = 0;

		if ("GK".equalsIgnoreCase(pos_spinner)) {
			total_overall2 = (GK_Positioning2 * 21 + GK_Reflexes2 * 21
					+ GK_Kicking2 * 5 + GK_Handling2 * 21 + GK_Diving2 * 21 + Reactions2 * 11) / 100;
		} else if (pos_spinner.equalsIgnoreCase("SW")) {
			total_overall2 = (Aggression2 * 8 + Marking2 * 15 + Slide_Tackle2 * 15
					+ Stand_Tackle2 * 15 + Interceptions2 * 8 + Ball_Control2 * 5
					+ Short_Pass2 * 5 + Strength2 * 10
					+ Jumping2 * 4 + Reactions2 * 5 + Heading2 * 10) / 100;

		} else if (pos_spinner.equalsIgnoreCase("LWB")
				|| pos_spinner.equalsIgnoreCase("RWB")) {

			total_overall2 = (Marking2 * 7 + Slide_Tackle2 * 11 + Stand_Tackle2 * 8
					+ Dribbling2 * 4 + Interceptions2 * 12 + Ball_Control2 * 8
					+ Crossing2 * 12 + Short_Pass2 * 10 + Stamina2 * 10
					+ Reactions2 * 8 + Acceleration2 * 4 + Sprint_Speed2 * 6) / 100;

		} else if (pos_spinner.equalsIgnoreCase("LB")
				|| pos_spinner.equalsIgnoreCase("RB")) {
			total_overall2 = (Marking2 * 8 + Slide_Tackle2 * 14 + Stand_Tackle2 * 11
					+ Interceptions2 * 12 + Ball_Control2 * 7 + Crossing2 * 9
					+ Short_Pass2 * 7 + Stamina2 * 8 + Reactions2 * 8
					+ Acceleration2 * 5 + Sprint_Speed2 * 7 + Heading2 * 4) / 100;
		} else if (pos_spinner.equalsIgnoreCase("RCB")
				|| pos_spinner.equalsIgnoreCase("LCB")
				|| pos_spinner.equalsIgnoreCase("CB")) {
			total_overall2 = (Aggression2 * 7 + Marking2 * 14 + Slide_Tackle2 * 17
					+ Stand_Tackle2 * 10 + Interceptions2 * 13 + Ball_Control2 * 4
					+ Short_Pass2 * 5 + Strength2 * 10
					+ Jumping2 * 3 + Reactions2 * 5 + Sprint_Speed2 * 2 + Heading2 * 10) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CDM")
				|| pos_spinner.equalsIgnoreCase("RDM")
				|| pos_spinner.equalsIgnoreCase("LDM")) {
			total_overall2 = (Aggression2 * 5 + Marking2 * 9 + Slide_Tackle2 * 5
					+ Stand_Tackle2 * 12 + Vision2 * 4 + Interceptions2 * 14
					+ Ball_Control2 * 10 + Long_Pass2 * 10 + Short_Pass2 * 14
					+ Strength2 * 4 + Stamina2 * 6
					+ Reactions2 * 7) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CM")
				|| pos_spinner.equalsIgnoreCase("RCM")
				|| pos_spinner.equalsIgnoreCase("LCM")) {
			total_overall2 = (Stand_Tackle2 * 5 + Vision2 * 13 + Interceptions2 * 5
					+ Dribbling2 * 7 + Ball_Control2 * 14 + Long_Pass2 * 13
					+ Short_Pass2 * 17 + Stamina2 * 6 + Reactions2 * 8
					+ Att_Position2 * 6 + Long_Shots2 * 4 + Finishing2 * 2) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CAM")
				|| pos_spinner.equalsIgnoreCase("RAM")
				|| pos_spinner.equalsIgnoreCase("LAM")) {
			total_overall2 = (Vision2 * 14 + Dribbling2 * 13 + Ball_Control2 * 15
					+ Long_Pass2 * 4 + Short_Pass2 * 16 + Reactions2 * 7
					+ Agility2 * 3 + Acceleration2 * 4 + Sprint_Speed2 * 3
					+ Att_Position2 * 9 + Long_Shots2 * 5 + Finishing2 * 7) / 100;
		} else if (pos_spinner.equalsIgnoreCase("LM")
				|| pos_spinner.equalsIgnoreCase("RM")) {
			total_overall2 = (Vision2 * 7 + Dribbling2 * 15 + Ball_Control2 * 13
					+ Crossing2 * 10 + Long_Pass2 * 5 + Short_Pass2 * 11
					+ Stamina2 * 5 + Reactions2 * 7
					+ Acceleration2 * 7 + Sprint_Speed2 * 6 + Att_Position2 * 8 + Finishing2 * 6) / 100;
		} else if (pos_spinner.equalsIgnoreCase("RW")
				|| pos_spinner.equalsIgnoreCase("LW")) {
			total_overall2 = (Vision2 * 6 + Dribbling2 * 16 + Ball_Control2 * 14
					+ Crossing2 * 9 + Short_Pass2 * 9 + Reactions2 * 7
					+ Agility2 * 3 + Acceleration2 * 7
					+ Sprint_Speed2 * 6 + Att_Position2 * 9 + Long_Shots2 * 4 + Finishing2 * 10) / 100;
		} else if (pos_spinner.equalsIgnoreCase("CF")
				|| pos_spinner.equalsIgnoreCase("LF")
				|| pos_spinner.equalsIgnoreCase("RF")) {
			total_overall2 = (Vision2 * 8 + Dribbling2 * 14 + Ball_Control2 * 15
					+ Short_Pass2 * 9 + Reactions2 * 9 + Acceleration2 * 5
					+ Sprint_Speed2 * 5 + Att_Position2 * 13 + Heading2 * 2
					+ Long_Shots2 * 4 + Shot_Power2 * 5 + Finishing2 * 11) / 100;
		} else if (pos_spinner.equalsIgnoreCase("ST")
				|| pos_spinner.equalsIgnoreCase("RS")
				|| pos_spinner.equalsIgnoreCase("LS")) {
			total_overall2 = (Dribbling2 * 7 + Ball_Control2 * 10 + Short_Pass2 * 5
					+ Strength2 * 5 + Reactions2 * 8 + Acceleration2 * 4
					+ Sprint_Speed2 * 5 + Att_Position2 * 13 + Heading2 * 10
					+ Volleys2 * 2 + Long_Shots2 * 3 + Shot_Power2 * 10 + Finishing2 * 18) / 100;
		}


		return getLevelBuild2(total_overall2);
	}

	/**
	 * Adds the raw level (the level spinner position) and the bonus that Utils.getBuildUp maps
	 * from the build-up. For example, a weighted 78 at level 4 gives 82 plus that bonus.
	 */
	int getLevelBuild(int overall) {
		return getLevelUp() + getBuildUp() + overall;

	}

	int getLevelUp() {
		return PlayerSearchListFragment.resultp.getLevel();
	}

	int getBuildUp() {
		return Utils.getBuildUp(PlayerSearchListFragment.resultp.getBuildup());
	}

	/**
	 * Player 1 level spinner: it stores the position as the level and recomputes all overalls. The
	 * price is not touched because it depends only on build-up.
	 */
	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
								   long id) {
			PlayerSearchListFragment.resultp.setLevel(pos);

			// The stat list adapter exists only after the background task finishes, and the
			// spinners can report their first selection before that, so null must be tolerated.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			updateOverAll();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Player 1 build-up spinner: it stores the position as the build-up and then redoes both the
	 * overalls and the price, since the build-up feeds both.
	 */
	public class CustomOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
								   long id) {
			PlayerSearchListFragment.resultp.setBuildup(pos);

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			updateOverAll();
			updatePrice();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Player 2 level spinner, matching the player 1 level listener.
	 */
	public class CustomOnItemSelectedListener3 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
								   long id) {
			PlayerSearchListFragment.resultp2.setLevel(pos);

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			updateOverAll();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Player 2 build-up spinner, matching the player 1 build-up listener.
	 */
	public class CustomOnItemSelectedListener4 implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
								   long id) {
			PlayerSearchListFragment.resultp2.setBuildup(pos);

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			updateOverAll();
			updatePrice();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Row index of spinnereachstat kept across rebuilds; it is written by
	 * CustomOnItemSelectedListener5 and read at the end of updateOverAll.
	 */
	int spinnereachstatSelect = 0;

	int getLevelBuild2(int overall) {
		return getLevelUp2() + getBuildUp2() + overall;

	}

	int getLevelUp2() {
		return PlayerSearchListFragment.resultp2.getLevel();
	}

	int getBuildUp2() {
		return Utils.getBuildUp(PlayerSearchListFragment.resultp2.getBuildup());
	}

	// player stat update part

	void updatePlayerStat() {

		// player1
		try {
			// The skill value is text and is parsed with Integer.valueOf; text that is not a
			// number shows one star.
			ratingBar.setRating(Integer
					.valueOf(PlayerSearchListFragment.resultp.getskill()));
		} catch (NumberFormatException e) {
			ratingBar.setRating(1);
		}

		// getBirth, getNation, getTeam and the ability values must be non-null, since toString is
		// called on each of them.
		birthday.setText(PlayerSearchListFragment.resultp.getBirth().toString());

		playernation.setText(PlayerSearchListFragment.resultp.getNation()
				.toString());

		playerteam.setText(PlayerSearchListFragment.resultp.getTeam()
				.toString());

		String bio = PlayerSearchListFragment.resultp.getHeight() + "cm    "
				+ PlayerSearchListFragment.resultp.getweight() + "kg  ";
		body1View.setText(bio);

		String foot = PlayerSearchListFragment.resultp.getfoot();

		footView.setText(foot);

		position1.setBackground(Utils.getPostionDrawable(mContext,
				PlayerSearchListFragment.resultp.getposition1()));

		// An empty second or third position leaves that view with its layout defaults for both
		// background and text.
		if (!"".equals(PlayerSearchListFragment.resultp.getposition2())) {
			position2.setBackground(Utils.getPostionDrawable(mContext,
					PlayerSearchListFragment.resultp.getposition2()));

		}
		if (!"".equals(PlayerSearchListFragment.resultp.getposition3())) {
			position3.setBackground(Utils.getPostionDrawable(mContext,
					PlayerSearchListFragment.resultp.getposition3()));

		}

		position1.setText(PlayerSearchListFragment.resultp.getposition1());

		if (!"".equals(PlayerSearchListFragment.resultp.getposition2())) {
			position2.setText(PlayerSearchListFragment.resultp.getposition2());

		}

		if (!"".equals(PlayerSearchListFragment.resultp.getposition3())) {
			position3.setText(PlayerSearchListFragment.resultp.getposition3());

		}

		ability1.setText(PlayerSearchListFragment.resultp.getability1()
				.toString());

		ability2.setText(PlayerSearchListFragment.resultp.getability2()
				.toString());

		ability3.setText(PlayerSearchListFragment.resultp.getability3()
				.toString());

		// player2
		try {
			// Same parsing rule for player 2's skill rating, falling back to one star.
			ratingBar2.setRating(Integer
					.valueOf(PlayerSearchListFragment.resultp2.getskill()));
		} catch (NumberFormatException e) {
			ratingBar2.setRating(1);
		}

		birthday2.setText(PlayerSearchListFragment.resultp2.getBirth()
				.toString());

		playernation2.setText(PlayerSearchListFragment.resultp2.getNation()
				.toString());

		playerteam2.setText(PlayerSearchListFragment.resultp2.getTeam()
				.toString());

		String bio2 = PlayerSearchListFragment.resultp2.getHeight() + "cm    "
				+ PlayerSearchListFragment.resultp2.getweight() + "kg  ";
		body1View2.setText(bio2);

		String foot2 = PlayerSearchListFragment.resultp2.getfoot();

		footView2.setText(foot2);

		// Player 2's position badges follow the same rule as player 1's: an empty code leaves the
		// view unchanged.
		position12.setBackground(Utils.getPostionDrawable(mContext,
				PlayerSearchListFragment.resultp2.getposition1()));

		if (!"".equals(PlayerSearchListFragment.resultp2.getposition2())) {
			position22.setBackground(Utils.getPostionDrawable(mContext,
					PlayerSearchListFragment.resultp2.getposition2()));

		}
		if (!"".equals(PlayerSearchListFragment.resultp2.getposition3())) {
			position32.setBackground(Utils.getPostionDrawable(mContext,
					PlayerSearchListFragment.resultp2.getposition3()));

		}

		position12.setText(PlayerSearchListFragment.resultp2.getposition1());

		if (!"".equals(PlayerSearchListFragment.resultp2.getposition2())) {
			position22.setText(PlayerSearchListFragment.resultp2.getposition2());

		}

		if (!"".equals(PlayerSearchListFragment.resultp2.getposition3())) {
			position32.setText(PlayerSearchListFragment.resultp2.getposition3());

		}

		ability12.setText(PlayerSearchListFragment.resultp2.getability1()
				.toString());

		ability22.setText(PlayerSearchListFragment.resultp2.getability2()
				.toString());

		ability32.setText(PlayerSearchListFragment.resultp2.getability3()
				.toString());

		// participationmf
		participation1.setText(PlayerSearchListFragment.resultp.getparticipationmf());

		// participationdf
		participation2.setText(PlayerSearchListFragment.resultp.getparticipationdf());

		// participationmf
		participation12.setText(PlayerSearchListFragment.resultp2.getparticipationmf());

		// participationdf
		participation22.setText(PlayerSearchListFragment.resultp2.getparticipationdf());

	}

	// jsoup part

	private class JsoupListView extends AsyncTask<Integer, Void, Player> {

		int playerNum = 1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is stored in an activity field so that onPostExecute and onDestroy can
			// both dismiss it.
			mProgressDialog = new ProgressDialog(MultiPlayerActivity.this);
			mProgressDialog.setTitle("loading details");
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();

		}

		@Override
		protected Player doInBackground(Integer... nums) {
			// Each number replaces one shared Player with the result of Utils.getJsoup, called
			// with the player's current object, page address and number; 1 refreshes resultp and
			// any other value refreshes resultp2.
			if (nums != null) {
				for (int playernum : nums) {
					playerNum = playernum;
					if (playerNum == 1) {
						url = url1;
						PlayerSearchListFragment.resultp = Utils.getJsoup(PlayerSearchListFragment.resultp, url1, playerNum);
					} else {
						url = url2;
						PlayerSearchListFragment.resultp2 = Utils.getJsoup(PlayerSearchListFragment.resultp2, url2, playerNum);
					}
				}
			}
			// The returned value only signals success; onPostExecute reads both players from the
			// static fields rather than from this result.
			if (PlayerSearchListFragment.resultp != null && PlayerSearchListFragment.resultp2 != null)
				return PlayerSearchListFragment.resultp;
			else
				return null;
		}

		@Override
		protected void onPostExecute(Player result) {
			// If either fetch produced null, the dialog is dismissed and the comparison screen
			// closes.
			if (result == null) {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				finish();
			} else {
				// Builds each column by setting the first entry followed by a newline, then
				// appending the remaining entries with newlines between them. Three entries a, b,
				// c give "a\nb\nc", while a single entry gives "a\n". With no entries the view
				// keeps its previous text.
				int count1 = PlayerSearchListFragment.resultp.getChar().size();
				int count2 = PlayerSearchListFragment.resultp2.getChar().size();

				if (count1 > 0) {
					hidden.setText(PlayerSearchListFragment.resultp.getChar().get(0) + "\n");
				}

				for (int i = 1; i < count1; i++) {
					hidden.append((CharSequence) PlayerSearchListFragment.resultp.getChar().get(i));

					if (i < count1 - 1) {
						hidden.append("\n");
					}
				}

				if (count2 > 0) {
					hidden2.setText(PlayerSearchListFragment.resultp2.getChar().get(0) + "\n");
				}

				for (int i = 1; i < count2; i++) {
					hidden2.append((CharSequence) PlayerSearchListFragment.resultp2.getChar().get(i));
					if (i < count2 - 1) {
						hidden2.append("\n");
					}
				}

				// pad the shorter column so both line up
				if(count1 > count2){
					// With 3 entries for player 1 and 1 entry for player 2, player 2's column gets
					// two extra newlines.
					for (int i = 0; i < count1 - count2; i++){
						hidden2.append("\n");
					}
				}else {
					for (int i = 0; i < count2 - count1; i++){
						hidden.append("\n");
					}
				}


				// The counters are reused for the designation lists, which follow the same join
				// and pad scheme.
				count1 = PlayerSearchListFragment.resultp.getDesignation().size();
				count2 = PlayerSearchListFragment.resultp2.getDesignation().size();

				if (count1 > 0) {
					designations.setText(PlayerSearchListFragment.resultp
							.getDesignation().get(0) + "\n");
				}

				for (int i = 1; i < count1; i++) {
					designations.append((CharSequence) PlayerSearchListFragment.resultp.getDesignation().get(i));
					if (i < count1 - 1) {
						designations.append("\n");
					}
				}

				if (count2 > 0) {
					designations2.setText(PlayerSearchListFragment.resultp2.getDesignation().get(0) + "\n");
				}

				for (int i = 1; i < count2; i++) {
					designations2.append((CharSequence) PlayerSearchListFragment.resultp2.getDesignation().get(i));
					if (i < count2 - 1) {
						designations2.append("\n");
					}
				}

				if(count1 > count2){
					for (int i = 0; i < count1 - count2; i++){
						designations2.append("\n");

					}

				}else {
					for (int i = 0; i < count2 - count1; i++){
						designations.append("\n");
					}
				}


				ArrayList<ArrayList<Player.stats>> arrayResult = new ArrayList<ArrayList<Player.stats>>();

				arrayResult.add(PlayerSearchListFragment.resultp.getstats());
				arrayResult.add(PlayerSearchListFragment.resultp2.getstats());

				// The adapter receives player 1's stats list and is stored in the field that the
				// spinner listeners refresh.
				adapter = new MultistatsListViewAdapter(mContext,
						R.layout.listview_diffplayerstat, PlayerSearchListFragment.resultp.getstats());

				statlist.setAdapter(adapter);
				// The header is refreshed from the fetched data first. Stats are then copied into
				// fields before updateOverAll reads them, and the price comes last.
				updatePlayerStat();
				initStatPlayer();
				updateOverAll();
				updatePrice();

				// The dialog is dismissed only if it is still showing.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}

			}

		}
	}

	/**
	 * Opens the single-player screen with seven values from the given Player, passed as intent
	 * extras under fixed string keys.
	 */
	void goPlayer(Player resultPlayer) {
		Intent myIntent = new Intent(mContext, SinglePlayerActivity.class);

		myIntent.putExtra("ID", resultPlayer.getid());
		myIntent.putExtra("NAME", resultPlayer.getName());
		myIntent.putExtra("VALUE", resultPlayer.getvalue());
		myIntent.putExtra("IMAGE", resultPlayer.getImage());
		myIntent.putExtra("WEIGHT", resultPlayer.getweight());
		myIntent.putExtra("HEIGHT", resultPlayer.getHeight());
		myIntent.putExtra("SEASON", resultPlayer.getseason());

		mContext.startActivity(myIntent);

	}

}
