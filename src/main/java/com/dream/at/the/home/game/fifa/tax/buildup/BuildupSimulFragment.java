/*
 * Simulates combining two copies of one player at build-up levels 0 to 9. It shows a
 * success-chance range, the ability and price of each card and of the result, and an optional
 * build-up point figure, then plays an animated build that draws a random number against a
 * probability table. JsoupListView fetches player data from url into the static resultp, and its
 * onPostExecute calls updatePlayerStat, which fills all four cards and then updateBuildupProb. The
 * build animation is a chain of mHandler messages 0 and 1 that re-post themselves every 15 ms.
 * initAnimation stops the chain by clearing buildupRunning, and most user actions end up calling
 * it through updateBuildupProb.
 */
package com.dream.at.the.home.game.fifa.tax.buildup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.dream.at.the.home.game.fifa.tax.player.Player;
import com.dream.at.the.home.game.fifa.tax.player.PlayerSearchListActivity;
import com.dream.at.the.home.game.fifa.tax.player.Utils;
import com.dream.at.the.home.game.fifa.tax.util.CalUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimerTask;

public class BuildupSimulFragment extends Fragment {
    LinearLayout LinearLayoutimageView1;
    LinearLayout LinearLayoutimageView2;
    LinearLayout LinearLayoutimageView4;
    LinearLayout LinearLayout3;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ProgressDialog mProgressDialog;
    Context mContext;
    Button increase;
    Button decrease;
    Button increase2;
    Button decrease2;
    Button changePlayer;
    Button btn;

    /**
     * When buildUpPoint is true, both the displayed chance and the chance actually drawn against
     * are multiplied by 1.5, and buildUpPointtext is shown.
     */
    Switch buildUpPointSW;
    boolean buildUpPoint = false;
    TextView buildUpPointtext;

    /**
     * Static player shared by every method here. doInBackground replaces it on a worker thread,
     * and the UI methods read it afterwards. If its ability or price fields are missing, the try
     * blocks that read it skip the rest of their updates.
     */
    public static Player resultp = new Player();

    TextView playername;
    TextView playername2;
    TextView playername3;
    TextView playername4;
    public TextView position1;
    public TextView position2;
    public TextView position3;
    public TextView position4;
    public TextView ability1;
    public TextView ability2;
    public TextView ability3;
    public TextView ability4;
    public TextView price;
    public TextView price2;
    public TextView price3;
    public TextView price4;
    TextView build1;
    TextView build2;
    TextView probility;

    String sampleimg_default = "http://s.nx.com/s2/game/fo3/obt/externalassets/players/p30037576.png";
    String sampleimg_base = "http://s.nx.com/s2/game/fo3/obt/externalassets/players/p";
    String sampleimg = sampleimg_default;

    String url_default = "http://fifaonline3.nexon.com/datacenter/player/view.aspx?id=30037576";
    /**
     * url is the page JsoupListView fetches. onResume rebuilds it as url_base followed by the
     * chosen ID, and sampleimg is the image that updatePlayerStat loads into all four cards.
     */
    String url = url_default;
    String url_base = "http://fifaonline3.nexon.com/datacenter/player/view.aspx?id=";
    String id_default = "30037576";

    /**
     * The idle pair sways card one 70 px right and card two 70 px left. The build pair further
     * down slides card one 270 px right and card two 270 px left, so the cards meet in the middle.
     */
    TranslateAnimation animation_move = new TranslateAnimation(0, 70, 0, 0);
    final Animation alphaAnimation = new AlphaAnimation(1.0f, 1.7f);
    final Animation alphabuildAnimation = new AlphaAnimation(1.0f, 1.0f);

    TranslateAnimation animation_build_move2 = new TranslateAnimation(0, -270, 0, 0);
    final Animation alphaAnimation2 = new AlphaAnimation(1.0f, 1.7f);
    final Animation alphabuildAnimation2 = new AlphaAnimation(1.0f, 1.0f);

    TranslateAnimation animation_build_move = new TranslateAnimation(0, 270, 0, 0);
    TranslateAnimation animation_move2 = new TranslateAnimation(0, -70, 0, 0);

    /**
     * Length in ms of each build slide. The existing timing comment in the button listener relies
     * on it being longer than the 3050 ms at which the result phase starts.
     */
    int buildupTime = 3500;
    /**
     * Build-up levels of the two source cards. The buttons keep each one in 0..9 because they
     * index the ten rows and columns of buildupProbability; both start at 1.
     */
    int mbuildUp1 = 1;
    int mbuildUp2 = 1;
    AnimationSet init1;
    AnimationSet init2;

    Animation buildShake;
    /**
     * Brightness counters for the build. Message 0 adds 3 to buildPreAnimations per step, and
     * message 1 adds 5 to buildAnimations per step. Both are reset to 0 on each build click.
     */
    private int buildPreAnimations = 0;
    private int buildAnimations = 0;

