/*
 * Stand-in for Google's ads SDK (see AdView): a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
