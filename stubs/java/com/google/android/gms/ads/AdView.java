/*
 * Stand-in for Google's ads SDK, which no registry here serves: a plain grey box where the banner
 * would be. loadAd serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void loadAd(AdRequest adRequest) {
    }
}
