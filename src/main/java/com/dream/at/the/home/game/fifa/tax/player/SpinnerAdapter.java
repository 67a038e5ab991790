package com.dream.at.the.home.game.fifa.tax.player;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dream.at.the.home.game.fifa.tax.R;

import java.util.ArrayList;

/**
 * Shows each string of the given list as a spinner item. The list is kept by reference, so
 * clearing and refilling it changes what the spinner offers.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, R.layout.spinner, items);
    }
}
