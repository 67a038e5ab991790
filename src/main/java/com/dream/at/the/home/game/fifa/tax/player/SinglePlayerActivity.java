/*
 * Shows the detail screen for one player. onCreate copies the launching Intent's extras into the
 * shared static Player resultp and draws the name and images. It then starts JsoupListView, which
 * fetches the rest of the details by id off the main thread. When the fetch ends, onPostExecute
 * closes the screen if the result is null; otherwise updatePlayerStat fills the profile views and
 * only then attaches the pager adapter, so the four pages are built once the data is in place. The
 * four buttons move the pager to pages 0 to 3, and Google sign-in results are exchanged for a
 * Firebase credential, with every auth change refreshing the profile through
 * playerViewAdapter.updateProfile.
 */
package com.dream.at.the.home.game.fifa.tax.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.at.the.home.game.fifa.tax.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import org.jsoup.select.Elements;

public class SinglePlayerActivity extends FragmentActivity implements View.OnClickListener  {
    playerViewAdapter mCustomPagerAdapter;
    ViewPager mViewPager;

    ImageView playerimage;
    ImageView seasonimage;
    TextView playername;
    TextView playernation;
    TextView playerteam;
    RatingBar ratingBar;
    TextView birthday;
    TextView body1View;
    TextView footView;

    Button statlistbutton;
    Button charbutton;
    Button pricebutton;
    Button commentbutton;

    public TextView position1;
    public TextView ability1;
    public TextView position2;
    public TextView ability2;
    public TextView position3;
    public TextView ability3;
    String id,name,value,image,weight,height,season;

    /**
     * Shared with other classes: SinglestatsListViewAdapter reads level and build-up from it.
     * doInBackground replaces it with the fetch result, so it always holds the player of the most
     * recently loaded screen, and it is null after a failed fetch.
     */
    static Player resultp;

    static FirebaseAuth mAuth;
    static FirebaseAuth.AuthStateListener mAuthListener;
    static GoogleApiClient mGoogleApiClient;
    /**
     * Request code that onActivityResult matches, so a sign-in launched for a result is only
     * handled if it uses this same value.
     */
    static final int RC_SIGN_IN = 1001;
    /**
     * Set in onCreate and passed to enableAutoManage in initFirebaseAuth, so the API client's
     * connection follows this activity's lifecycle.
     */
    static FragmentActivity activity;

    // Adview
    AdView adView;
    static FirebaseDatabase mFirebaseDatabase;
    static DatabaseReference mDatabaseReference;
    static ChildEventListener mChildEventListener;

    Context mContext;

    //for Jsoup
    ProgressDialog mProgressDialog;
    JsoupListView jsoupListView;
    /**
     * Base detail-page address; onCreate appends the player id once per instance, giving the page
     * that the background task reads.
     */
    String url_org="http://fifaonline3.nexon.com/datacenter/player/view.aspx?id=";
    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        activity = this;

        setContentView(R.layout.viewplayerstat);

        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        Intent intent = getIntent(); // 데이터 수신
        id = intent.getStringExtra("ID");
        name = intent.getStringExtra("NAME");
        value = intent.getStringExtra("VALUE");
        image = intent.getStringExtra("IMAGE");
        weight = intent.getStringExtra("WEIGHT");
        height = intent.getStringExtra("HEIGHT");
        season = intent.getStringExtra("SEASON");

        // A fresh Player seeded with the Intent fields, so the background fetch can start from
        // these values and fill in the remaining details.
        resultp = new Player();
        resultp.setid(id);
        resultp.setName(name);
        resultp.setvalue(value);
        resultp.setImage(image);
        resultp.setweight(weight);
        resultp.setHeight(height);
        resultp.setseason(season);

        //textview
        playername =(TextView) findViewById(R.id.playername);
        playerimage =(ImageView) findViewById(R.id.playerimage);
        seasonimage =(ImageView) findViewById(R.id.seasonimage);
        playernation =(TextView) findViewById(R.id.playernation);
        playerteam =(TextView) findViewById(R.id.playerteam);
        ratingBar =(RatingBar) findViewById(R.id.ratingBar);
        birthday =(TextView) findViewById(R.id.birthday);
        body1View =(TextView) findViewById(R.id.body1View);
        footView =(TextView) findViewById(R.id.footView);
        body1View =(TextView) findViewById(R.id.body1View);
        position1 =(TextView) findViewById(R.id.position1);
        position2 =(TextView) findViewById(R.id.position2);
        position3 =(TextView) findViewById(R.id.position3);
        ability1 =(TextView) findViewById(R.id.ability1);
        ability2 =(TextView) findViewById(R.id.ability2);
        ability3 =(TextView) findViewById(R.id.ability3);

