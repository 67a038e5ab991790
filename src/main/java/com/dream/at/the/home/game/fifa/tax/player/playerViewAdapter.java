/*
 * Builds the four pages of a player detail pager from the player held in
 * SinglePlayerActivity.resultp: stats with level and build-up pickers and per-position overall
 * ratings, characteristics with designations and participation, prices, and a comment thread
 * stored in Firebase Realtime Database. The stats page first copies stat values into int fields
 * through initStatPlayer, then updateOverAll turns them into one rating per position and
 * recomputes them whenever the level or build-up spinner changes. The comment page attaches a
 * child listener under the player's id that feeds a shared static ChatAdapter. Posting goes
 * through a dialog that needs a signed-in Firebase user, and a Google sign-in is started
 * otherwise. The static updateProfile shows or hides the sign-in layout to match the current user.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Random;

/**
 * Each page is inflated when the pager asks for it, and building a page overwrites the view and
 * adapter fields for that page, so the fields always point at the most recently built copy of each
 * page.
 */
public class playerViewAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    Spinner spinner,spinner2;
    /**
     * Index chosen in the overall spinner, kept across rebuilds of its adapter so that changing
     * level or build-up does not reset the position the user picked.
     */
    int spinnereachstatSelect = 0;
    /**
     * Parallel lists filled by updateOverAll: entry i of categories3 is a position label and entry
     * i of stats is its rating text, with index 0 pairing the overall label with an empty value.
     */
    ArrayList<String> categories3;
    ArrayList<String> stats;
    Spinner spinnereachstat;
    SpinnerStatsAdapter spinnerStatsAdapter;
    SinglestatsListViewAdapter statsadapter;
    charListViewAdapter charadapter;
    ListView statlist, characteristiclist, pricelist;
    LinearLayout statlistli, pricelistli, charlistli;
    priceListViewAdapter pricedapter;
    designationListViewAdapter designationadapter;
    TextView participation1, participation2;

    ListView list_message, designationlist;
    FloatingActionButton myFab;

    /**
     * Raw attribute values copied from the player's stat list by initStatPlayer and read by
     * getPositionOverall; an attribute missing from the list keeps its previous value, 0 on a
     * fresh adapter.
     */
    int Finishing, Shot_Power, Curve, Long_Shots, Volleys, FK_Acc, Penalties, Heading, Att_Position;
    int Sprint_Speed, Acceleration, Agility, Reactions, Jumping, Stamina, Strength, Balance;
    int Short_Pass, Long_Pass, Crossing, Ball_Control, Dribbling, Interceptions, Vision;
    int Slide_Tackle, Stand_Tackle, Marking, Aggression;
    int GK_Diving, GK_Handling, GK_Kicking, GK_Reflexes, GK_Positioning;

    /**
     * Static so that updateProfile, which is static, can reach them without an adapter instance;
     * its null checks let it run before any comment page has been built.
     */
    private static String userName;
    private static TextView mTxtProfileInfo;
    private static ImageView mImgProfile;
    private static SignInButton mBtnGoogleSignIn;
    private static Button mBtnGoogleSignOut;
    /**
     * Shared with the Firebase child listener, which adds and removes ChatData items here; each
     * build of the comment page replaces both with new instances.
     */
    public static ListView mListView;
    public static ArrayAdapter<ChatData> mAdapter;
    static LinearLayout signinL;

    public playerViewAdapter(Context context){
        mContext = context;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        // Fixed page count; positions 0 to 3 map to playerView1 through playerView4 in
        // instantiateItem.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        // The key object for a page is its root view, returned by instantiateItem; the cast means
        // every page layout's root must be a LinearLayout or this throws ClassCastException.
        return v == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        // Any position other than 0, 1 or 2 falls through to the comment page, which with getCount
        // returning 4 is only position 3.
        if (position == 0){
            itemView = playerView1(container);
        }
        else if (position == 1){
            itemView = playerView2(container);
        }
        else if (position == 2){
            itemView = playerView3(container);
        }
        else{
            itemView = playerView4(container);
        }
        // The view is added to the container and also returned as the page key, so
        // isViewFromObject can compare by identity and destroyItem can remove the same object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Same LinearLayout cast as isViewFromObject; the page's listeners and the static
        // references to its views are left in place.
        container.removeView((LinearLayout)object);
    }

    /**
     * Builds the stats page: stat list, a level spinner with 23 entries, a build-up spinner with
     * 11 entries and a spinner of per-position overall ratings.
     */
    View playerView1(ViewGroup container){
        View itemView = mLayoutInflater.inflate(R.layout.player_view1,container,false);

        // Must run before updateOverAll below, because the ratings are computed from the fields
        // this fills.
        initStatPlayer();

        statlist = (ListView)itemView.findViewById(R.id.statlist);
        statlistli = (LinearLayout)itemView.findViewById(R.id.statlistli);
        // The adapter gets the player's stat list itself, so after setLevel or setBuildup the
        // listeners only call notifyDataSetChanged to redraw it.
        statsadapter = new SinglestatsListViewAdapter(mContext, R.layout.viewplayerstatlist, SinglePlayerActivity.resultp.getstats());

        statlist.setAdapter(statsadapter);

        //spinner
        //레벨 스피너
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
        spinner = (Spinner)itemView.findViewById(R.id.spinnerenchant);
        // Listener is set before the adapter, and its onItemSelected passes the chosen position (0
        // for "1Lv", 22 for "23Lv") to setLevel.
        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        SpinnerLevelAdapter spinnerLevelAdapter = new SpinnerLevelAdapter(mContext, categories);
        spinner.setAdapter(spinnerLevelAdapter);
        spinner.setSelection(0);

        spinner2 = (Spinner)itemView.findViewById(R.id.spinnerlevel);
        // Positions 0 to 10 of this spinner correspond to "+0" to "+10" and reach setBuildup
        // through CustomOnItemSelectedListener2.
        spinner2.setOnItemSelectedListener(new CustomOnItemSelectedListener2());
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
        SpinnerLevelAdapter spinnerBuildAdapter = new SpinnerLevelAdapter(mContext, categories2);
        spinner2.setAdapter(spinnerBuildAdapter);
        // Starts on position 1, the "+1" entry.
        spinner2.setSelection(1);


        //overall 스피너
        spinnereachstat = (Spinner)itemView.findViewById(R.id.spinnereachstat);
        // Only records which position is chosen; the ratings are filled by updateOverAll.
        spinnereachstat.setOnItemSelectedListener(new CustomOnItemSelectedListener3());

        // Needs spinnereachstat assigned just above, since updateOverAll sets its adapter and
        // selection.
        updateOverAll();



        //해당 포지션 오버롤 수치로 선택해놓음
        String p = mContext.getResources().getString(R.string.overall);
        spinnereachstat.setSelection(spinnereachstatSelect);

        return itemView;
    }

    /**
     * Level spinner listener: stores the index on the player, rebuilds the overall ratings and
     * redraws the stat list.
     */
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // getLevelUp reads this value back and adds it to every position rating.
            SinglePlayerActivity.resultp.setLevel(pos);
            updateOverAll();

            statsadapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Build-up spinner listener, the same three steps as the level listener but through
     * setBuildup.
     */
    public class CustomOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // getBuildUp converts this index with Utils.getBuildUp before adding it to the
            // ratings.
            SinglePlayerActivity.resultp.setBuildup(pos);
            updateOverAll();

            statsadapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Keeps the chosen index in spinnereachstatSelect so updateOverAll can restore it after
     * replacing the adapter.
     */
    public class CustomOnItemSelectedListener3 implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            spinnereachstatSelect = pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Builds the characteristics page: one list holding the player's characteristics followed by
     * designations, plus two participation labels.
     */
    View playerView2(ViewGroup container){
        View itemView = mLayoutInflater.inflate(R.layout.player_view2,container,false);

        characteristiclist = (ListView)itemView.findViewById(R.id.characteristiclist);
        // Copied into a new list so that adding the marker and the designations below leaves the
        // player's own characteristic list unchanged.
        ArrayList<String> ch = new ArrayList<String>(SinglePlayerActivity.resultp.getChar());
        // A literal "title" entry is placed between the characteristic entries and the designation
        // entries in the single list handed to charListViewAdapter.
        ch.add("title");
        ArrayList<String> de = SinglePlayerActivity.resultp.getDesignation();
        ch.addAll(de);
        charadapter = new charListViewAdapter(mContext, R.layout.viewplayercharlist, ch);
        characteristiclist.setAdapter(charadapter);


        participation1 = (TextView)itemView.findViewById(R.id.participation1);
        participation2 = (TextView)itemView.findViewById(R.id.participation2);

        participation1.setText(SinglePlayerActivity.resultp.getparticipationmf());
        participation2.setText(SinglePlayerActivity.resultp.getparticipationdf());

        return itemView;
    }

    /**
     * Builds the price page from the player's price list; no listeners are attached here.
     */
    View playerView3(ViewGroup container){
        View itemView = mLayoutInflater.inflate(R.layout.player_view3,container,false);

        pricelist = (ListView)itemView.findViewById(R.id.pricelist);
        pricelistli = (LinearLayout)itemView.findViewById(R.id.pricelistli);
        pricedapter = new priceListViewAdapter(mContext, R.layout.viewplayerpricelist, SinglePlayerActivity.resultp.getPrice());
        pricelist.setAdapter(pricedapter);


        return itemView;
    }
    /**
     * Builds the comment page; the steps at the end run in a fixed order, described at initViews
     * below.
     */
    View playerView4(ViewGroup container){
        View itemView = mLayoutInflater.inflate(R.layout.comment,container,false);
        list_message = (ListView) itemView.findViewById(R.id.list_message);
        myFab = (FloatingActionButton) itemView.findViewById(R.id.myfab);

        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the Firebase user at click time, so signing in from this page takes
                // effect on the next tap.
                FirebaseUser user = SinglePlayerActivity.mAuth.getCurrentUser();
                if (user == null) {
                    // Not logged in
                    signIn();
                } else {
                    showCommentDialog();
                    // Hidden while the dialog is open; every way out of showCommentDialog shows it
                    // again.
                    myFab.setVisibility(View.GONE);
                }
            }
        });


        // initViews must come first because the child listener created by initFirebaseDatabase
        // writes into mAdapter and mListView, and initValues runs last so updateProfile finds
        // signinL and the new adapter.
        initViews(itemView);
        initFirebaseDatabase();
        initValues();

        return itemView;
    }

    /**
     * Listens under "player/<id>". Firebase reports every existing child through onChildAdded and
     * then each new one, so the comment list fills itself. Each call removes the listener of the
     * page it rebuilds, then replaces the static listener and reference in SinglePlayerActivity.
     */
    private void initFirebaseDatabase() {
        if (SinglePlayerActivity.mDatabaseReference != null) {
            SinglePlayerActivity.mDatabaseReference.removeEventListener(SinglePlayerActivity.mChildEventListener);
        }
      SinglePlayerActivity.mFirebaseDatabase = FirebaseDatabase.getInstance();
        SinglePlayerActivity.mDatabaseReference = SinglePlayerActivity.mFirebaseDatabase.getReference("player/"+SinglePlayerActivity.resultp.getid());
        SinglePlayerActivity.mChildEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // firebaseKey is stored on each item so onChildRemoved can find it later by key.
                ChatData chatData = dataSnapshot.getValue(ChatData.class);
                chatData.firebaseKey = dataSnapshot.getKey();
                mAdapter.add(chatData);
                // Scrolling to the item count moves the list to its end, where the new comment was
                // appended.
                mListView.smoothScrollToPosition(mAdapter.getCount());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Linear search for the item whose stored key matches the removed child.
                String key = dataSnapshot.getKey();
                int count = mAdapter.getCount();
                for (int i = 0; i < count; ++i) {
                    if (mAdapter.getItem(i).firebaseKey.equals(key)) {
                        mAdapter.remove(mAdapter.getItem(i));
                        // Stops at the first match; the loop bound was read before removal, so
                        // continuing after remove would run past the shrunken adapter.
                        break;
                    }
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Firebase first reports every existing child through onChildAdded, which fills the new
        // empty adapter.
        SinglePlayerActivity.mDatabaseReference.addChildEventListener(SinglePlayerActivity.mChildEventListener);
    }

    /**
     * Starts Google sign-in; it is only reached from the FAB when there is no Firebase user.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(SinglePlayerActivity.mGoogleApiClient);
        // The sign-in result comes back to SinglePlayerActivity.activity under RC_SIGN_IN.
        SinglePlayerActivity.activity.startActivityForResult(signInIntent, SinglePlayerActivity.RC_SIGN_IN);
    }
    /**
     * Signs out of Firebase right away, and calls updateProfile only once the Google sign-out
     * result arrives, so the page switches to its signed-out state after both have finished.
     */
    private void signOut() {
        SinglePlayerActivity.mAuth.signOut();
        Auth.GoogleSignInApi.signOut(SinglePlayerActivity.mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                updateProfile();
            }
        });
    }

    /**
     * Brings the comment page in line with the current Firebase user: signed out hides the profile
     * views, clears the adapter's email and shows the sign-in layout; signed in does the reverse
     * and fills in the profile text.
     */
    public static void updateProfile() {
        FirebaseUser user = SinglePlayerActivity.mAuth.getCurrentUser();
        if (user == null) {
            // Not signed in
            if (mTxtProfileInfo != null) { mTxtProfileInfo.setVisibility(View.GONE); }
            if (mImgProfile != null) { mImgProfile.setVisibility(View.GONE); }
            // The cast relies on mAdapter being the ChatAdapter that initViews creates.
            if (mAdapter != null) { ((ChatAdapter) mAdapter).setEmail(null); }
            // Redraws the rows after the adapter's email has changed.
            if (mAdapter != null) { mAdapter.notifyDataSetChanged(); }
            if (signinL != null) { signinL.setVisibility(View.VISIBLE); }
        } else {
            if (mTxtProfileInfo != null) { mTxtProfileInfo.setVisibility(View.VISIBLE); }
            if (mImgProfile != null) { mImgProfile.setVisibility(View.VISIBLE); }
            // Replaces the guest name set by initValues, so comments posted after sign-in carry
            // the account's display name.
            userName = user.getDisplayName();
            String email = user.getEmail();
            StringBuilder profile = new StringBuilder();
            profile.append(userName).append("\n").append(user.getEmail());
            if (mTxtProfileInfo != null) { mTxtProfileInfo.setText(profile); }
            if (mAdapter != null) { ((ChatAdapter) mAdapter).setEmail(email); }
            if (mAdapter != null) { mAdapter.notifyDataSetChanged(); }
            if (signinL != null) { signinL.setVisibility(View.GONE); }
        }
    }

    /**
     * Opens the comment dialog; it reads the current Firebase user's email and photo without a
     * null check, so it relies on the FAB only calling it when a user is signed in.
     */
    public void showCommentDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext,R.style.MyAlertDialogStyle);
        // mContext is cast to Activity here, so the adapter has to be built with an Activity
        // context.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        dialogBuilder.setView(dialogView);

        final EditText edit_message = (EditText) dialogView.findViewById(R.id.edit_message);

        dialogBuilder.setTitle(SinglePlayerActivity.resultp.getName());
        dialogBuilder.setPositiveButton(mContext.getResources().getString(R.string.entercomment), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String message = edit_message.getText().toString();
                // An empty message posts nothing, but the FAB is still shown again below.
                if (!TextUtils.isEmpty(message)) {
                    edit_message.setText("");
                    ChatData chatData = new ChatData();
                    chatData.userName = userName;
                    chatData.message = message;
                    // Comments are stamped with the device clock in milliseconds since the epoch.
                    chatData.time = System.currentTimeMillis();
                    chatData.good = 0;
                    chatData.bad = 0;
                    chatData.star = 0;
                    chatData.userEmail = SinglePlayerActivity.mAuth.getCurrentUser().getEmail();
                    // A user without a profile photo has no photo URL.
                    Uri photoUrl = SinglePlayerActivity.mAuth.getCurrentUser().getPhotoUrl();
                    chatData.userPhotoUrl = photoUrl != null ? photoUrl.toString() : null;
                    chatData.playerName = SinglePlayerActivity.resultp.getName();
                    chatData.season = SinglePlayerActivity.resultp.getseason();
                    // push() creates a new child with a unique key under player/<id>; the child
                    // listener then reports it through onChildAdded, which is how the new comment
                    // reaches the list.
                    SinglePlayerActivity.mDatabaseReference.push().setValue(chatData);
                }
                // Shown again on the positive button whether or not a message was sent.
                myFab.setVisibility(View.VISIBLE);
            }
        });
        dialogBuilder.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
                 myFab.setVisibility(View.VISIBLE);
            }
        });

        // Dismissing the dialog with back or an outside tap goes through this listener instead of
        // a button, so it also has to bring the FAB back.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                myFab.setVisibility(View.VISIBLE);
            }
        });

        dialogBuilder.setNeutralButton(mContext.getResources().getString(R.string.logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // signOut finishes asynchronously; the FAB is shown right away, before
                // updateProfile has run.
                signOut();
                myFab.setVisibility(View.VISIBLE);
            }
        });

        AlertDialog b = dialogBuilder.create();
        b.show();
    }

    private void initValues() {
        FirebaseUser user = SinglePlayerActivity.mAuth.getCurrentUser();
        if (user == null) {
            // Signed-out users get a random guest name between "Guest0" and "Guest4999"; it is
            // kept in the static userName until sign-in replaces it.
            userName = "Guest" + new Random().nextInt(5000);
        } else {
            userName = user.getDisplayName();
        }

        // Shows or hides the sign-in layout and passes the email, or null, to the new ChatAdapter.
        updateProfile();
    }

    /**
     * Creates a new ChatAdapter for the comment list and stores the list, adapter and sign-in
     * layout in the static fields.
     */
    private void initViews(View view) {
        mListView = (ListView) view.findViewById(R.id.list_message);
        mAdapter = new ChatAdapter(mContext, R.layout.comment_list );
        mListView.setAdapter(mAdapter);

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        signinL = (LinearLayout)view.findViewById(R.id.signinL);
    }






    /**
     * Copies each stat into its field by matching the stat's label against a fixed set of labels;
     * a label with no match is ignored, and if a label appears twice its last value wins.
     */
    void initStatPlayer() {
        ArrayList<Player.stats> stats1 = SinglePlayerActivity.resultp.getstats();
        int size = stats1.size();
        for (int i = 0; i < size; ++i) {
            String stat = stats1.get(i).stat;
            int stat_value1 = stats1.get(i).stat_value1;
            if ("골결정력".equals(stat)) {
                Finishing = stat_value1;
            } else if ("슛 파워".equals(stat)) {
                Shot_Power = stat_value1;
            } else if ("슛 커브".equals(stat)) {
                Curve = stat_value1;
            } else if ("중거리 슛".equals(stat)) {
                Long_Shots = stat_value1;
            } else if ("발리 슛".equals(stat)) {
                Volleys = stat_value1;
            } else if ("프리킥".equals(stat)) {
                FK_Acc = stat_value1;
            } else if ("페널티킥".equals(stat)) {
                Penalties = stat_value1;
            } else if ("헤딩".equals(stat)) {
                Heading = stat_value1;
            } else if ("위치선정".equals(stat)) {
                Att_Position = stat_value1;
            } else if ("속력".equals(stat)) {
                Sprint_Speed = stat_value1;
            } else if ("가속력".equals(stat)) {
                Acceleration = stat_value1;
            } else if ("민첩성".equals(stat)) {
                Agility = stat_value1;
            } else if ("반응속도".equals(stat)) {
                Reactions = stat_value1;
            } else if ("점프".equals(stat)) {
                Jumping = stat_value1;
            } else if ("스태미너".equals(stat)) {
                Stamina = stat_value1;
            } else if ("몸싸움".equals(stat)) {
                Strength = stat_value1;
            } else if ("밸런스".equals(stat)) {
                Balance = stat_value1;
            } else if ("짧은 패스".equals(stat)) {
                Short_Pass = stat_value1;
            } else if ("긴 패스".equals(stat)) {
                Long_Pass = stat_value1;
            } else if ("크로스".equals(stat)) {
                Crossing = stat_value1;
            } else if ("볼 컨트롤".equals(stat)) {
                Ball_Control = stat_value1;
            } else if ("드리블".equals(stat)) {
                Dribbling = stat_value1;
            } else if ("가로채기".equals(stat)) {
                Interceptions = stat_value1;
            } else if ("시야".equals(stat)) {
                Vision = stat_value1;
            } else if ("슬라이딩 태클".equals(stat)) {
                Slide_Tackle = stat_value1;
            } else if ("태클".equals(stat)) {
                Stand_Tackle = stat_value1;
            } else if ("대인 수비".equals(stat)) {
                Marking = stat_value1;
            } else if ("적극성".equals(stat)) {
                Aggression = stat_value1;
            } else if ("GK 다이빙".equals(stat)) {
                GK_Diving = stat_value1;
            } else if ("GK 핸들링".equals(stat)) {
                GK_Handling = stat_value1;
            } else if ("GK 골킥".equals(stat)) {
                GK_Kicking = stat_value1;
            } else if ("GK 반응속도".equals(stat)) {
                GK_Reflexes = stat_value1;
            } else if ("GK 위치선정".equals(stat)) {
                GK_Positioning = stat_value1;
            }
        }
    }


    // Weighted average of the stats for the position, plus level and build-up bonuses
    public int getPositionOverall(String position){
        // Stays 0 for a position none of the branches recognise, so such a position gets only the
        // level and build-up bonuses.
        int overall=0;
        if ("GK".equalsIgnoreCase(position)){
            overall = ((GK_Positioning * 21 + GK_Reflexes * 21 + GK_Kicking * 5 + GK_Handling * 21 + GK_Diving * 21 + Reactions * 11) ) / 100;
        }
        else if ((position.equalsIgnoreCase("SW"))){
            overall = (Aggression * 8 + Marking * 15 + Slide_Tackle * 15 + Stand_Tackle * 15 + Interceptions * 8 + Ball_Control * 5 + Short_Pass * 5 + Strength * 10 + Jumping * 4 + Reactions * 5 + Heading * 10) / 100;
        }
        else if ((position.equalsIgnoreCase("LWB")) || (position.equalsIgnoreCase("RWB"))){
            overall = (Marking * 7 + Slide_Tackle * 11 + Stand_Tackle * 8 + Dribbling * 4 + Interceptions * 12 + Ball_Control * 8 + Crossing * 12 + Short_Pass * 10 + Stamina * 10 + Reactions * 8 + Acceleration * 4 + Sprint_Speed * 6) / 100;
        }
        else if ((position.equalsIgnoreCase("LB")) || (position.equalsIgnoreCase("RB"))){
            overall = (Marking * 8 + Slide_Tackle * 14 + Stand_Tackle * 11 + Interceptions * 12 + Ball_Control * 7 + Crossing * 9 + Short_Pass * 7 + Stamina * 8 + Reactions * 8 + Acceleration * 5 + Sprint_Speed * 7 + Heading * 4) / 100;
        }
        else if ((position.equalsIgnoreCase("RCB")) || (position.equalsIgnoreCase("LCB")) || (position.equalsIgnoreCase("CB"))){
            overall = (Aggression * 7 + Marking * 14 + Slide_Tackle * 17 + Stand_Tackle * 10 + Interceptions * 13 + Ball_Control * 4 + Short_Pass * 5 + Strength * 10 + Jumping * 3 + Reactions * 5 + Sprint_Speed * 2 + Heading * 10) / 100;
        }
        else if ((position.equalsIgnoreCase("CDM")) || (position.equalsIgnoreCase("RDM")) || (position.equalsIgnoreCase("LDM"))){
            overall = (Aggression * 5 + Marking * 9 + Slide_Tackle * 5 + Stand_Tackle * 12 + Vision * 4 + Interceptions * 14 + Ball_Control * 10 + Long_Pass * 10 + Short_Pass * 14 + Strength * 4 + Stamina * 6 + Reactions * 7) / 100;
        }
        else if ((position.equalsIgnoreCase("CM")) || (position.equalsIgnoreCase("RCM")) || (position.equalsIgnoreCase("LCM"))){
            overall = (Stand_Tackle * 5 + Vision * 13 + Interceptions * 5 + Dribbling * 7 + Ball_Control * 14 + Long_Pass * 13 + Short_Pass * 17 + Stamina * 6 + Reactions * 8 + Att_Position * 6 + Long_Shots * 4 + Finishing * 2) / 100;
        }
        else if ((position.equalsIgnoreCase("CAM")) || (position.equalsIgnoreCase("RAM")) || (position.equalsIgnoreCase("LAM"))){
            overall = (Vision * 14 + Dribbling * 13 + Ball_Control * 15 + Long_Pass * 4 + Short_Pass * 16 + Reactions * 7 + Agility * 3 + Acceleration * 4 + Sprint_Speed * 3 + Att_Position * 9 + Long_Shots * 5 + Finishing * 7) / 100;
        }else if ((position.equalsIgnoreCase("LM")) || (position.equalsIgnoreCase("RM"))){
            overall = (Vision * 7 + Dribbling * 15 + Ball_Control * 13 + Crossing * 10 + Long_Pass * 5 + Short_Pass * 11 + Stamina * 5 + Reactions * 7 + Acceleration * 7 + Sprint_Speed * 6 + Att_Position * 8 + Finishing * 6) / 100;
        }
        else if ((position.equalsIgnoreCase("RW")) || (position.equalsIgnoreCase("LW"))){
            overall = ((Vision * 6 + Dribbling * 16 + Ball_Control * 14 + Crossing * 9 + Short_Pass * 9 + Reactions * 7 + Agility * 3 + Acceleration * 7 + Sprint_Speed * 6 + Att_Position * 9 + Long_Shots * 4 + Finishing * 10)) / 100;
        }
        else if ((position.equalsIgnoreCase("CF")) || (position.equalsIgnoreCase("LF")) || (position.equalsIgnoreCase("RF"))){
            overall = (Vision * 8 + Dribbling * 14 + Ball_Control * 15 + Short_Pass * 9 + Reactions * 9 + Acceleration * 5 + Sprint_Speed * 5 + Att_Position * 13 + Heading * 2 + Long_Shots * 4 + Shot_Power * 5 + Finishing * 11) / 100;
        }
        else if ((position.equalsIgnoreCase("ST")) || (position.equalsIgnoreCase("RS")) || (position.equalsIgnoreCase("LS"))){
            // ST weights also total 100 (7+10+5+5+8+4+5+13+10+2+3+10+18), so a player with every
            // input at 70 gets 70 before bonuses.
            overall = (Dribbling * 7 + Ball_Control * 10 + Short_Pass * 5 + Strength * 5 + Reactions * 8 + Acceleration * 4 + Sprint_Speed * 5 + Att_Position * 13 + Heading * 10 + Volleys * 2 + Long_Shots * 3 + Shot_Power * 10+ Finishing * 18) / 100;
        }
        // The same level and build-up bonus is added to every position, so changing either shifts
        // all ratings by the same amount.
        return getLevelBuild(overall);
    }
    int getLevelBuild(int stat){
        // For example a getLevel of 3, a converted build-up of 2 and a weighted rating of 80 give
        // 85.
        return getLevelUp() + getBuildUp() + stat;
    }
    int getLevelUp(){
        return SinglePlayerActivity.resultp.getLevel();
    }
    int getBuildUp(){
        return Utils.getBuildUp(SinglePlayerActivity.resultp.getBuildup());
    }

    /**
     * Rebuilds the position labels and ratings from the current fields and level/build-up values,
     * then installs a new adapter on the overall spinner.
     */
    void updateOverAll( ) {
        categories3 = new ArrayList<String>();
        // Index 0 is the overall label, paired with an empty value in stats so both lists keep the
        // same indices.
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
        // Empty value for the overall entry at index 0.
        stats.add("");
        // Ratings are added in the same order as the labels above; a position added to one list
        // must be added to the other at the same index.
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




        spinnerStatsAdapter = new SpinnerStatsAdapter(mContext, categories3, stats);
        spinnereachstat.setAdapter(spinnerStatsAdapter);
        // Setting a new adapter resets the selection, so the index saved by
        // CustomOnItemSelectedListener3 is applied again.
        spinnereachstat.setSelection(spinnereachstatSelect);
    }

}
