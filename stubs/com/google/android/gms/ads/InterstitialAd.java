// Stand-in for Google's interstitial ad (com.google.android.gms.ads.InterstitialAd), an ad service
// that is not rebuilt here: it counts as loaded after a request, and when shown it closes at once,
// telling its listener, so that what waits on the ad goes on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; the stand-in serves no unit. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads the ad for the request. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Sets the listener that hears when the ad closes. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad, which closes at once. */
    public void show() {
        // This closes at once and calls onAdClosed; the real ad waits for the user.
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
