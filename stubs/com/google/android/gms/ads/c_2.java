// Stand-in for Google's ad request and its builder (com.google.android.gms.ads.c_2 and c_2.a, obfuscated
// names): an ad service that is not rebuilt here, so the request carries nothing.
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
