/*
 * Builds a drag-and-drop football formation board inside a Fragment. Once the board frame has been
 * laid out, its measured size is split into a grid of 28 zone views, and eleven player cards are
 * placed on top at fixed starting points. positionHash is the shared state: it maps each zone's
 * position code to a Squad, and the handlers treat a key player other than -1 as an occupied zone.
 * Each card's tag is its key as text. A long press starts a drag, the frame's drag listener
 * highlights the zone under the pointer, and a drop either moves the card into an empty zone or
 * swaps it with the card already there.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.at.the.home.game.fifa.tax.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Holds the board state. The view fields are created in the posted set-up of onCreateView, so they
 * stay null until the board frame has been laid out, and every drag handler assumes that set-up
 * has run.
 */
public class SquadFragment extends Fragment {

    /**
     * Log tag used by every Log.d call in the drag handlers.
     */
    static final String TAG = "Squad";
    /**
     * Frame that holds the background drawing, the 28 zones and the 11 cards. Its measured width
     * and height become canvasW and canvasH, and its drag listener receives every drag event.
     */
    FrameLayout squadPlayerdraw;
    TextView squadPlayer;
    LinearLayout players;
    /**
     * Maps a position code to a Squad for all 28 zones. The drop handlers replace entries here,
     * and getPlayerbyTag searches it to find where a key currently stands.
     */
    HashMap<String, Squad> positionHash = new HashMap<String, Squad>();
    /**
     * Starting line-up keyed 1 to 11. It is read only while the board is built, by the loop in
     * getplayer_position and by getPlayerparams; later moves update positionHash, not this map.
     */
    HashMap<Integer, Squad> player = new HashMap<Integer, Squad>();
    /**
     * Tags given to the eleven cards. Each equals its card's key as text, so String.valueOf(key)
     * and the tag carried in drag data resolve to the same card.
     */
    private static final String PLAYER_TAG1 ="1";
    private static final String PLAYER_TAG2 ="2";
    private static final String PLAYER_TAG3 ="3";
    private static final String PLAYER_TAG4 ="4";
    private static final String PLAYER_TAG5 ="5";
    private static final String PLAYER_TAG6 ="6";
    private static final String PLAYER_TAG7 ="7";
    private static final String PLAYER_TAG8 ="8";
    private static final String PLAYER_TAG9 ="9";
    private static final String PLAYER_TAG10 ="10";
    private static final String PLAYER_TAG11 ="11";
    DrawView drawView;
    /**
     * Last drag point in frame pixels. customonDrag writes it on every event and setDropPlayer
     * writes it too; setSwapPosition reads these fields, not parameters, to place the dropped
     * card.
     */
    int x_cord, y_cord;
    /**
     * Board size in pixels, 0 until the posted set-up runs. Every zone bound and starting point is
     * a fraction of these, e.g. canvasH * 5/16 with canvasH 1600 is 500.
     */
    int canvasW, canvasH;
    /**
     * Card view and Squad of the occupied zone last entered during a drag, set by
     * getorg_layoutAndsquad. The drop handlers declare their own locals with the same names.
     */
    LinearLayout org_layout;
    Squad org_squad;
    Context mContext;
    /**
     * Card views. The number in each name equals the card's key and its tag, which
     * getPlayerbyKeyPlayer and getPlayerTag rely on.
     */
    LinearLayout mPlayer1;
    LinearLayout mPlayer2;
    LinearLayout mPlayer3;
    LinearLayout mPlayer4;
    LinearLayout mPlayer5;
    LinearLayout mPlayer6;
    LinearLayout mPlayer7;
    LinearLayout mPlayer8;
    LinearLayout mPlayer9;
    LinearLayout mPlayer10;
    LinearLayout mPlayer11;

    /**
     * Zone views, numbered row by row from the top: 1 LW, 2 LS, 3 ST, 4 RS, 5 RW, 6 LF, 7 CF, 8
     * RF, 9 LAM, 10 CAM, 11 RAM, 12 LM, 13 LCM, 14 CM, 15 RCM, 16 RM, 17 LWB, 18 LDM, 19 CDM, 20
     * RDM, 21 RWB, 22 LB, 23 LCB, 24 CB, 25 RCB, 26 RB, 27 SW, 28 GK, the order actionDragLocation
     * highlights them in.
     */
    LinearLayout mPosition1;
    LinearLayout mPosition2;
    LinearLayout mPosition3;
    LinearLayout mPosition4;
    LinearLayout mPosition5;
    LinearLayout mPosition6;
    LinearLayout mPosition7;
    LinearLayout mPosition8;
    LinearLayout mPosition9;
    LinearLayout mPosition10;
    LinearLayout mPosition11;
    LinearLayout mPosition12;
    LinearLayout mPosition13;
    LinearLayout mPosition14;
    LinearLayout mPosition15;
    LinearLayout mPosition16;
    LinearLayout mPosition17;
    LinearLayout mPosition18;
    LinearLayout mPosition19;
    LinearLayout mPosition20;
    LinearLayout mPosition21;
    LinearLayout mPosition22;
    LinearLayout mPosition23;
    LinearLayout mPosition24;
    LinearLayout mPosition25;
    LinearLayout mPosition26;
    LinearLayout mPosition27;
    LinearLayout mPosition28;

    /**
     * Frame layout params paired with the zone of the same number. Passed to addView with that
     * zone, they set its size and its place within the frame.
     */
    FrameLayout.LayoutParams mPositionP1;
    FrameLayout.LayoutParams mPositionP2;
    FrameLayout.LayoutParams mPositionP3;
    FrameLayout.LayoutParams mPositionP4;
    FrameLayout.LayoutParams mPositionP5;
    FrameLayout.LayoutParams mPositionP6;
    FrameLayout.LayoutParams mPositionP7;
    FrameLayout.LayoutParams mPositionP8;
    FrameLayout.LayoutParams mPositionP9;
    FrameLayout.LayoutParams mPositionP10;
    FrameLayout.LayoutParams mPositionP11;
    FrameLayout.LayoutParams mPositionP12;
    FrameLayout.LayoutParams mPositionP13;
    FrameLayout.LayoutParams mPositionP14;
    FrameLayout.LayoutParams mPositionP15;
    FrameLayout.LayoutParams mPositionP16;
    FrameLayout.LayoutParams mPositionP17;
    FrameLayout.LayoutParams mPositionP18;
    FrameLayout.LayoutParams mPositionP19;
    FrameLayout.LayoutParams mPositionP20;
    FrameLayout.LayoutParams mPositionP21;
    FrameLayout.LayoutParams mPositionP22;
    FrameLayout.LayoutParams mPositionP23;
    FrameLayout.LayoutParams mPositionP24;
    FrameLayout.LayoutParams mPositionP25;
    FrameLayout.LayoutParams mPositionP26;
    FrameLayout.LayoutParams mPositionP27;
    FrameLayout.LayoutParams mPositionP28;