    /**
     * Extra delay in ms added after each 2000 and 3000 ms post before the first handler message is
     * sent.
     */
    private final int delayTime = 50;
    /**
     * Starts true, but initAnimation sets it false during onCreateView. Only a build click turns
     * it on again.
     */
    boolean buildupRunning = true;
    /** Counts the builds started, so steps queued by an earlier one do nothing. */
    int buildupCount = 0;
    /**
     * Success chance in percent, indexed [mbuildUp1][mbuildUp2]. Row 0 and column 0 are all 100,
     * so combining with a level-0 card always succeeds. The first level is the row, so swapping
     * levels can change the value: [6][7] is 13.2 while [7][6] is 19.8.
     */
    double[][] buildupProbability = new double[][]{
            {100, 100, 100, 100, 100, 100, 100, 100, 100, 100},
            {100, 81.6, 54.4, 36.3, 24.2, 16.1, 10.8, 7.2, 4.8, 3.2},
            {100, 54.4, 66.7, 44.4, 29.6, 19.8, 13.2, 8.8, 5.9, 3.9},
            {100, 36.3, 44.4, 54.4, 36.3, 24.2, 16.1, 10.8, 7.2, 4.8},
            {100, 24.2, 29.6, 36.3, 44.4, 29.6, 19.8, 13.2, 8.8, 5.9},
            {100, 16.1, 24.2, 24.2, 29.6, 36.3, 24.2, 16.1, 10.8, 7.2},
            {100, 10.8, 13.2, 16.1, 19.8, 24.2, 29.6, 13.2, 13.2, 8.8},
            {100, 7.2, 8.8, 10.8, 13.2, 16.1, 19.8, 24.2, 16.1, 10.8},
            {100, 4.8, 5.9, 7.2, 8.8, 10.8, 13.2, 16.1, 19.8, 13.2},
            {100, 3.2, 3.9, 4.8, 5.9, 7.2, 8.8, 10.8, 13.2, 16.1}
    };

    /**
     * Each entry is the first table's entry times 1.5 (81.6 becomes 122.4, 66.7 becomes 100.05),
     * with row and column 0 kept at 100. buildup and updateBuildupProb apply the 1.5 factor to the
     * first table themselves rather than reading this one.
     */
    double[][] buildupProbability2 = new double[][]{

            {100, 100, 100, 100, 100, 100, 100, 100, 100, 100},

            {100, 122.4, 81.6, 54.45, 36.3, 24.15, 16.2, 10.8, 7.2, 4.8},

            {100, 81.6, 100.05, 66.6, 44.4, 29.7, 19.8, 13.2, 8.85, 5.85},

            {100, 54.45, 66.6, 81.6, 54.45, 36.3, 24.15, 16.2, 10.8, 7.2},

            {100, 36.3, 44.4, 54.45, 66.6, 44.4, 29.7, 19.8, 13.2, 8.85},

            {100, 24.15, 36.3, 36.3, 44.4, 54.45, 36.3, 24.15, 16.2, 10.8},

            {100, 16.2, 19.8, 24.15, 29.7, 36.3, 44.4, 19.8, 19.8, 13.2},

            {100, 10.8, 13.2, 16.2, 19.8, 24.15, 29.7, 36.3, 24.15, 16.2},

            {100, 7.2, 8.85, 10.8, 13.2, 16.2, 19.8, 24.15, 29.7, 19.8},

            {100, 4.8, 5.85, 7.2, 8.85, 10.8, 13.2, 16.2, 19.8, 24.15}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first fetch starts here with url, which is url_default unless onResume has already
        // replaced it.
        mContext = this.getContext();

        new JsoupListView().execute();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Re-fetches only when changePlayerActivity has raised the flag and the search screen left
        // a non-empty ID. The flag is cleared whether or not the fetch ran, so later resumes keep
        // the current player.
        if (PlayerSearchListActivity.buildupSimul && !PlayerSearchListActivity.buildupSimulID.isEmpty()) {
            url = url_base + PlayerSearchListActivity.buildupSimulID;
            sampleimg = PlayerSearchListActivity.buildupSimulImage;
            new JsoupListView().execute();
        }
        PlayerSearchListActivity.buildupSimul = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buildup_simul, null);

        LinearLayoutimageView1 = (LinearLayout) view.findViewById(R.id.LinearLayoutimageView);
        LinearLayoutimageView2 = (LinearLayout) view.findViewById(R.id.LinearLayoutimageView2);

        LinearLayoutimageView4 = (LinearLayout) view.findViewById(R.id.LinearLayoutimageView4);
        LinearLayout3 = (LinearLayout) view.findViewById(R.id.LinearLayout3);

        probility = (TextView) view.findViewById(R.id.probility);

