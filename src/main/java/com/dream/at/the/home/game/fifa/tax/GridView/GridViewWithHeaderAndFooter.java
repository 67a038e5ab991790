package com.dream.at.the.home.game.fifa.tax.GridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the live-boost and players-by-position pages. It holds no header or footer.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