    /**
     * Fills player with eleven Squads, each built from a position code, a key from 1 to 11, a
     * display name and a starting point, then gives positionHash an entry for all 28 codes. It
     * must run before getPlayer and before any drag handler, since those call getKeyPlayer on
     * positionHash.get(...) and a missing entry would be null. On a 1000 x 1600 board the ST entry
     * gets (1000 * 2/5, 1600 * 1/16) = (400, 100).
     */
    void getplayer_position (int canvasW, int canvasH){
        Squad lw = new Squad(Squad.LW, 1, "펠레" , 0, canvasH * 1/16);
        player.put(1, lw);

        // Multiplication runs before the integer division, so each fraction truncates only once:
        // with canvasW 1079, 1079 * 2/5 = 2158/5 = 431.
        Squad st = new Squad(Squad.ST, 2, "호나우두" , canvasW * 2/5, canvasH * 1/16);
        player.put(2, st);

        Squad rw = new Squad(Squad.RW, 3, "호나지뉴" , canvasW * 4/5, canvasH * 1/16);
        player.put(3, rw);

        Squad lcm = new Squad(Squad.LCM, 4, "발락" , canvasW * 1/5, canvasH * 5/16);
        player.put(4, lcm);

        Squad rcm = new Squad(Squad.RCM, 5, "굴리트" , canvasW * 3/5, canvasH * 5/16);
        player.put(5, rcm);

        Squad cdm = new Squad(Squad.CDM, 6, "비에이라" , canvasW * 2/5, canvasH * 9/16);
        player.put(6, cdm);

        Squad lb = new Squad(Squad.LB, 7, "말디니" , 0, canvasH * 11/16);
        player.put(7, lb);

        Squad cb1 = new Squad(Squad.LCB, 8, "스탐" , canvasW * 1/5, canvasH * 11/16);
        player.put(8, cb1);

        Squad cb2 = new Squad(Squad.RCB, 9, "이에로" , canvasW * 3/5, canvasH * 11/16);
        player.put(9, cb2);

        Squad rb = new Squad(Squad.RB, 10, "사네티" , canvasW * 4/5, canvasH * 11/16);
        player.put(10, rb);

        Squad gk = new Squad(Squad.GK, 11, "반 데사르" , canvasW * 2/5, canvasH * 14/16);
        player.put(11, gk);

        // Indexes the starting Squads by their own position code, so each occupied code maps to
        // the same object stored in player.
        for ( int i = 1 ; i <= 11; i++){
            positionHash.put(player.get(i).getlayout_pos(), player.get(i));
        }
        // Positions without a player start out empty
        Squad ls = new Squad();
        positionHash.put(Squad.LS, ls);

        Squad rs = new Squad();
        positionHash.put(Squad.RS, rs);

        Squad lf = new Squad();
        positionHash.put(Squad.LF, lf);
        Squad cf = new Squad();
        positionHash.put(Squad.CF, cf);
        Squad rf = new Squad();
        positionHash.put(Squad.RF, rf);
        Squad lam = new Squad();
        positionHash.put(Squad.LAM, lam);
        Squad cam = new Squad();
        positionHash.put(Squad.CAM, cam);
        Squad ram = new Squad();
        positionHash.put(Squad.RAM, ram);

        Squad cm = new Squad();
        positionHash.put(Squad.CM, cm);

        Squad rm = new Squad();
        positionHash.put(Squad.RM, rm);

        Squad lm = new Squad();
        positionHash.put(Squad.LM, lm);

        Squad rwb = new Squad();
        positionHash.put(Squad.RWB, rwb);
        Squad lwb = new Squad();
        positionHash.put(Squad.LWB, lwb);

        Squad ldm = new Squad();
        positionHash.put(Squad.LDM, ldm);
        Squad rdm = new Squad();
        positionHash.put(Squad.RDM, rdm);

        Squad cb = new Squad();
        positionHash.put(Squad.CB, cb);

        Squad sw = new Squad();
        positionHash.put(Squad.SW, sw);
    }

    /**
     * Builds the 28 zones as a grid over the board. There are five columns of canvasW/5, with row
     * edges at sixteenths of canvasH: bands 1-3, 3-5, 5-7, 7-9, 9-11 and 11-13, then strips 13-14
     * and 14-16 in the centre column. Zones 1 and 5 span 1/16 to 5/16, and zones 12 and 16 span
     * 5/16 to 9/16. Each rectangle matches the bounds of one is... test, and the drag handlers use
     * those tests, not the views, to find a zone.
     */
    void defaultposition (int canvasW, int canvasH) {

        // Top band, where the side zones reach down to 5/16. On a 1000 x 1600 board zone 1 is x
        // 0..200, y 100..500 and zone 3 is x 400..600, y 100..300.
        mPositionP1 = getPositionparams(0, canvasH * 1/16, canvasW * 1/5, canvasH * 5/16, 1);
        mPositionP2 = getPositionparams(canvasW * 1/5, canvasH * 1/16, canvasW * 2/5, canvasH * 3/16, 2);
        mPositionP3 = getPositionparams(canvasW * 2/5, canvasH * 1/16, canvasW * 3/5, canvasH * 3/16, 3);
        mPositionP4 = getPositionparams(canvasW * 3/5, canvasH * 1/16, canvasW * 4/5, canvasH * 3/16, 4);
        mPositionP5 = getPositionparams(canvasW * 4/5, canvasH * 1/16, canvasW * 5/5, canvasH * 5/16, 5);

        // Second band of the middle three columns, y 3/16 to 5/16, directly under zones 2 to 4.
        mPositionP6 = getPositionparams(canvasW * 1/5, canvasH * 3/16, canvasW * 2/5, canvasH * 5/16, 6);
        mPositionP7 = getPositionparams(canvasW * 2/5, canvasH * 3/16, canvasW * 3/5, canvasH * 5/16, 7);
        mPositionP8 = getPositionparams(canvasW * 3/5, canvasH * 3/16, canvasW * 4/5, canvasH * 5/16, 7);

        // Middle three columns from 5/16 to 7/16, e.g. y 500..700 when canvasH is 1600.
        mPositionP9 = getPositionparams(canvasW * 1/5, canvasH * 5/16, canvasW * 2/5, canvasH * 7/16, 8);
        mPositionP10 = getPositionparams(canvasW * 2/5, canvasH * 5/16, canvasW * 3/5, canvasH * 7/16, 19);
        mPositionP11 = getPositionparams(canvasW * 3/5, canvasH * 5/16, canvasW * 4/5, canvasH * 7/16, 11);

        // Side zones 12 and 16 span 5/16 to 9/16, level with both middle bands beside them.
        mPositionP12 = getPositionparams(0, canvasH * 5/16, canvasW * 1/5, canvasH * 9/16, 12);
        mPositionP13 = getPositionparams(canvasW * 1/5, canvasH * 7/16, canvasW * 2/5, canvasH * 9/16, 13);
        mPositionP14 = getPositionparams(canvasW * 2/5, canvasH * 7/16, canvasW * 3/5, canvasH * 9/16, 14);
        mPositionP15 = getPositionparams(canvasW * 3/5, canvasH * 7/16, canvasW * 4/5, canvasH * 9/16, 15);
        mPositionP16 = getPositionparams(canvasW * 4/5, canvasH * 5/16, canvasW * 5/5, canvasH * 9/16, 16);

        // First band across all five columns, from 9/16 to 11/16.
        mPositionP17 = getPositionparams(0, canvasH * 9/16, canvasW * 1/5, canvasH * 11/16, 17);
        mPositionP18 = getPositionparams(canvasW * 1/5, canvasH * 9/16, canvasW * 2/5, canvasH * 11/16, 18);
        mPositionP19 = getPositionparams(canvasW * 2/5, canvasH * 9/16, canvasW * 3/5, canvasH * 11/16, 19);
        mPositionP20 = getPositionparams(canvasW * 3/5, canvasH * 9/16, canvasW * 4/5, canvasH * 11/16, 20);
        mPositionP21 = getPositionparams(canvasW * 4/5, canvasH * 9/16, canvasW * 5/5, canvasH * 11/16, 21);

        // Second full five-column band, from 11/16 to 13/16.
        mPositionP22 = getPositionparams(0, canvasH * 11/16, canvasW * 1/5, canvasH * 13/16, 22);
        mPositionP23 = getPositionparams(canvasW * 1/5, canvasH * 11/16, canvasW * 2/5, canvasH * 13/16, 23);
        mPositionP24 = getPositionparams(canvasW * 2/5, canvasH * 11/16, canvasW * 3/5, canvasH * 13/16, 24);
        mPositionP25 = getPositionparams(canvasW * 3/5, canvasH * 11/16, canvasW * 4/5, canvasH * 13/16, 25);
        mPositionP26 = getPositionparams(canvasW * 4/5, canvasH * 11/16, canvasW * 5/5, canvasH * 13/16, 26);

        // Centre-column strips below the last full band, 13/16 to 14/16 and then 14/16 down to the
        // bottom edge.
        mPositionP27 = getPositionparams(canvasW * 2/5, canvasH * 13/16, canvasW * 3/5, canvasH * 14/16, 27);
        mPositionP28 = getPositionparams(canvasW * 2/5, canvasH * 14/16, canvasW * 3/5, canvasH * 16/16, 28);

        // Zone views with the same rectangles as the params above. onCreateView relies on pairing
        // each view with the params of the same number when it adds them.
        mPosition1 = Position(0, canvasH * 1/16, canvasW * 1/5, canvasH * 5/16);
        mPosition2 = Position(canvasW * 1/5, canvasH * 1/16, canvasW * 2/5, canvasH * 3/16);
        mPosition3 = Position(canvasW * 2/5, canvasH * 1/16, canvasW * 3/5, canvasH * 3/16);
        mPosition4 = Position(canvasW * 3/5, canvasH * 1/16, canvasW * 4/5, canvasH * 3/16);
        mPosition5 = Position(canvasW * 4/5, canvasH * 1/16, canvasW * 5/5, canvasH * 5/16);

        mPosition6 = Position(canvasW * 1/5, canvasH * 3/16, canvasW * 2/5, canvasH * 5/16);
        mPosition7 = Position(canvasW * 2/5, canvasH * 3/16, canvasW * 3/5, canvasH * 5/16);
        mPosition8 = Position(canvasW * 3/5, canvasH * 3/16, canvasW * 4/5, canvasH * 5/16);

        mPosition9 = Position(canvasW * 1/5, canvasH * 5/16, canvasW * 2/5, canvasH * 7/16);
        mPosition10 = Position(canvasW * 2/5, canvasH * 5/16, canvasW * 3/5, canvasH * 7/16);
        mPosition11 = Position(canvasW * 3/5, canvasH * 5/16, canvasW * 4/5, canvasH * 7/16);

        mPosition12 = Position(0, canvasH * 5/16, canvasW * 1/5, canvasH * 9/16);
        mPosition13 = Position(canvasW * 1/5, canvasH * 7/16, canvasW * 2/5, canvasH * 9/16);
        mPosition14 = Position(canvasW * 2/5, canvasH * 7/16, canvasW * 3/5, canvasH * 9/16);
        mPosition15 = Position(canvasW * 3/5, canvasH * 7/16, canvasW * 4/5, canvasH * 9/16);
        mPosition16 = Position(canvasW * 4/5, canvasH * 5/16, canvasW * 5/5, canvasH * 9/16);

        mPosition17 = Position(0, canvasH * 9/16, canvasW * 1/5, canvasH * 11/16);
        mPosition18 = Position(canvasW * 1/5, canvasH * 9/16, canvasW * 2/5, canvasH * 11/16);
        mPosition19 = Position(canvasW * 2/5, canvasH * 9/16, canvasW * 3/5, canvasH * 11/16);
        mPosition20 = Position(canvasW * 3/5, canvasH * 9/16, canvasW * 4/5, canvasH * 11/16);
        mPosition21 = Position(canvasW * 4/5, canvasH * 9/16, canvasW * 5/5, canvasH * 11/16);

        mPosition22 = Position(0, canvasH * 11/16, canvasW * 1/5, canvasH * 13/16);
        mPosition23 = Position(canvasW * 1/5, canvasH * 11/16, canvasW * 2/5, canvasH * 13/16);
        mPosition24 = Position(canvasW * 2/5, canvasH * 11/16, canvasW * 3/5, canvasH * 13/16);
        mPosition25 = Position(canvasW * 3/5, canvasH * 11/16, canvasW * 4/5, canvasH * 13/16);
        mPosition26 = Position(canvasW * 4/5, canvasH * 11/16, canvasW * 5/5, canvasH * 13/16);

        mPosition27 = Position(canvasW * 2/5, canvasH * 13/16, canvasW * 3/5, canvasH * 14/16);
        mPosition28 = Position(canvasW * 2/5, canvasH * 14/16, canvasW * 3/5, canvasH * 16/16);
    }