        imageView1 = (ImageView) view.findViewById(R.id.imageView);
        imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view.findViewById(R.id.imageView4);
        // The result card stays hidden until the first message-1 step of a build shows it.
        LinearLayoutimageView4.setVisibility(View.GONE);
        playername = (TextView) view.findViewById(R.id.playername);
        playername2 = (TextView) view.findViewById(R.id.playername2);
        playername3 = (TextView) view.findViewById(R.id.playername3);
        playername4 = (TextView) view.findViewById(R.id.playername4);
        position1 = (TextView) view.findViewById(R.id.position);
        position2 = (TextView) view.findViewById(R.id.position2);
        position3 = (TextView) view.findViewById(R.id.position3);
        position4 = (TextView) view.findViewById(R.id.position4);
        ability1 = (TextView) view.findViewById(R.id.ability);
        ability2 = (TextView) view.findViewById(R.id.ability2);
        ability3 = (TextView) view.findViewById(R.id.ability3);
        ability4 = (TextView) view.findViewById(R.id.ability4);
        price = (TextView) view.findViewById(R.id.price);
        price2 = (TextView) view.findViewById(R.id.price2);
        price3 = (TextView) view.findViewById(R.id.price3);
        price4 = (TextView) view.findViewById(R.id.price4);
        build1 = (TextView) view.findViewById(R.id.build1);
        build2 = (TextView) view.findViewById(R.id.build2);
        increase = (Button) view.findViewById(R.id.increase);
        decrease = (Button) view.findViewById(R.id.decrease);

        increase2 = (Button) view.findViewById(R.id.increase2);
        decrease2 = (Button) view.findViewById(R.id.decrease2);
        changePlayer = (Button) view.findViewById(R.id.changePlayer);

        // Starts both level labels at 1 to match mbuildUp1 and mbuildUp2.
        build1.setText(Integer.toString(mbuildUp1));
        build2.setText(Integer.toString(mbuildUp2));

