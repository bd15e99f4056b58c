// Stand-in for Google's interstitial ad (com.google.android.gms.ads.g, an obfuscated name), an ad
// service that is not rebuilt here: it counts as loaded after a request, and when shown it closes
// at once, telling its listener, so that what waits on the ad goes on.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private boolean loaded;
    private a_2 listener;

    public g(Context context) {
    }

    /** Sets the ad unit id; the stand-in serves no unit. */
    public void a(String adUnitId) {
    }

    /** Loads the ad for the request. */
    public void a(c_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Sets the listener that hears when the ad closes. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad, which closes at once. */
    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
