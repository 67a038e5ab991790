/*
 * Stand-in for Google's ads SDK (see AdView): no ad, so no video.
 */
package com.google.android.gms.ads;

public class VideoController {

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