        // Each level button stops at 9 or 0 and then calls updateBuildupProb. That call also
        // re-enables the build button and resets the animations, so a level change during a build
        // stops that build.
        increase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mbuildUp1 < 9) {
                    mbuildUp1 = mbuildUp1 + 1;
                    updateBuildupProb(mbuildUp1, mbuildUp2);
                    build1.setText(Integer.toString(mbuildUp1));
                }
            }
        });

        decrease.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mbuildUp1 > 0) {
                    mbuildUp1 = mbuildUp1 - 1;
                    updateBuildupProb(mbuildUp1, mbuildUp2);
                    build1.setText(Integer.toString(mbuildUp1));
                }
            }
        });

        increase2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mbuildUp2 < 9) {
                    mbuildUp2 = mbuildUp2 + 1;
                    updateBuildupProb(mbuildUp1, mbuildUp2);
                    build2.setText(Integer.toString(mbuildUp2));
                }
            }
        });

        decrease2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mbuildUp2 > 0) {
                    mbuildUp2 = mbuildUp2 - 1;
                    updateBuildupProb(mbuildUp1, mbuildUp2);
                    build2.setText(Integer.toString(mbuildUp2));
                }
            }
        });

        changePlayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                changePlayerActivity();
            }
        });

        buildUpPointSW = (Switch) view.findViewById(R.id.buildUpPointSW);
        buildUpPointtext = (TextView) view.findViewById(R.id.buildUpPointtext);
        buildUpPointtext.setVisibility(View.INVISIBLE);
        buildUpPointSW.setChecked(false);
        // Both branches recompute the chance. On enable, updateBuildupPoint runs before
        // updateBuildupProb, which calls it again at its end.
        buildUpPointSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    buildUpPoint = true;
                    buildUpPointtext.setVisibility(View.VISIBLE);
                    updateBuildupPoint();
                    updateBuildupProb(mbuildUp1, mbuildUp2);
                } else {
                    buildUpPoint = false;
                    buildUpPointtext.setVisibility(View.INVISIBLE);
                    updateBuildupProb(mbuildUp1, mbuildUp2);
                }
            }
        });

        btn = (Button) view.findViewById(R.id.button);

        // Runs before any fetch has finished, so resultp may still be empty. The ability and price
        // updates then land in their catch blocks and only the chance text is set.
        updateBuildupProb(mbuildUp1, mbuildUp2);
        buildShake = AnimationUtils.loadAnimation(mContext, R.anim.shakeanim);

        btn.setEnabled(true);
        // A build first resets to the idle state, then disables the button and hides the source
        // card details. The disable must come after updateBuildupProb, which re-enables the
        // button. buildupRunning is set true only after both calls, because each of them runs
        // initAnimation, which clears it.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                initAnimation();
                updateBuildupProb(mbuildUp1, mbuildUp2);
                btn.setEnabled(false);
                position1.setVisibility(View.GONE);
                position2.setVisibility(View.GONE);
                ability1.setVisibility(View.GONE);
                ability2.setVisibility(View.GONE);
                playername4.setVisibility(View.INVISIBLE);
                price4.setVisibility(View.INVISIBLE);

                buildupRunning = true;
                // Captured per click so the delayed runnables below can tell whether a newer build
                // has started.
                final int build = ++buildupCount;

                // The idle sway animations are cancelled before the build slides start on the same
                // layouts.
                animation_move.cancel();
                alphaAnimation.cancel();
                animation_move2.cancel();
                alphaAnimation2.cancel();

                view.clearAnimation();
                LinearLayoutimageView1.startAnimation(buildAnimation1());
                LinearLayoutimageView2.startAnimation(buildAnimation2());
                // Counters are zeroed before the delayed runnables fire, so each build starts from
                // the same brightness.
                buildAnimations = 0;
                buildPreAnimations = 0;

                // Brightening of the source cards starts about 2050 ms after the click (2000 plus
                // delayTime), and the result phase about 3050 ms after. Both start inside the 3500
                // ms build move. Each step checks buildupRunning and that no newer build has
                // started when it fires, so a reset in between stops the chain.
                imageView4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (buildupRunning && build == buildupCount) {
                            // This Handler is created inside a runnable posted to a view, so it
                            // binds to the main looper. The message it sends later therefore
                            // reaches mHandler's callback on the UI thread.
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(0);
                                }
                            };
                            handler.postDelayed(runnable, delayTime);
                        }
                    }
                }, 2000);

                imageView4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (buildupRunning && build == buildupCount) {
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(1);
                                }
                            };
                            handler.postDelayed(runnable, delayTime);
                        }
                    }
                }, 3000);
            }
        });

        // Resets to the idle state. It clears card three's filters, recomputes the chance (which
        // runs initAnimation) and then runs initAnimation again. Clearing buildupRunning this way
        // ends any running message chain.
        Button btn2 = (Button) view.findViewById(R.id.button2);
        btn2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                imageView3.clearColorFilter();
                imageView3.getBackground().clearColorFilter();
                view.clearAnimation();
                updateBuildupProb(mbuildUp1, mbuildUp2);
                initAnimation();
            }
        });

        // The idle sway starts as soon as the view exists. mHandler is created after all listeners
        // are set but before any click can post to it.
        initAnimation();
        mHandler = new Handler(callback);

        CalUtil.showBannerAd(view);

        return view;
    }

    /**
     * Clearing buildupRunning makes the handler callback return false, so no further message is
     * re-posted and the build chain dies. The method then restores the idle layout: source cards
     * visible with details, result card hidden, filters cleared on cards one, two and four.
     */
    void initAnimation() {
        buildupRunning = false;

        position1.setVisibility(View.VISIBLE);
        position2.setVisibility(View.VISIBLE);
        ability1.setVisibility(View.VISIBLE);
        ability2.setVisibility(View.VISIBLE);
        LinearLayoutimageView1.setVisibility(View.VISIBLE);
        LinearLayoutimageView2.setVisibility(View.VISIBLE);
        LinearLayoutimageView4.setVisibility(View.GONE);
        imageView1.clearColorFilter();
        imageView2.clearColorFilter();
        imageView1.getBackground().clearColorFilter();
        imageView2.getBackground().clearColorFilter();

        imageView4.clearColorFilter();
        imageView4.getBackground().clearColorFilter();
        imageView4.clearAnimation();
        init1 = initAnimation1();
        init2 = initAnimation2();
        LinearLayoutimageView1.startAnimation(init1);
        LinearLayoutimageView2.startAnimation(init2);
    }

    /**
     * Reconfigures and reuses the same field animation objects on every call. Each runs 3000 ms
     * and reverses 10 times, so 11 passes last 33 s. fillAfter keeps card one at its final offset
     * afterwards.
     */
    AnimationSet initAnimation1() {
        animation_move.setDuration(3000);
        animation_move.setRepeatCount(10);
        animation_move.setRepeatMode(Animation.REVERSE);
        animation_move.setFillAfter(true);

        alphaAnimation.setDuration(3000);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(10);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        AnimationSet s1 = new AnimationSet(false);
        s1.addAnimation(animation_move);
        s1.addAnimation(alphaAnimation);

        return s1;
    }

    /**
     * Mirror of initAnimation1 for card two, swaying to the left.
     */
    AnimationSet initAnimation2() {
        animation_move2.setDuration(3000);
        animation_move2.setRepeatCount(10);
        animation_move2.setRepeatMode(Animation.REVERSE);
        animation_move2.setFillAfter(true);

        alphaAnimation2.setDuration(3000);
        alphaAnimation2.setInterpolator(new LinearInterpolator());
        alphaAnimation2.setRepeatCount(10);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);
        AnimationSet s2 = new AnimationSet(false);
        s2.addAnimation(animation_move2);
        s2.addAnimation(alphaAnimation2);

        return s2;
    }

    /**
     * A single 3500 ms slide with no repeat. fillAfter keeps the card shifted 270 px until the
     * next animation replaces it. The alpha part stays at 1.0 throughout.
     */
    AnimationSet buildAnimation1() {
        animation_build_move.setDuration(buildupTime);
        animation_build_move.setFillAfter(true);

        alphabuildAnimation.setDuration(buildupTime);
        alphabuildAnimation.setInterpolator(new LinearInterpolator());

        AnimationSet s1 = new AnimationSet(false);
        s1.addAnimation(animation_build_move);
        s1.addAnimation(alphabuildAnimation);

        return s1;
    }

    /**
     * Mirror of buildAnimation1, sliding card two 270 px to the left.
     */
    AnimationSet buildAnimation2() {
        animation_build_move2.setDuration(buildupTime);
        animation_build_move2.setFillAfter(true);

        alphabuildAnimation2.setDuration(buildupTime);
        alphabuildAnimation2.setInterpolator(new LinearInterpolator());

        AnimationSet s2 = new AnimationSet(false);
        s2.addAnimation(animation_build_move2);
        s2.addAnimation(alphabuildAnimation2);

        return s2;
    }

    /**
     * Assigned near the end of onCreateView. Every self-repeating runnable sends through it.
     */
    Handler mHandler;

    // what 0 brightens the two source cards, what 1 shakes the result card and then resolves the build-up
    Handler.Callback callback = new Handler.Callback() {
        // Returns false once buildupRunning is off, which stops both loops because nothing
        // re-posts. While running, each step schedules its own next message 15 ms later.
        public boolean handleMessage(Message msg) {
            if (buildupRunning) {
                if (msg.what == 1) {
                    // The first message-1 step swaps the two source cards for the result card and
                    // starts the shake.
                    if (buildAnimations == 0) {
                        LinearLayoutimageView1.setVisibility(View.GONE);
                        LinearLayoutimageView2.setVisibility(View.GONE);
                        LinearLayoutimageView4.setVisibility(View.VISIBLE);

                        position4.setVisibility(View.GONE);
                        ability4.setVisibility(View.GONE);
                        imageView4.startAnimation(buildShake);
                    }
                    // Steps run while buildAnimations is below 200, which is 40 steps of 5. The
                    // brightness offset grows from 120 plus buildPreAnimations; setBW turns the
                    // card fully white once the offset reaches 255.
                    if (buildAnimations < 200) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(1);
                            }
                        };
                        handler.postDelayed(runnable, 15);
                        setBW(imageView4, 120 + buildPreAnimations + buildAnimations);
                        buildAnimations = buildAnimations + 5;
                    } else if (buildAnimations >= 200) {
                        imageView4.clearAnimation();
                        buildupRunning = false;
                        position4.setVisibility(View.VISIBLE);
                        ability4.setVisibility(View.VISIBLE);
                        playername4.setVisibility(View.VISIBLE);
                        price4.setVisibility(View.VISIBLE);
                        btn.setEnabled(true);
                        try {
                            if (playerbuildup(mbuildUp1, mbuildUp2)) {
                                setLive(imageView4);
                                updatePrice(mbuildUp1, mbuildUp2);
                            } else {
                                setDead(imageView4);
                                price4.setText("0");
                                ability4.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), 0));
                            }
                        } catch (Exception ex) {
                        }
                    }
                } else if (msg.what == 0) {
                    // Source-card brightening continues while buildAnimations is below 20. It
                    // therefore overlaps the result phase for its first four steps (0, 5, 10, 15)
                    // and then stops re-posting.
                    if (buildAnimations < 20) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(0);
                            }
                        };
                        handler.postDelayed(runnable, 15);
                        // The offset is 120 plus buildPreAnimations. After 45 steps it reaches
                        // 255, and every pixel of the source cards is white.
                        setBW(imageView1, 120 + buildPreAnimations);
                        setBW(imageView2, 120 + buildPreAnimations);
                        buildPreAnimations = buildPreAnimations + 3;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Sends message 0 from a timer thread. The message is queued onto mHandler's looper, so the
     * callback still runs on the thread that created mHandler.
     */
    class buildPreparePlayer extends TimerTask {
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Same as buildPreparePlayer but sends message 1, the result-phase step.
     */
    class buildPlayer extends TimerTask {
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Removes filters from both the image and its background so the card shows in full colour.
     */
    private void setLive(ImageView iw) {
        iw.clearColorFilter();
        iw.getBackground().clearColorFilter();
    }

    /**
     * Saturation 0 makes the result image greyscale. Only the image drawable gets the filter; the
     * background was just cleared.
     */
    private void setDead(ImageView iw) {
        iw.clearColorFilter();
        iw.getBackground().clearColorFilter();
        ColorMatrix matrix2 = new ColorMatrix();
        matrix2.setSaturation(0);
        ColorMatrixColorFilter filter2 = new ColorMatrixColorFilter(matrix2);
        iw.setColorFilter(filter2);
    }

    /**
     * Each output colour channel is 0.33 × (R + G + B) plus brightness, and alpha is unchanged.
     * For example, pixel (90, 60, 30) at brightness 120 becomes about 179 grey, and any brightness
     * of 255 or more gives pure white. The same filter goes on the background and the image.
     */
    private void setBW(ImageView iv, float brightness) {
        float[] colorMatrix = {
                .33f, .33f, .33f, 0, brightness,
                .33f, .33f, .33f, 0, brightness,
                .33f, .33f, .33f, 0, brightness,
                0, 0, 0, 1, 0
        };

        ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        iv.getBackground().setColorFilter(colorFilter);
        iv.setColorFilter(colorFilter);
    }

    /**
     * Same grey-plus-brightness matrix as setBW, applied only to a layout's background drawable.
     */
    private void setBackgroundBW(LinearLayout iv, float brightness) {
        float[] colorMatrix = {
                .33f, .33f, .33f, 0, brightness,
                .33f, .33f, .33f, 0, brightness,
                .33f, .33f, .33f, 0, brightness,
                0, 0, 0, 1, 0
        };

        ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        iv.getBackground().setColorFilter(colorFilter);
    }

    Bitmap bmp, operation;

    /**
     * Expects the view's drawable to be a BitmapDrawable, or the cast fails. It builds a new
     * bitmap of the same size, pixel by pixel, in which every pixel is white and alpha is the
     * source alpha plus 100. The source and result are kept in bmp and operation.
     */
    public void setBright(ImageView view) {
        BitmapDrawable abmp = (BitmapDrawable) view.getDrawable();
        bmp = abmp.getBitmap();

        operation = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int p = bmp.getPixel(i, j);
                int r, g, b, alpha;
                int rBright, gBright, bBright, alphaBright;
                r = Color.red(p);
                g = Color.green(p);
                b = Color.blue(p);
                alpha = Color.alpha(p);

                rBright = r + 100;
                gBright = g + 100;
                bBright = b + 100;
                alphaBright = alpha + 100;

                r = g = b = 255;

                operation.setPixel(i, j, Color.argb(alphaBright, r, g, b));
            }
        }

        view.setImageBitmap(operation);
    }

    /**
     * Opens the connection, decodes the body into a bitmap and disconnects in the finally block
     * even if reading fails. It returns null on any IOException, and also when BitmapFactory
     * cannot decode the stream.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Success when a number from 0 to 99 is at most the chance. A chance of 81.6 succeeds on
     * 0..81, which is 82 of 100 values, and any chance of 100 or more always succeeds.
     */
    private boolean playerbuildup(int buildUp1, int buildUp2) {
        int a = randomNumber();
        double b = buildup(buildUp1, buildUp2);
        return a <= b;
    }

    private double buildup(int buildUp1, int buildUp2) {
        // z is 0..99. Values below 33 keep the chance (33 values), 33..65 raise it by 2 % (33
        // values), and 66..99 lower it by 2 % (34 values).
        int z = (int) (Math.random() * 100f);

        double v = 1;
        if (z < 33) {
            v = 1;
        } else if (z < 66) {
            v = 1.02;
        } else {
            v = 0.98;
        }
        return buildUpPoint ? buildupProbability[buildUp1][buildUp2] * v * 1.5 : buildupProbability[buildUp1][buildUp2] * v;
    }

    private int randomNumber() {
        return (int) (Math.random() * 100f);
    }

    /**
     * The displayed range uses its own random factor, separate from the one buildup draws at
     * resolve time, so the shown bounds can shift between calls. Prices are updated before
     * updateBuildupPoint because that method reads price3's text. The method also re-enables the
     * build button and resets the animation.
     */
    void updateBuildupProb(int buildUp1, int buildUp2) {
        String prob1S, prob2S, probS;
        double prob1, prob2, prob;
        prob = buildupProbability[buildUp1][buildUp2];
        if (buildUpPoint) {
            prob = prob * 1.5;
        }

        // The check runs before the random factor, so a table entry of 100, or 66.7 × 1.5 with
        // points enabled, shows a single 100 %.
        if (prob >= 100d) {
            probS = "100 %";
        } else {
            int z = (int) (Math.random() * 100f);
            double v = 1;
            if (z < 33) {
                v = 1;
            } else if (z < 66) {
                v = 1.02;
            } else {
                v = 0.98;
            }
            prob = prob * v;

            // Levels 1 and 2 with factor 1 give a chance of 54.4. The bounds are round(533.12)/10
            // = 53.3 and round(554.88)/10 = 55.5, shown as "53.3 % ~ 55.5 %".
            prob1 = Math.round(0.98 * prob * 10) / 10.0;
            prob2 = Math.round(1.02 * prob * 10) / 10.0;
            prob1S = Double.toString(prob1);
            prob2S = Double.toString(prob2);
            probS = prob1S + " % ~ " + prob2S + " %";
        }
        probility.setText(probS);

        updatePrice(buildUp1, buildUp2);
        updateAbility(buildUp1, buildUp2);
        btn.setEnabled(true);
        initAnimation();
        updateBuildupPoint();
    }

    /**
     * The base ability is resultp's ability text parsed as an int. Each source card shows base
     * plus its level's offset. The result level is the other card's level when one card is 0,
     * otherwise the higher level plus one: levels 3 and 5 give level 6, an offset of 7. A
     * non-numeric ability ends in the catch with nothing updated.
     */
    void updateAbility(int buildUp1, int buildUp2) {
        try {
            int maxBuildUp = 1;

            if (buildUp1 > buildUp2) maxBuildUp = buildUp1;
            else maxBuildUp = buildUp2;

            ability1.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), buildUp1));
            ability2.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), buildUp2));

            if (buildUp1 == 0) {
                ability3.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), buildUp2));
                ability4.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), buildUp2));
            } else if (buildUp2 == 0) {
                ability3.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), buildUp1));
                ability4.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), buildUp1));
            } else {
                ability3.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), maxBuildUp+1));
                ability4.setText(getBuildUp(Integer.valueOf(resultp.getability1()).intValue(), maxBuildUp+1));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Price list index is level minus 1, and level 0 shows "0". For the result, get(maxBuildUp) is
     * the price of level max+1: levels 3 and 5 read index 5, the level-6 price. Levels 9 and 9
     * need ten entries. An exception stops the remaining setText calls.
     */
    void updatePrice(int buildUp1, int buildUp2) {
        try {
            int maxBuildUp = 1;

            if (buildUp1 > buildUp2) maxBuildUp = buildUp1;
            else maxBuildUp = buildUp2;

            if (buildUp1 <= 0) {
                price.setText("0");
            }
            else {
                price.setText(CalUtil.DecimalFormat(resultp.getPrice().get(buildUp1 - 1)));
            }

            if (buildUp2 <= 0) {
                price2.setText("0");
            }
            else {
                price2.setText(CalUtil.DecimalFormat(resultp.getPrice().get(buildUp2 - 1)));
            }

            if (buildUp1 == 0 && buildUp2 == 0) {
                price3.setText("0");
            } else if (buildUp1 == 0) {
                price3.setText(CalUtil.DecimalFormat(resultp.getPrice().get(buildUp2 - 1)));
            } else if (buildUp2 == 0) {
                price3.setText(CalUtil.DecimalFormat(resultp.getPrice().get(buildUp1 - 1)));
            } else {
                price3.setText(CalUtil.DecimalFormat(resultp.getPrice().get(maxBuildUp)));
            }

            if (buildUp1 == 0 && buildUp2 == 0) {
                price4.setText("0");
            } else if (buildUp1 == 0) {
                price4.setText(CalUtil.DecimalFormat(resultp.getPrice().get(buildUp2 - 1)));
            } else if (buildUp2 == 0) {
                price4.setText(CalUtil.DecimalFormat(resultp.getPrice().get(buildUp1 - 1)));
            } else {
                price4.setText(CalUtil.DecimalFormat(resultp.getPrice().get(maxBuildUp)));
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Loads the same image into all four cards and copies name, position and ability into each
     * one. Cards one and two get the level-1 price and the result cards the level-2 price.
     * updateBuildupProb then overwrites these with the current levels. Any exception skips the
     * rest, including that final update.
     */
    void updatePlayerStat() {
        try {
            Picasso.with(mContext).load(sampleimg).into(imageView1);
            Picasso.with(mContext).load(sampleimg).into(imageView2);
            Picasso.with(mContext).load(sampleimg).into(imageView3);
            Picasso.with(mContext).load(sampleimg).into(imageView4);
            playername.setText(resultp.getName());
            playername2.setText(resultp.getName());
            playername3.setText(resultp.getName());
            playername4.setText(resultp.getName());

            position1.setText(resultp.getposition1());
            position2.setText(resultp.getposition1());
            position3.setText(resultp.getposition1());
            position4.setText(resultp.getposition1());

            position1.setBackground(Utils.getPostionDrawable(getContext(), resultp.getposition1()));
            position2.setBackground(Utils.getPostionDrawable(getContext(), resultp.getposition1()));
            position3.setBackground(Utils.getPostionDrawable(getContext(), resultp.getposition1()));
            position4.setBackground(Utils.getPostionDrawable(getContext(), resultp.getposition1()));

            ability1.setText(resultp.getability1());
            ability2.setText(resultp.getability1());
            ability3.setText(resultp.getability1());
            ability4.setText(resultp.getability1());
            price.setText(CalUtil.DecimalFormat(resultp.getPrice().get(0)));
            price2.setText(CalUtil.DecimalFormat(resultp.getPrice().get(0)));
            price3.setText(CalUtil.DecimalFormat(resultp.getPrice().get(1)));
            price4.setText(CalUtil.DecimalFormat(resultp.getPrice().get(1)));

            updateBuildupProb(mbuildUp1, mbuildUp2);

        }catch (Exception ex){

        }
    }

    /**
     * Returns the base ability plus the level's offset as text: base 100 at level 8 gives "112".
     */
    String getBuildUp(int pos, int buildup){
        return String.valueOf(pos + getBuildUp(buildup));
    }

    /**
     * Maps a level to an ability offset. Levels 0..10 give -5, 0, 1, 2, 3, 5, 7, 9, 12, 15 and 19;
     * any other value is returned as it is.
     */
    int getBuildUp(int buildup) {
        int buildR = buildup;
        if (buildR == 0) buildR = -5;
        else if (buildR == 1) buildR = 0;
        else if (buildR == 2) buildR = 1;
        else if (buildR == 3) buildR = 2;
        else if (buildR == 4) buildR = 3;
        else if (buildR == 5) buildR = 5;
        else if (buildR == 6) buildR = 7;
        else if (buildR == 7) buildR = 9;
        else if (buildR == 8) buildR = 12;
        else if (buildR == 9) buildR = 15;
        else if (buildR == 10) buildR = 19;
        return buildR;
    }

    /**
     * Raises the shared flag before launching the search screen, so onResume re-fetches with
     * PlayerSearchListActivity's ID and image when this fragment resumes.
     */
    void changePlayerActivity(){
        PlayerSearchListActivity.buildupSimul = true;

        Intent intent = new Intent(mContext, PlayerSearchListActivity.class);
        intent.putExtra("simul", true);
        startActivity(intent);
    }

    /**
     * Reads the result card's displayed price back from price3 and shows its bracket value. On any
     * parse failure the previous text stays.
     */
    void updateBuildupPoint(){
        try {
            long pr = CalUtil.getPrice(price3);
            long point = buildupPoint(pr);
            buildUpPointtext.setText(CalUtil.DecimalFormat(point));
        } catch (Exception ex) {

        }
    }

    /**
     * Zero or negative prices give 0. Checks run in order, so the overlapping lower bounds near
     * the top still split cleanly. From 1,000,000,000 to 4,999,999,999 gives 1,000,000; up to
     * 9,999,999,999 gives 5,000,000; anything larger gives 10,000,000. For example, 250,000 gives
     * 2,000.
     */
    long buildupPoint(long price) {

        if (price > 0) {

            // The brackets are those of the strengthening tip's table, from 1,000 up.
            if (price >= 1000 && price <= 9999) {
                return 100;
            }

            if (price >= 10000 && price <= 49999) {
                return 200;
            }

            if (price >= 50000 && price <= 99999) {
                return 1000;
            }

            if (price >= 100000 && price <= 499999) {
                return 2000;
            }

            if (price >= 500000 && price <= 999999) {
                return 10000;
            }

            if (price >= 1000000 && price <= 4999999) {
                return 20000;
            }

            if (price >= 5000000 && price <= 9999999) {
                return 50000;
            }

            if (price >= 10000000 && price <= 49999999) {
                return 100000;
            }
            if (price >= 50000000 && price <= 99999999) {
                return 200000;
            }
            if (price >= 100000000 && price <= 499999999) {
                return 300000;
            }
            if (price >= 500000000 && price <= 999999999) {
                return 500000;
            }
            if (price >= 1000000000 && price <= 4999999999l) {
                return 1000000;
            }
            if (price >= 1000000000 && price <= 9999999999l) {
                return 5000000;
            }
            if (price >= 1000000000 && price <= 999999999999l) {
                return 10000000;
            }
            return 10000000;
        }
        return 0;
    }

    /**
     * Fetches the player off the UI thread. onPostExecute then runs on the UI thread and refreshes
     * the screen from the static resultp rather than from its argument.
     */
    private class JsoupListView extends AsyncTask<Void, Void, Player> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        // Loads the player data from url in the background.
        protected Player doInBackground(Void... params) {
            resultp = new Player();
            resultp = Utils.getJsoup(resultp, url, Utils.BUILDUP);
            return resultp;
        }

        @Override
        protected void onPostExecute(Player result) {
            // A null player from the fetch leaves the screen as it was.
            if (result != null) {
                updatePlayerStat();
            }
        }
    }
}