        // For example, id "12345" is appended to the base to give the page for that player; a
        // missing ID extra would append the text "null".
        url_org = url_org + id;


        playername.setText(name);
        // Picasso rejects an empty image path; the image then stays empty.
        try {
            Picasso.with(mContext).load(image).into(playerimage);
        } catch (IllegalArgumentException e) {
        }
        // The season badge URL is derived from the season string via Utils, so it can be drawn
        // before the fetch finishes.
        String image_url = Utils.getSeasonImage(resultp.getseason());
        Picasso.with(mContext).load(image_url).into(seasonimage);

        // Started before the buttons and pager are looked up; this still works because
        // onPostExecute runs on the main thread only after onCreate has returned, so mViewPager is
        // set by then.
        jsoupListView = new JsoupListView();
        jsoupListView.execute();

        statlistbutton =(Button) findViewById(R.id.statlistbutton);
        statlistbutton.setOnClickListener(this);
        charbutton =(Button) findViewById(R.id.charbutton);
        charbutton.setOnClickListener(this);
        pricebutton =(Button) findViewById(R.id.pricebutton);
        pricebutton.setOnClickListener(this);
        commentbutton =(Button) findViewById(R.id.commentbutton);
        commentbutton.setOnClickListener(this);

        // The statistics button starts selected to match page 0, the pager's first page.
        statlistbutton.setSelected(true);
        charbutton.setSelected(false);
        pricebutton.setSelected(false);
        commentbutton.setSelected(false);



        // Built now but attached to the pager only in updatePlayerStat, after the fetched details
        // are in resultp.
        mCustomPagerAdapter = new playerViewAdapter(this);


        mViewPager = (ViewPager)findViewById(R.id.pager);


