// Stand-in for the activity base of Google's appcompat library (android.support.v7.app.AppCompatActivity),
// which no registry here serves: a plain support-v4 FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * There is no AppCompat theme check or action bar, unlike the library.
 */
public class AppCompatActivity extends FragmentActivity {
}
