package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;

import java.util.ArrayList;

/**
 * Level (1Lv to 23Lv) and build-up (+0 to +10) spinners; the selected position is the value.
 */
public class SpinnerLevelAdapter extends SpinnerAdapter {

    public SpinnerLevelAdapter(Context context, ArrayList<String> levels) {
        super(context, levels);
    }
}