        // Must run in onCreate because onStart registers mAuthListener with mAuth, and both are
        // created here.
        initFirebaseAuth();
    }

    @Override
    public void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mAuthListener != null){
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if( mDatabaseReference != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
        // A detail fetch still running ends with the screen, and so does its dialog.
        jsoupListView.cancel(true);
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Each button moves the pager to its page (0 statistics, 1, 2, 3 in button order) with
        // animation and marks only itself selected, clearing the other three.
        switch (view.getId()) {
            case R.id.statlistbutton:
                mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(0, true);
                statlistbutton.setSelected(true);
                charbutton.setSelected(false);
                pricebutton.setSelected(false);
                commentbutton.setSelected(false);
                break;
            case R.id.charbutton:
                mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(1, true);
                statlistbutton.setSelected(false);
                charbutton.setSelected(true);
                pricebutton.setSelected(false);
                commentbutton.setSelected(false);
                break;
            case R.id.pricebutton:
                mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(2, true);
                statlistbutton.setSelected(false);
                charbutton.setSelected(false);
                pricebutton.setSelected(true);
                commentbutton.setSelected(false);
                break;
            case R.id.commentbutton:
                mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(3, true);
                statlistbutton.setSelected(false);
                charbutton.setSelected(false);
                pricebutton.setSelected(false);
                commentbutton.setSelected(true);
                break;
        }
    }
    /**
     * Clears the player's stat list, then reads each element's spans: the first span is the stat
     * name and the second its whole-number value, stored at index i. For example, spans "Speed"
     * and "87" at i = 0 give setstats(0, "Speed", 87, 0, 1, 1). Text that is not an integer throws
     * NumberFormatException, and an element with fewer than two spans throws an index exception;
     * neither is caught here.
     */
    public void stats(Elements statselement, int postcheck){
        int stats_value1_output;
        String stats_name=null;
        resultp.setstatsinit();
        for (int i=0; i<statselement.size(); i++){
            Elements stats_element = statselement.get(i).select("span");
            stats_name = stats_element.get(0).text();
            stats_value1_output=Integer.valueOf(stats_element.get(1).text());// 전체능력치 출력

            resultp.setstats(i,stats_name,stats_value1_output,0,1,1);
        }
    }
    void updatePlayerStat(){
        // The skill text is parsed as a whole number of stars, such as "4" giving 4; any text that
        // is not an integer falls back to one star.
        try {
            ratingBar.setRating(Integer.valueOf(resultp.getskill()));
        }catch (NumberFormatException e) {
            ratingBar.setRating(1);
        }


        birthday.setText(resultp.getBirth().toString());
        playernation.setText(resultp.getNation().toString());
        playerteam.setText(resultp.getTeam().toString());

        // For example, height "180" and weight "75" give "180cm    75kg    " followed by the foot
        // value.
        String body = resultp.getHeight()+"cm    "+ resultp.getweight()+"kg    "+resultp.getfoot();
        body1View.setText(body);

        // The first position is always styled and labeled; the second and third only when
        // non-empty, so otherwise those views keep their layout defaults.
        position1.setBackground(Utils.getPostionDrawable(mContext,resultp.getposition1()));
        if (!"".equals(resultp.getposition2()))
            position2.setBackground(Utils.getPostionDrawable(mContext,resultp.getposition2()));
        if (!"".equals(resultp.getposition3()))
            position3.setBackground(Utils.getPostionDrawable(mContext,resultp.getposition3()));

        position1.setText(resultp.getposition1());
        if (!"".equals(resultp.getposition2()))
            position2.setText(resultp.getposition2());
        if (!"".equals(resultp.getposition3()))
            position3.setText(resultp.getposition3());

        ability1.setText(resultp.getability1().toString());
        ability2.setText(resultp.getability2().toString());
        ability3.setText(resultp.getability3().toString());

        // Attaching the adapter here creates the pages only after the details are loaded;
        // notifyDataSetChanged makes an already attached pager redraw its pages.
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Google sign-in request is handled; any other request code is ignored.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase

                GoogleSignInAccount account = result.getSignInAccount();
                // The ID token is available because initFirebaseAuth requests it with the web
                // client id; Firebase then signs in with that credential.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(),null);
                mAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // Only failure is reported here; on success the auth-state
                                // listener fires and refreshes the profile.
                                if (!task.isSuccessful()) {
                                    Toast.makeText(SinglePlayerActivity.this,"Authentication failed.",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                // Google Sign In failed, update UI appropriately
                playerViewAdapter.updateProfile();
            }

        }

    }

    /**
     * Creates the Firebase auth instance, Google sign-in options asking for an ID token and the
     * email, an API client auto-managed by the activity, and a listener that refreshes the
     * adapter's profile on every auth-state change.
     */
    private void initFirebaseAuth(){
        mAuth = FirebaseAuth.getInstance();// 일단 초기화 하고 보자~~~
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mContext.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                } )
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        mAuthListener= new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                playerViewAdapter.updateProfile();
            }
        };
    }

    /**
     * Loads the player's details off the main thread: a dialog is shown first, the fetch runs in
     * the background, and the result either fills the screen or closes it.
     */
    private class JsoupListView extends AsyncTask<Void, Void, Player> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in an activity field so onDestroy can dismiss it if the screen ends while
            // loading.
            mProgressDialog = new ProgressDialog(SinglePlayerActivity.this);
            mProgressDialog.setTitle("loading details");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();

        }

        @Override
        protected Player doInBackground(Void... params) {
            // The shared player is replaced by whatever Utils returns, so a null here also leaves
            // resultp null.
            resultp = Utils.getJsoup(resultp,url_org,Utils.SINGLEPLAYER);
            return resultp;
        }

        @Override
        protected void onPostExecute(Player Playerinfo) {

            // A null result means the details could not be loaded, so the dialog is removed and
            // the screen closes.
            if (Playerinfo == null) {
                // dismiss throws IllegalArgumentException when the dialog's window is no longer
                // attached; that case is ignored.
                try {
                    mProgressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
                finish();
            } else {
                // The views are filled before the dialog goes away, so the user never sees the
                // half-filled screen.
                updatePlayerStat();
                try {
                    mProgressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

}
