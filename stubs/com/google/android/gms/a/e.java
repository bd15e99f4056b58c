// Stand-in for Google's analytics entry point (com.google.android.gms.a.e, an obfuscated name), an
// analytics service that is not rebuilt here: it sends nothing.
package com.google.android.gms.a;

import android.content.Context;

public class e {
    /** The analytics instance for the context. */
    public static e a(Context context) {
        return new e();
    }

    /** Sets the dispatch period in seconds. */
    public void a(int seconds) {
    }

    /** A tracker for the tracking id. */
    public i a(String trackingId) {
        return new i();
    }
}
