// Stand-in for Google's analytics tracker (com.google.android.gms.a.i, an obfuscated name), an
// analytics service that is not rebuilt here: its switches change nothing.
package com.google.android.gms.a;

public class i {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
