// Stand-in for the activity base of Google's appcompat library, kept under its obfuscated name
// (android.support.v7.app.c), which no registry serves: a plain support-v4 FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class c extends FragmentActivity {
}
