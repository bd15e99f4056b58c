// Stand-in for Google's ad request and its builder (com.google.android.gms.ads.AdRequest and
// AdRequest.Builder): an ad service that is not rebuilt here, so the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
