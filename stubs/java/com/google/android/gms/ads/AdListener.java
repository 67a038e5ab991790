/*
 * Stand-in for Google's ads SDK (see AdView).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
