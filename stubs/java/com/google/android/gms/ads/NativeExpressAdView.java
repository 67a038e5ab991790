/*
 * Stand-in for Google's ads SDK (see AdView): the same grey box; no ad ever loads, so the
 * listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {
    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
    }
}
