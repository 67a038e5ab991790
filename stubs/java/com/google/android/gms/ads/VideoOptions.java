/*
 * Stand-in for Google's ads SDK (see AdView).
 */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