    /**
     * Inflates the layout and defers all board set-up to a posted runnable, because the frame's
     * width and height are 0 until it has been measured and laid out. The view is returned at
     * once; zones, cards and listeners appear when the runnable runs on the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.squad, container, false);

        squadPlayerdraw = (FrameLayout) view.findViewById(R.id.squadPlayerdraw);
        view.post(new Runnable() {
            @Override
            public void run() {
                // The frame has been laid out by now, so these are the real pixel sizes that every
                // fraction below is taken from.
                canvasW = squadPlayerdraw.getWidth();
                canvasH = squadPlayerdraw.getHeight();
                // Order matters. positionHash must be filled before getPlayer, because getPlayerIn
                // looks each card's Squad up there, and before any drag event reaches the
                // handlers.
                getplayer_position(canvasW, canvasH);
                defaultposition (canvasW, canvasH);

                DrawView drawview = new DrawView(mContext);
                // Index 0 puts the background drawing first, so it is drawn beneath every zone and
                // card.
                squadPlayerdraw.addView(drawview, 0);

                // Zones take indexes 1 to 28, above the drawing and below the cards. Each gets its
                // paired params, which set its size and margins.
                squadPlayerdraw.addView(mPosition1, 1, mPositionP1);
                squadPlayerdraw.addView(mPosition2, 2, mPositionP2);
                squadPlayerdraw.addView(mPosition3, 3, mPositionP3);
                squadPlayerdraw.addView(mPosition4, 4, mPositionP4);
                squadPlayerdraw.addView(mPosition5, 5, mPositionP5);
                squadPlayerdraw.addView(mPosition6, 6, mPositionP6);
                squadPlayerdraw.addView(mPosition7, 7, mPositionP7);
                squadPlayerdraw.addView(mPosition8, 8, mPositionP8);
                squadPlayerdraw.addView(mPosition9, 9, mPositionP9);
                squadPlayerdraw.addView(mPosition10, 10, mPositionP10);
                squadPlayerdraw.addView(mPosition11, 11, mPositionP11);
                squadPlayerdraw.addView(mPosition12, 12, mPositionP12);
                squadPlayerdraw.addView(mPosition13, 13, mPositionP13);
                squadPlayerdraw.addView(mPosition14, 14, mPositionP14);
                squadPlayerdraw.addView(mPosition15, 15, mPositionP15);
                squadPlayerdraw.addView(mPosition16, 16, mPositionP16);
                squadPlayerdraw.addView(mPosition17, 17, mPositionP17);
                squadPlayerdraw.addView(mPosition18, 18, mPositionP18);
                squadPlayerdraw.addView(mPosition19, 19, mPositionP19);
                squadPlayerdraw.addView(mPosition20, 20, mPositionP20);
                squadPlayerdraw.addView(mPosition21, 21, mPositionP21);
                squadPlayerdraw.addView(mPosition22, 22, mPositionP22);
                squadPlayerdraw.addView(mPosition23, 23, mPositionP23);
                squadPlayerdraw.addView(mPosition24, 24, mPositionP24);
                squadPlayerdraw.addView(mPosition25, 25, mPositionP25);
                squadPlayerdraw.addView(mPosition26, 26, mPositionP26);
                squadPlayerdraw.addView(mPosition27, 27, mPositionP27);
                squadPlayerdraw.addView(mPosition28, 28, mPositionP28);

                // Each call inflates a fresh card, and the field passed in is replaced by the
                // returned view.
                mPlayer1 = getPlayer(mPlayer1,1);
                mPlayer2 = getPlayer(mPlayer2,2);
                mPlayer3 = getPlayer(mPlayer3,3);
                mPlayer4 = getPlayer(mPlayer4,4);
                mPlayer5 = getPlayer(mPlayer5,5);
                mPlayer6 = getPlayer(mPlayer6,6);
                mPlayer7 = getPlayer(mPlayer7,7);
                mPlayer8 = getPlayer(mPlayer8,8);
                mPlayer9 = getPlayer(mPlayer9,9);
                mPlayer10 = getPlayer(mPlayer10,10);
                mPlayer11 = getPlayer(mPlayer11,11);

                // Tags must equal the card's key as text. Long clicks copy the tag into the drag
                // data, and the drop handlers parse it back into a key.
                mPlayer1.setTag(PLAYER_TAG1);
                mPlayer2.setTag(PLAYER_TAG2);
                mPlayer3.setTag(PLAYER_TAG3);
                mPlayer4.setTag(PLAYER_TAG4);
                mPlayer5.setTag(PLAYER_TAG5);
                mPlayer6.setTag(PLAYER_TAG6);
                mPlayer7.setTag(PLAYER_TAG7);
                mPlayer8.setTag(PLAYER_TAG8);
                mPlayer9.setTag(PLAYER_TAG9);
                mPlayer10.setTag(PLAYER_TAG10);
                mPlayer11.setTag(PLAYER_TAG11);

                // Cards take indexes 29 to 39, the last children, so they draw over the zones and
                // the drawing.
                squadPlayerdraw.addView(mPlayer1, 29, getPlayerparams(1));
                squadPlayerdraw.addView(mPlayer2, 30, getPlayerparams(2));
                squadPlayerdraw.addView(mPlayer3, 31, getPlayerparams(3));
                squadPlayerdraw.addView(mPlayer4, 32, getPlayerparams(4));
                squadPlayerdraw.addView(mPlayer5, 33, getPlayerparams(5));
                squadPlayerdraw.addView(mPlayer6, 34, getPlayerparams(6));
                squadPlayerdraw.addView(mPlayer7, 35, getPlayerparams(7));
                squadPlayerdraw.addView(mPlayer8, 36, getPlayerparams(8));
                squadPlayerdraw.addView(mPlayer9, 37, getPlayerparams(9));
                squadPlayerdraw.addView(mPlayer10, 38, getPlayerparams(10));
                squadPlayerdraw.addView(mPlayer11, 39, getPlayerparams(11));

                // One listener on the frame serves every drag. Drop targets are found by testing
                // coordinates against the zone bounds, not by listeners on the zone views.
                squadPlayerdraw.setOnDragListener(new View.OnDragListener() {
                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        return customonDrag(v, event);

                    }
                });

                // A long press on any card starts its drag, and all eleven listeners share
                // onCustomLongClick.
                mPlayer1.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer3.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer4.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer5.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer6.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer7.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer8.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer9.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer10.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });

                mPlayer11.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onCustomLongClick(v);
                    }
                });
            }
        });
        // Returned before the runnable runs, so the frame is still empty at this point.
        return view;
    }
    /**
     * Frame params covering the rectangle (x1, y1) to (x2, y2): the size is the difference, and
     * the margins set the top-left corner. For (400, 100, 600, 300) the zone is 200 x 200 at
     * margin (400, 100).
     */
    FrameLayout.LayoutParams getPositionparams(int x1, int y1, int x2, int y2, int p) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x2-x1 , y2-y1);
        params.leftMargin = x1;
        params.topMargin = y1;
        return params;
    }

    /**
     * Creates an empty LinearLayout zone sized to the rectangle. onCreateView adds it with the
     * paired frame params, which decide where it sits in the frame.
     */
    LinearLayout Position(int x1, int y1, int x2, int y2) {
        LinearLayout position = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(x2-x1 , y2-y1);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = x1;
        layoutParams.topMargin = y1;
        position.setLayoutParams(layoutParams);
        return position;
    }

    /**
     * Frame params for a starting card: a square the size of the squadimageli dimension, placed
     * through its margins at the starting point stored in player for key p.
     */
    FrameLayout.LayoutParams getPlayerparams(int p) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.squadimageli), (int)mContext.getResources().getDimension(R.dimen.squadimageli));
        LayoutInflater inflaterp = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout pp = (LinearLayout) inflaterp.inflate(R.layout.squad_player, null, false);

        // pp is inflated but never measured or laid out, so getWidth and getHeight return 0 and
        // the margins equal pX and pY. The card's top-left corner therefore sits on the starting
        // point, e.g. (400, 100) for key 2 on a 1000 x 1600 board.
        params.leftMargin = player.get(p).getpX() + pp.getWidth()/2;
        params.topMargin = player.get(p).getpY() + pp.getHeight()/2;
        return params;
    }

    /**
     * Inflates a card from the squad_player layout with no parent, fills it through getPlayerIn
     * and returns it. The caller adds it to the frame.
     */
    LinearLayout getPlayer(LinearLayout pp, int p) {

        LayoutInflater inflaterp = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pp = (LinearLayout) inflaterp.inflate(R.layout.squad_player, null, false);
        getPlayerIn(pp,p);
        return pp;
    }

    /**
     * Fills card i from the Squad that positionHash holds for key i. It sizes the card and its
     * season image from dimension resources, starts loading the image, and shows the Squad's name
     * and position code.
     */
    void getPlayerIn( LinearLayout playerl, int i) {
        String sampleimg = "http://static.inven.co.kr/image_2011/fifaonline3/dataninfo/icon_18x18_2088.png";

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.squadimageli), (int)mContext.getResources().getDimension(R.dimen.squadimageli));
        playerl.setLayoutParams(layoutParams);

        // Resolves key i through positionHash. At start-up each key from 1 to 11 stands on exactly
        // one position, so this finds that player's starting Squad.
        Squad squad = getPlayerbyTag(String.valueOf(i));

        ImageView seasonimage = (ImageView) playerl.findViewById(R.id.seasonimage);
        TextView position = (TextView) playerl.findViewById(R.id.position);
        TextView ability = (TextView) playerl.findViewById(R.id.ability);
        TextView builup = (TextView) playerl.findViewById(R.id.builup);
        TextView name = (TextView) playerl.findViewById(R.id.name);

        seasonimage.getLayoutParams().height = (int)mContext.getResources().getDimension(R.dimen.squadseason);
        seasonimage.getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.squadseason);

        // Picasso loads asynchronously and sets the image once the download finishes, so the card
        // can first appear without it.
        Picasso.with(mContext).load(sampleimg).into(seasonimage);
        name.setText(squad.getName());
        // The position text is the only card text the drop handlers change later, after a card
        // moves.
        position.setText(squad.getlayout_pos());
    }

    boolean onCustomTouch(View v, MotionEvent event,  LinearLayout player) {

            return true;
    }

    /**
     * Starts a drag for a card. The clip carries the card's tag as plain text, and the view itself
     * travels as the local state so the drop handlers can move it. Returning true consumes the
     * long click.
     */
    boolean onCustomLongClick(View view) {

        ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData(view.getTag().toString(), mimeTypes, item);
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
        view.startDrag(dragData,  // the data to be dragged
                myShadow,  // the drag shadow builder
                view,      // local state: the dragged view
                0          // flags (not used, set to 0)
        );
        // The card is hidden while only its shadow moves. DRAG_ENDED in customonDrag shows it
        // again however the drag finishes.
        view.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Frame drag listener. It stores the event point in x_cord and y_cord, then routes each
     * action: ENTERED records the occupied zone under the point, LOCATION highlights the zone
     * under the point, DROP moves or swaps the card, and EXITED and ENDED clear the highlights.
     */
    public boolean customonDrag(View layoutview, DragEvent event) {
        //Handle each of the expected events
        int action = event.getAction();
        x_cord = (int) event.getX();
        y_cord = (int) event.getY();

        Log.d(TAG, "customonDrag x_cord"+x_cord+" y_cord "+y_cord);

        switch (event.getAction()) {
            // Nothing to do on start, but the true returned below is what keeps the frame
            // receiving the later events of this drag.
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(TAG, "Action is DragEvent.ACTION_DRAG_STARTED");
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.d(TAG, "Action is DragEvent.ACTION_DRAG_ENTERED");
                actionDragEnter(x_cord, y_cord);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.d(TAG, "Action is DragEvent.ACTION_DRAG_EXITED");
                // A point off the board clears every zone's highlight.
                actionDragLocation(-1, -1);
                break;
            // Only this branch changes positionHash or moves card views.
            case DragEvent.ACTION_DROP:
                Log.d(TAG, "ACTION_DROP event");
                actionDragDrop(x_cord, y_cord, layoutview, event);
                break;
            // ENDED reaches the frame whether or not the drop landed in a zone, so the hidden card
            // is made visible again here. The local state is the card view passed to startDrag.
            case DragEvent.ACTION_DRAG_ENDED:
                Log.d(TAG, "Action is DragEvent.ACTION_DRAG_ENDED");
                View newview = (View) event.getLocalState();
                newview.setVisibility(View.VISIBLE);
                actionDragLocation(-1, -1);
                break;
            // Sent repeatedly while the pointer moves over the frame, so the highlight follows the
            // pointer from zone to zone.
            case DragEvent.ACTION_DRAG_LOCATION:
                Log.d(TAG, "Action is DragEvent.ACTION_DRAG_LOCATION");
                actionDragLocation(x_cord, y_cord);
                break;
            default:
                break;
        }
        // Returning true for every action also reports each drop as handled.
        return true;
    }

    /**
     * Finds the zone containing the drop point. If it is occupied (key not -1), the dragged card
     * swaps with its occupant; otherwise the card moves there. The zone tests use strict bounds
     * and the rectangles never overlap, so at most one branch acts, and a point on a boundary or
     * outside every zone moves nothing. Afterwards all 28 highlights are cleared.
     */
    void actionDragDrop(int x_cord, int y_cord, View layoutview, DragEvent event) {

        // On a 1000 x 1600 board a drop at (100, 300) passes isLW, since 0 < 100 < 200 and 100 <
        // 300 < 500. With LW holding key 1 this calls setSwapPosition, which falls through to
        // setDropPlayer if the dragged card is key 1 itself.
        if (isLW(x_cord, y_cord)) {
            if (positionHash.get(Squad.LW).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LW);
            } else {
                setDropPlayer(layoutview, event, Squad.LW);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isLS(x_cord, y_cord)) {
            if (positionHash.get(Squad.LS).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LS);
            } else {
                setDropPlayer(layoutview, event, Squad.LS);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isST(x_cord, y_cord)) {
            if (positionHash.get(Squad.ST).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.ST);
            } else {
                setDropPlayer(layoutview, event, Squad.ST);
            }
        } else {
            positionExit (mPosition1);
        }

        if (isRS(x_cord, y_cord)) {
            if (positionHash.get(Squad.RS).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RS);
            } else {
                setDropPlayer(layoutview, event, Squad.RS);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRW(x_cord, y_cord)) {
            if (positionHash.get(Squad.RW).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RW);
            } else {
                setDropPlayer(layoutview, event, Squad.RW);
            }
        } else {
            positionExit (mPosition1);
        }


        if (isLF(x_cord, y_cord)) {
            if (positionHash.get(Squad.LF).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LF);
            } else {
                setDropPlayer(layoutview, event, Squad.LF);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isCF(x_cord, y_cord)) {
            if (positionHash.get(Squad.CF).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.CF);
            } else {
                setDropPlayer(layoutview, event, Squad.CF);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRF(x_cord, y_cord)) {
            if (positionHash.get(Squad.RF).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RF);
            } else {
                setDropPlayer(layoutview, event, Squad.RF);
            }
        } else {
            positionExit (mPosition1);
        }


        if (isLAM(x_cord, y_cord)) {
            if (positionHash.get(Squad.LAM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LAM);
            } else {
                setDropPlayer(layoutview, event, Squad.LAM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isCAM(x_cord, y_cord)) {
            if (positionHash.get(Squad.CAM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.CAM);
            } else {
                setDropPlayer(layoutview, event, Squad.CAM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRAM(x_cord, y_cord)) {
            if (positionHash.get(Squad.RAM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RAM);
            } else {
                setDropPlayer(layoutview, event, Squad.RAM);
            }
        } else {
            positionExit (mPosition1);
        }


        if (isLM(x_cord, y_cord)) {
            if (positionHash.get(Squad.LM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LM);
            } else {
                setDropPlayer(layoutview, event, Squad.LM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isLCM(x_cord, y_cord)) {
            if (positionHash.get(Squad.LCM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LCM);
            } else {
                setDropPlayer(layoutview, event, Squad.LCM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isCM(x_cord, y_cord)) {
            if (positionHash.get(Squad.CM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.CM);
            } else {
                setDropPlayer(layoutview, event, Squad.CM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRCM(x_cord, y_cord)) {
            if (positionHash.get(Squad.RCM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RCM);
            } else {
                setDropPlayer(layoutview, event, Squad.RCM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRM(x_cord, y_cord)) {
            if (positionHash.get(Squad.RM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RM);
            } else {
                setDropPlayer(layoutview, event, Squad.RM);
            }
        } else {
            positionExit (mPosition1);
        }


        if (isLWB(x_cord, y_cord)) {
            if (positionHash.get(Squad.LWB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LWB);
            } else {
                setDropPlayer(layoutview, event, Squad.LWB);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isLDM(x_cord, y_cord)) {
            if (positionHash.get(Squad.LDM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LDM);
            } else {
                setDropPlayer(layoutview, event, Squad.LDM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isCDM(x_cord, y_cord)) {
            if (positionHash.get(Squad.CDM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.CDM);
            } else {
                setDropPlayer(layoutview, event, Squad.CDM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRDM(x_cord, y_cord)) {
            if (positionHash.get(Squad.RDM).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RDM);
            } else {
                setDropPlayer(layoutview, event, Squad.RDM);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRWB(x_cord, y_cord)) {
            if (positionHash.get(Squad.RWB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RWB);
            } else {
                setDropPlayer(layoutview, event, Squad.RWB);
            }
        } else {
            positionExit (mPosition1);
        }


        if (isLB(x_cord, y_cord)) {
            if (positionHash.get(Squad.LB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LB);
            } else {
                setDropPlayer(layoutview, event, Squad.LB);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isLCB(x_cord, y_cord)) {
            if (positionHash.get(Squad.LCB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.LCB);
            } else {
                setDropPlayer(layoutview, event, Squad.LCB);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isCB(x_cord, y_cord)) {
            if (positionHash.get(Squad.CB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.CB);
            } else {
                setDropPlayer(layoutview, event, Squad.CB);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRCB(x_cord, y_cord)) {
            if (positionHash.get(Squad.RCB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RCB);
            } else {
                setDropPlayer(layoutview, event, Squad.RCB);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isRB(x_cord, y_cord)) {
            if (positionHash.get(Squad.RB).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.RB);
            } else {
                setDropPlayer(layoutview, event, Squad.RB);
            }
        } else {
            positionExit (mPosition1);
        }

        if (isSW(x_cord, y_cord)) {
            if (positionHash.get(Squad.SW).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.SW);
            } else {
                setDropPlayer(layoutview, event, Squad.SW);
            }
        } else {
            positionExit (mPosition1);
        }
        if (isGK(x_cord, y_cord)) {
            if (positionHash.get(Squad.GK).getKeyPlayer() != -1) {
                setSwapPosition(layoutview, event, Squad.GK);
            } else {
                setDropPlayer(layoutview, event, Squad.GK);
            }
        } else {
            positionExit (mPosition1);
        }
        // Clears every zone's highlight once the drop is handled, whichever zone matched.
        positionExit (mPosition1);
        positionExit (mPosition2);
        positionExit (mPosition3);
        positionExit (mPosition4);
        positionExit (mPosition5);
        positionExit (mPosition6);
        positionExit (mPosition7);
        positionExit (mPosition8);
        positionExit (mPosition9);
        positionExit (mPosition10);
        positionExit (mPosition11);
        positionExit (mPosition12);
        positionExit (mPosition13);
        positionExit (mPosition14);
        positionExit (mPosition15);
        positionExit (mPosition16);
        positionExit (mPosition17);
        positionExit (mPosition18);
        positionExit (mPosition19);
        positionExit (mPosition20);
        positionExit (mPosition21);
        positionExit (mPosition22);
        positionExit (mPosition23);
        positionExit (mPosition24);
        positionExit (mPosition25);
        positionExit (mPosition26);
        positionExit (mPosition27);
        positionExit (mPosition28);
    }

    /**
     * When the drag enters the frame, remembers the card and Squad of the zone under the point
     * through getorg_layoutAndsquad. Empty zones and points outside every zone leave org_layout
     * and org_squad as they were.
     */
    void actionDragEnter(int x_cord, int y_cord){
        if (isLW(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LW);
        }
        if (isLS(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LS);
        }
        if (isST(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.ST);
        }
        if (isRS(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RS);
        }
        if (isRW(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RW);
        }

        if (isLF(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LF);
        }
        if (isCF(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.CF);
        }
        if (isRF(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RF);
        }

        if (isLAM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LAM);
        }

        if (isCAM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.CAM);
        }
        if (isRAM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RAM);
        }
        if (isLM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LM);
        }
        if (isLCM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LCM);
        }
        if (isCM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.CM);
        }
        if (isRCM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RCM);
        }
        if (isRM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RM);
        }
        if (isLWB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LWB);
        }
        if (isLDM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LDM);
        }
        if (isCDM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.CDM);
        }
        if (isRDM(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RDM);
        }
        if (isRWB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RWB);
        }
        if (isLB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LB);
        }
        if (isLCB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.LCB);
        }
        if (isCB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.CB);
        }
        if (isRCB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RCB);
        }
        if (isRB(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.RB);
        }

        if (isSW(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.SW);
        }
        if (isGK(x_cord, y_cord)) {
            getorg_layoutAndsquad (Squad.GK);
        }

    }

    /**
     * Outlines the zone under (x, y) and clears the other 27, so at most one zone is highlighted;
     * (-1, -1) matches no zone and clears them all. positionSelected gets colour group 1 for zones
     * 1 to 8, group 2 for zones 9 to 16 and 18 to 20, group 3 for zones 17 and 21 to 27, and group
     * 4 for zone 28.
     */
    void actionDragLocation(int x_cord, int y_cord){
        if (isLW(x_cord, y_cord)) {
            positionSelected (mPosition1, 1);
        } else {
            positionExit (mPosition1);
        }
        if (isLS(x_cord, y_cord)) {
            positionSelected (mPosition2, 1);
        } else {
            positionExit (mPosition2);
        }
        if (isST(x_cord, y_cord)) {
            positionSelected (mPosition3, 1);
        } else {
            positionExit (mPosition3);
        }
        if (isRS(x_cord, y_cord)) {
            positionSelected (mPosition4, 1);
        } else {
            positionExit (mPosition4);
        }
        if (isRW(x_cord, y_cord)) {
            positionSelected (mPosition5, 1);
        } else {
            positionExit (mPosition5);
        }

        if (isLF(x_cord, y_cord)) {
            positionSelected (mPosition6, 1);
        } else {
            positionExit (mPosition6);
        }
        if (isCF(x_cord, y_cord)) {
            positionSelected (mPosition7, 1);
        } else {
            positionExit (mPosition7);

        }
        if (isRF(x_cord, y_cord)) {
            positionSelected (mPosition8, 1);
        } else {
            positionExit (mPosition8);
        }

        if (isLAM(x_cord, y_cord)) {
            // From LAM down, zones switch to group 2, so the attacking rows above stay red and
            // these show green.
            positionSelected (mPosition9, 2);
        } else {
            positionExit (mPosition9);
        }
        if (isCAM(x_cord, y_cord)) {
            positionSelected (mPosition10, 2);
        } else {
            positionExit (mPosition10);
        }
        if (isRAM(x_cord, y_cord)) {
            positionSelected (mPosition11, 2);
        } else {
            positionExit (mPosition11);
        }
        if (isLM(x_cord, y_cord)) {
            positionSelected (mPosition12, 2);
        } else {
            positionExit (mPosition12);
        }
        if (isLCM(x_cord, y_cord)) {
            positionSelected (mPosition13, 2);
        } else {
            positionExit (mPosition13);
        }
        if (isCM(x_cord, y_cord)) {
            positionSelected (mPosition14, 2);
        } else {
            positionExit (mPosition14);
        }
        if (isRCM(x_cord, y_cord)) {
            positionSelected (mPosition15, 2);
        } else {
            positionExit (mPosition15);
        }
        if (isRM(x_cord, y_cord)) {
            positionSelected (mPosition16, 2);
        } else {
            positionExit (mPosition16);
        }
        if (isLWB(x_cord, y_cord)) {
            // LWB at the left end of the 9/16 band uses group 3, unlike the three central zones
            // beside it.
            positionSelected (mPosition17, 3);
        } else {
            positionExit (mPosition17);
        }

        // The three central zones of this band use group 2, while LWB and RWB at its ends use
        // group 3.
        if (isLDM(x_cord, y_cord)) {
            positionSelected (mPosition18, 2);
        } else {
            positionExit (mPosition18);
        }
        if (isCDM(x_cord, y_cord)) {
            positionSelected (mPosition19, 2);
        } else {
            positionExit (mPosition19);
        }
        if (isRDM(x_cord, y_cord)) {
            positionSelected (mPosition20, 2);
        } else {
            positionExit (mPosition20);
        }
        if (isRWB(x_cord, y_cord)) {
            positionSelected (mPosition21, 3);
        } else {
            positionExit (mPosition21);
        }
        // The defensive band and SW below it all use group 3.
        if (isLB(x_cord, y_cord)) {
            positionSelected (mPosition22, 3);
        } else {
            positionExit (mPosition22);
        }

        if (isLCB(x_cord, y_cord)) {
            positionSelected (mPosition23, 3);
        } else {
            positionExit (mPosition23);
        }
        if (isCB(x_cord, y_cord)) {
            positionSelected (mPosition24, 3);
        } else {
            positionExit (mPosition24);
        }
        if (isRCB(x_cord, y_cord)) {
            positionSelected (mPosition25, 3);
        } else {
            positionExit (mPosition25);
        }
        if (isRB(x_cord, y_cord)) {
            positionSelected (mPosition26, 3);
        } else {
            positionExit (mPosition26);
        }

        if (isSW(x_cord, y_cord)) {
            positionSelected (mPosition27, 3);
        } else {
            positionExit (mPosition27);
        }
        if (isGK(x_cord, y_cord)) {
            // The goalkeeper zone is the only one using group 4.
            positionSelected (mPosition28, 4);
        } else {
            positionExit (mPosition28);
        }


    }

    /**
     * Swaps the dragged player with the one in the target zone. The dragged player's view goes to
     * the drop point, and the displaced one goes to the dragged player's old place.
     * existing_squad must be read, and its key copied into swap_squad, before positionHash.put
     * replaces the target entry.
     */
    void setSwapPosition(View layoutview, DragEvent event, String position)
    {

        // The local state is the dragged card view; localState, vv and newview below all refer to
        // it.
        View localState = (View) event.getLocalState();
        Log.d(TAG, "setSwapPosition "+position);

        View vv =  (View) event.getLocalState();
        ClipData data = event.getClipData();
        ClipData.Item item = data.getItemAt(0);

        Log.d(TAG, "setSwapPosition item  "+item.getText());
        // Parses the dragged card's key from the clip text and finds the Squad for the position it
        // currently holds.
        Squad org_squad = getPlayerbyTag((String)item.getText());
        // Dropping a card back onto its own zone is a plain move within that zone, handled by
        // setDropPlayer.
        if ( position.equals(org_squad.getlayout_pos())) {

            setDropPlayer(layoutview, event, position);
        }
        else {

            // org_layout is the dragged card view itself, since card n always carries tag and key
            // n. It is removed first because a view that still has a parent cannot be added again.
            LinearLayout org_layout = getPlayerbyKeyPlayer(org_squad);
            squadPlayerdraw.removeView(org_layout);

            // existing_layout is the occupant's card, and the target entry is read here, before it
            // is replaced at the end of the method.
            LinearLayout existing_layout = getPlayerbyKeyPlayer(positionHash.get(position));
            Squad existing_squad = positionHash.get(position);

            squadPlayerdraw.removeView(existing_layout);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.squadimageli), (int)mContext.getResources().getDimension(R.dimen.squadimageli));
            // The displaced view takes the dragged view's old place. Its margins are read, since
            // pX and pY are the corner of a starting spot but the centre of a drop point.
            params.leftMargin = ((FrameLayout.LayoutParams) org_layout.getLayoutParams()).leftMargin;
            params.topMargin = ((FrameLayout.LayoutParams) org_layout.getLayoutParams()).topMargin;

            // The occupant's card is made visible before it is re-added at the dragged card's old
            // place.
            existing_layout.setVisibility(View.VISIBLE);

            // The player already at the target moves back to the dragged player's old place
            String org_name = org_squad.getName();
            Squad swap_squad = getPlayerbyTag((String) org_layout.getTag());
            // swap_squad holds the dragged player's key and is found through the tag of
            // org_layout. It is rewritten to stand for the displaced player at the old position,
            // taking over the displaced player's key and name.
            swap_squad.setpX(org_squad.getpX());
            swap_squad.setpY(org_squad.getpY());
            // Because swap_squad and org_squad are one object, the point copies above leave the
            // old position's point unchanged; only the key and name really change.
            swap_squad.setKeyPlayer(existing_squad.getKeyPlayer());
            swap_squad.setlayout_pos(org_squad.getlayout_pos());
            swap_squad.setName(existing_squad.getName());

            // The occupant's key is already this card's tag, so the rule that a card's tag equals
            // its key still holds.
            existing_layout.setTag(String.valueOf(swap_squad.getKeyPlayer()));
            TextView positionText = (TextView) existing_layout.findViewById(R.id.position);
            // The moved card now shows the code of the dragged card's old position.
            positionText.setText(swap_squad.getlayout_pos());
            // Re-added at the end of the child list, so this card now draws above the zones and
            // the earlier cards.
            squadPlayerdraw.addView(existing_layout, params);

            // The old position now maps to the occupant's key; the entry it overwrites was this
            // same, rewritten object.
            positionHash.put(swap_squad.getlayout_pos(), swap_squad);

            Log.d(TAG, "setSwapPosition back "+ swap_squad.getKeyPlayer()+" " + swap_squad.getlayout_pos());

            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.squadimageli), (int)mContext.getResources().getDimension(R.dimen.squadimageli));
            // Centres the dragged card on the drop point: with squadimageli at 120 px and a drop
            // at (500, 1000), the margins are (440, 940). The x_cord and y_cord fields read here
            // were set by customonDrag for this drop.
            params1.leftMargin = x_cord - (int)mContext.getResources().getDimension(R.dimen.squadimageli)/2;
            params1.topMargin = y_cord - (int)mContext.getResources().getDimension(R.dimen.squadimageli)/2;

            View newview = (View) event.getLocalState();
            newview.setVisibility(View.VISIBLE);

            Squad new_squad = new Squad();
            new_squad.setpX(x_cord);
            new_squad.setpY(y_cord);
            // The clip text is the dragged key, so the target entry now names the dragged card,
            // with the drop point, the card's centre, as its point.
            new_squad.setKeyPlayer(Integer.valueOf(item.getText().toString()));
            new_squad.setlayout_pos(position);
            new_squad.setName(org_name);

            newview.setTag(String.valueOf(new_squad.getKeyPlayer()));
            TextView positionT = (TextView) newview.findViewById(R.id.position);
            positionT.setText(new_squad.getlayout_pos());

            squadPlayerdraw.addView(newview, params1);
            // Dragging key 2 from ST onto CDM, which holds key 6, leaves ST mapped to key 6 and
            // CDM to key 2, so later getPlayerbyTag searches find each card at its new place.
            positionHash.put(position, new_squad);
            Log.d(TAG, "setSwapPosition new "+ new_squad.getKeyPlayer()+" " + position);
        }

    }

    /**
     * Moves the dragged card into an empty zone, or within its own zone. The Squad at its old
     * position is replaced by an empty Squad, and a new Squad for the dragged key is stored under
     * the target code. The card view is removed and re-added, centred on the drop point.
     */
    void setDropPlayer(View layoutview, DragEvent event, String position ){
        View view = (View) event.getLocalState();
        ViewGroup owner = (ViewGroup) view.getParent();
        // Overwrites the shared x_cord and y_cord fields from the event, with the same values
        // customonDrag stored for this drop.
        x_cord = (int)event.getX();
        y_cord = (int)event.getY();
        view.setVisibility(View.VISIBLE);
        ClipData.Item item = event.getClipData().getItemAt(0);
        Log.d(TAG, "setDropPlayer "+position +" "+item.getText().toString());
        // Finds the Squad for the position the dragged key holds now; its layout_pos is the zone
        // being vacated.
        Squad org_squad = getPlayerbyTag((String)item.getText());
        LinearLayout org_layout = getPlayerbyKeyPlayer(org_squad);
        // Removal is needed before the addView below, because a view that still has a parent
        // cannot be added again.
        squadPlayerdraw.removeView(org_layout);

        // The dragged player's previous position becomes empty
        Squad empty_squad = new Squad();
        // This put must come before the one for the target. When the drop lands in the card's own
        // zone, both use the same code, and the later put keeps the card there instead of leaving
        // the zone empty.
        positionHash.put(org_squad.layout_pos, empty_squad);

        View newview = (View) event.getLocalState();

        newview.setVisibility(View.VISIBLE);

        Squad new_squad = new Squad();
        // The stored point is the drop point, which is the card's centre, whereas a starting point
        // is its top-left corner.
        new_squad.setpX(x_cord);
        new_squad.setpY(y_cord);

        new_squad.setKeyPlayer(Integer.valueOf(item.getText().toString()));
        new_squad.setlayout_pos(position);

        newview.setTag(String.valueOf(new_squad.getKeyPlayer()));
        TextView positionText = (TextView) newview.findViewById(R.id.position);
        positionText.setText(new_squad.getlayout_pos());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.squadimageli), (int)mContext.getResources().getDimension(R.dimen.squadimageli));
        // Half the card size is subtracted so the card is centred on the drop point; a 120 px card
        // dropped at (300, 600) gets margins (240, 540).
        params.leftMargin = x_cord - (int)mContext.getResources().getDimension(R.dimen.squadimageli)/2;
        params.topMargin = y_cord - (int)mContext.getResources().getDimension(R.dimen.squadimageli)/2;
        squadPlayerdraw.addView(newview, params);

        positionHash.put(position, new_squad);
    }

    /**
     * Removes a zone's highlight by clearing its background and requesting a redraw; on a zone
     * with no highlight it only redraws.
     */
    void positionExit (LinearLayout position) {
        position.setBackground(null);
        position.invalidate();
    }

    /**
     * Outlines a zone with a rectangle in the colour of group i: 1 red, 2 green, 3 blue, 4 yellow.
     * Any other value keeps the paint's default colour. A new drawable is built on every call, so
     * each LOCATION event creates one for the zone under the pointer.
     */
    void positionSelected (LinearLayout position, int i) {
        ShapeDrawable sd = new ShapeDrawable();
        sd.setShape(new RectShape());
        if (i == 1) {
            sd.getPaint().setColor(Color.RED);
        } else if (i == 2) {
            sd.getPaint().setColor(Color.GREEN);
        } else if (i == 3) {
            sd.getPaint().setColor(Color.BLUE);
        } else if (i == 4) {
            sd.getPaint().setColor(Color.YELLOW);
        }
        sd.getPaint().setStrokeWidth(10f);
        // Stroke style paints only the border, so whatever lies inside the zone stays visible.
        sd.getPaint().setStyle(Paint.Style.STROKE);
        position.setBackground(sd);
        position.invalidate();
    }

    /**
     * Caches the card view and Squad of zone p in org_layout and org_squad when p is occupied. p
     * must be one of the 28 codes, since for any other code get returns null.
     */
    void getorg_layoutAndsquad ( String p) {
        if (positionHash.get(p).getKeyPlayer() != -1) {
            org_layout = this.getPlayerbyKeyPlayer(positionHash.get(p));
            org_squad = positionHash.get(p);
        }
    }

    /**
     * Parses the tag as a key and returns the first positionHash entry whose key player equals it,
     * checking in the fixed order LS, ST, RS and so on through to GK, or null when no position
     * holds that key. Integer.valueOf throws NumberFormatException for a non-numeric tag.
     */
    Squad getPlayerbyTag ( String tag) {

        int p = Integer.valueOf(tag);
        return ( p == positionHash.get(Squad.LS).getKeyPlayer() )? positionHash.get(Squad.LS) : ( p == positionHash.get(Squad.ST).getKeyPlayer())? positionHash.get(Squad.ST) : ( p == positionHash.get(Squad.RS).getKeyPlayer())? positionHash.get(Squad.RS) :
                    ( p == positionHash.get(Squad.LF).getKeyPlayer() )? positionHash.get(Squad.LF) : ( p == positionHash.get(Squad.CF).getKeyPlayer())? positionHash.get(Squad.CF) : ( p == positionHash.get(Squad.RF).getKeyPlayer())? positionHash.get(Squad.RF) :
                    ( p == positionHash.get(Squad.LAM).getKeyPlayer() )? positionHash.get(Squad.LAM) : ( p == positionHash.get(Squad.CAM).getKeyPlayer())? positionHash.get(Squad.CAM) : ( p == positionHash.get(Squad.RAM).getKeyPlayer())? positionHash.get(Squad.RAM) :
                    ( p == positionHash.get(Squad.LCM).getKeyPlayer() )? positionHash.get(Squad.LCM) : ( p == positionHash.get(Squad.CM).getKeyPlayer())? positionHash.get(Squad.CM) : ( p == positionHash.get(Squad.RCM).getKeyPlayer())? positionHash.get(Squad.RCM) :
                    ( p == positionHash.get(Squad.RM).getKeyPlayer() )? positionHash.get(Squad.RM) : ( p == positionHash.get(Squad.LM).getKeyPlayer())? positionHash.get(Squad.LM) :
                    ( p == positionHash.get(Squad.RW).getKeyPlayer() )? positionHash.get(Squad.RW) : ( p == positionHash.get(Squad.LW).getKeyPlayer())? positionHash.get(Squad.LW) :
                    ( p == positionHash.get(Squad.LDM).getKeyPlayer() )? positionHash.get(Squad.LDM) :   ( p == positionHash.get(Squad.CDM).getKeyPlayer())? positionHash.get(Squad.CDM) : ( p == positionHash.get(Squad.RDM).getKeyPlayer())? positionHash.get(Squad.RDM) :
                    ( p == positionHash.get(Squad.LWB).getKeyPlayer() )? positionHash.get(Squad.LWB) : ( p == positionHash.get(Squad.LB).getKeyPlayer())? positionHash.get(Squad.LB)  :
                    ( p == positionHash.get(Squad.LCB).getKeyPlayer() )? positionHash.get(Squad.LCB) : ( p == positionHash.get(Squad.CB).getKeyPlayer())? positionHash.get(Squad.CB) : ( p == positionHash.get(Squad.RCB).getKeyPlayer())? positionHash.get(Squad.RCB) :
                    ( p == positionHash.get(Squad.RB).getKeyPlayer() )? positionHash.get(Squad.RB)  : ( p == positionHash.get(Squad.RWB).getKeyPlayer())? positionHash.get(Squad.RWB) :
                    ( p == positionHash.get(Squad.SW).getKeyPlayer() )? positionHash.get(Squad.SW) :
                    ( p == positionHash.get(Squad.GK).getKeyPlayer() )? positionHash.get(Squad.GK) : null;

    }

    /**
     * Returns the card whose tag constant matches tag, compared without regard to case, or null
     * for anything other than "1" to "11".
     */
    LinearLayout getPlayerTag ( String tag) {
        return ( PLAYER_TAG1.equalsIgnoreCase(tag)) ? mPlayer1 : (PLAYER_TAG2.equalsIgnoreCase(tag))? mPlayer2 : (PLAYER_TAG3.equalsIgnoreCase(tag))? mPlayer3 : (PLAYER_TAG4.equalsIgnoreCase(tag))? mPlayer4 : (PLAYER_TAG5.equalsIgnoreCase(tag))? mPlayer5 :
                ( PLAYER_TAG6.equalsIgnoreCase(tag)) ? mPlayer6 : (PLAYER_TAG7.equalsIgnoreCase(tag))? mPlayer7 : (PLAYER_TAG8.equalsIgnoreCase(tag))? mPlayer8 : (PLAYER_TAG9.equalsIgnoreCase(tag))? mPlayer9 : (PLAYER_TAG10.equalsIgnoreCase(tag))? mPlayer10 : (PLAYER_TAG11.equalsIgnoreCase(tag))? mPlayer11 : null;

    }

    /**
     * Maps a Squad's key to the card view with the same number; keys outside 1 to 11 give null.
     */
    LinearLayout getPlayerbyKeyPlayer ( Squad squad) {

        return ( squad.getKeyPlayer() == 1 ) ? mPlayer1 : (squad.getKeyPlayer() == 2 )? mPlayer2 : (squad.getKeyPlayer() == 3)? mPlayer3 : (squad.getKeyPlayer() == 4)? mPlayer4 : (squad.getKeyPlayer() == 5)? mPlayer5 :
                ( squad.getKeyPlayer() == 6 ) ? mPlayer6 : (squad.getKeyPlayer() == 7)? mPlayer7 : (squad.getKeyPlayer() == 8)? mPlayer8 : (squad.getKeyPlayer() == 9 )? mPlayer9 : (squad.getKeyPlayer() == 10)? mPlayer10: (squad.getKeyPlayer() == 11)? mPlayer11 : null;
    }

    /**
     * Each is... test checks whether (x, y) lies strictly inside its zone's rectangle, with the
     * bounds recomputed from canvasW and canvasH on every call. This one covers x 0 to W/5 and y
     * H/16 to 5H/16. On a 1000 x 1600 board (100, 300) is inside, while x = 0, x = 200 or y = 100
     * are outside because the comparisons are strict.
     */
    boolean isLW( int x, int y ) {
        if ((x > 0 && y > canvasH*1/16) && (x < canvasW*1/5 && y < canvasH*5/16)) {
            return true;
        }
        return false;
    }

    /**
     * Zone x W/5 to 2W/5, y H/16 to 3H/16. It shares its left edge with isLW, and a point exactly
     * on x = W/5 belongs to neither.
     */
    boolean isLS( int x, int y ) {
        if ((x > canvasW*1/5 && y > canvasH*1/16) && (x < canvasW*2/5 && y < canvasH*3/16)) {
            return true;
        }
        return false;
    }

    /**
     * Centre column of the top band, x 2W/5 to 3W/5 and y H/16 to 3H/16, i.e. 400..600 by 100..300
     * on a 1000 x 1600 board.
     */
    boolean isST( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*1/16) && (x < canvasW*3/5 && y < canvasH*3/16)) {
            return true;
        }
        return false;
    }

        /**
         * Fourth column of the top band, x 3W/5 to 4W/5, y H/16 to 3H/16.
         */
        boolean isRS( int x, int y ) {
        if ((x > canvasW*3/5 && y > canvasH*1/16) && (x < canvasW*4/5 && y < canvasH*3/16)) {
            return true;
        }
        return false;
    }
        /**
         * The right column spans two bands, y H/16 to 5H/16, mirroring isLW; x = W itself is
         * outside.
         */
        boolean isRW( int x, int y ) {
        if ((x > canvasW*4/5 && y > canvasH*1/16) && (x < canvasW*5/5 && y < canvasH*5/16)) {
            return true;
        }
        return false;
    }

    /**
     * Second band, x W/5 to 2W/5 and y 3H/16 to 5H/16, directly below isLS.
     */
    boolean isLF( int x, int y ) {
        if ((x > canvasW*1/5 && y > canvasH*3/16) && (x < canvasW*2/5 && y < canvasH*5/16)) {
            return true;
        }
        return false;
    }

    /**
     * Centre of the second band; with 1000 x 1600, (500, 400) lands here.
     */
    boolean isCF( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*3/16) && (x < canvasW*3/5 && y < canvasH*5/16)) {
            return true;
        }
        return false;
    }

    /**
     * Fourth column of the second band, directly below isRS.
     */
    boolean isRF( int x, int y ) {
        if ((x > canvasW*3/5 && y > canvasH*3/16) && (x < canvasW*4/5 && y < canvasH*5/16)) {
            return true;
        }
        return false;
    }

    /**
     * y 5H/16 to 7H/16 in the middle three columns; with 1000 x 1600, (300, 600) is LAM.
     */
    boolean isLAM( int x, int y ) {
        if ((x > canvasW*1/5 && y > canvasH*5/16) && (x < canvasW*2/5 && y < canvasH*7/16)) {
            return true;
        }
        return false;
    }

    /**
     * Centre of the 5/16 to 7/16 band, e.g. x 400..600 and y 500..700.
     */
    boolean isCAM( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*5/16) && (x < canvasW*3/5 && y < canvasH*7/16)) {
            return true;
        }
        return false;
    }

        /**
         * Fourth column of the 5/16 to 7/16 band, beside isRM.
         */
        boolean isRAM( int x, int y ) {
        if ((x > canvasW*3/5 && y > canvasH*5/16) && (x < canvasW*4/5 && y < canvasH*7/16)) {
            return true;
        }
        return false;
    }
        /**
         * Left column from 5H/16 to 9H/16, level with both the LAM and LCM bands.
         */
        boolean isLM( int x, int y ) {
        if ((x > 0 && y > canvasH*5/16) && (x < canvasW*1/5 && y < canvasH*9/16)) {
            return true;
        }
        return false;
    }

        /**
         * y 7H/16 to 9H/16 in the second column, directly below isLAM.
         */
        boolean isLCM( int x, int y ) {
        if ((x > canvasW*1/5 && y > canvasH*7/16) && (x < canvasW*2/5 && y < canvasH*9/16)) {
            return true;
        }
        return false;
    }

        /**
         * Centre of the 7/16 to 9/16 band; with canvasH 1600 that is y 700..900.
         */
        boolean isCM( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*7/16) && (x < canvasW*3/5 && y < canvasH*9/16)) {
            return true;
        }
        return false;
    }

        /**
         * Fourth column of the 7/16 to 9/16 band, directly below isRAM.
         */
        boolean isRCM( int x, int y ) {
        if ((x > canvasW*3/5 && y > canvasH*7/16) && (x < canvasW*4/5 && y < canvasH*9/16)) {
            return true;
        }
        return false;
    }

        /**
         * Right column from 5H/16 to 9H/16, mirroring isLM.
         */
        boolean isRM( int x, int y ) {
        if ((x > canvasW*4/5 && y > canvasH*5/16) && (x < canvasW*5/5 && y < canvasH*9/16)) {
            return true;
        }
        return false;
    }
    /**
     * Left end of the first five-column band, y 9H/16 to 11H/16, which is 900..1100 with canvasH
     * 1600.
     */
    boolean isLWB( int x, int y ) {
        if ((x > 0 && y > canvasH*9/16) && (x < canvasW*1/5 && y < canvasH*11/16)) {
            return true;
        }
        return false;
    }

        /**
         * Second column of the 9/16 to 11/16 band.
         */
        boolean isLDM( int x, int y ) {
        if ((x > canvasW*1/5 && y > canvasH*9/16) && (x < canvasW*2/5 && y < canvasH*11/16)) {
            return true;
        }
        return false;
    }

        /**
         * Centre of the 9/16 to 11/16 band; with 1000 x 1600, (500, 1000) is CDM.
         */
        boolean isCDM( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*9/16) && (x < canvasW*3/5 && y < canvasH*11/16)) {
            return true;
        }
        return false;
    }

        /**
         * Fourth column of the 9/16 to 11/16 band.
         */
        boolean isRDM( int x, int y ) {
        if ((x > canvasW*3/5 && y > canvasH*9/16) && (x < canvasW*4/5 && y < canvasH*11/16)) {
            return true;
        }
        return false;
    }

        /**
         * Right end of the 9/16 to 11/16 band, up to x = W exclusive.
         */
        boolean isRWB( int x, int y ) {
        if ((x > canvasW*4/5 && y > canvasH*9/16) && (x < canvasW*5/5 && y < canvasH*11/16)) {
            return true;
        }
        return false;
    }
        /**
         * Left end of the band from 11H/16 to 13H/16, e.g. y 1100..1300 with canvasH 1600.
         */
        boolean isLB( int x, int y ) {
        if ((x > 0 && y > canvasH*11/16) && (x < canvasW*1/5 && y < canvasH*13/16)) {
            return true;
        }
        return false;
    }

        /**
         * Second column of the 11/16 to 13/16 band.
         */
        boolean isLCB( int x, int y ) {
        if ((x > canvasW*1/5 && y > canvasH*11/16) && (x < canvasW*2/5 && y < canvasH*13/16)) {
            return true;
        }
        return false;
    }

        /**
         * Centre of the 11/16 to 13/16 band, directly above the SW strip.
         */
        boolean isCB( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*11/16) && (x < canvasW*3/5 && y < canvasH*13/16)) {
            return true;
        }
        return false;
    }

        /**
         * Fourth column of the 11/16 to 13/16 band.
         */
        boolean isRCB( int x, int y ) {
        if ((x > canvasW*3/5 && y > canvasH*11/16) && (x < canvasW*4/5 && y < canvasH*13/16)) {
            return true;
        }
        return false;
    }

        /**
         * Right end of the 11/16 to 13/16 band, mirroring isLB.
         */
        boolean isRB( int x, int y ) {
        if ((x > canvasW*4/5 && y > canvasH*11/16) && (x < canvasW*5/5 && y < canvasH*13/16)) {
            return true;
        }
        return false;
    }

        /**
         * Narrow strip in the centre column, y 13H/16 to 14H/16, only 100 px high on a 1600 px
         * board.
         */
        boolean isSW( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*13/16) && (x < canvasW*3/5 && y < canvasH*14/16)) {
            return true;
        }
        return false;
    }

        /**
         * Bottom zone of the centre column, y 14H/16 to H; y = H itself is outside.
         */
        boolean isGK( int x, int y ) {
        if ((x > canvasW*2/5 && y > canvasH*14/16) && (x < canvasW*3/5 && y < canvasH*16/16)) {
            return true;
        }
        return false;
    }
}
