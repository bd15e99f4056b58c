/*
 * Pairs a string id with the Fragment that shows that help page; only the fragment has a getter.
 */
package com.zenvoro.nxtmobileprogramming.help;

import android.support.v4.app.Fragment;

public class HelpPage
{
    private String id;
    private Fragment fragment;

    public HelpPage(String id, Fragment fragment)
    {
        this.id = id;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
