// Stand-in for Google's analytics entry point (com.google.android.gms.analytics.GoogleAnalytics), an
// analytics service that is not rebuilt here: it sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    /** The analytics instance for the context. */
    public static GoogleAnalytics getInstance(Context context) {
        // A new instance on each call, unlike the library's singleton.
        return new GoogleAnalytics();
    }

    /** Sets the dispatch period in seconds. */
    public void setLocalDispatchPeriod(int seconds) {
    }

    /** A tracker for the tracking id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
