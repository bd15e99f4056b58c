// Stand-in for Google's analytics tracker (com.google.android.gms.analytics.Tracker), an analytics
// service that is not rebuilt here: its switches change nothing.
package com.google.android.gms.analytics;

public class Tracker {
    /**
     * These do nothing here, unlike the library's tracker.
     */
    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }
}
