// Stand-in for Google's ad listener (com.google.android.gms.ads.a_2, an obfuscated name); a() is
// called when the ad is closed.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }
}
