/*
 * Shows the help pages of HelpPageList in one swipeable ViewPager that fills the activity, built
 * in code with no layout file. An anonymous FragmentPagerAdapter reads the list captured in
 * onCreate, so the page count and order are exactly those of the list.
 */
package com.zenvoro.nxtmobileprogramming;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvoro.nxtmobileprogramming.help.HelpPage;
import com.zenvoro.nxtmobileprogramming.help.HelpPageList;

import java.util.ArrayList;

/**
 * Yardım sayfası: HelpPageList içindeki 12 sayfayı kaydırılabilir şekilde gösteriyor.
 */
public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<HelpPage> pages = new HelpPageList().getPages();

        // Sayfalar ViewPager ile gösteriliyor; FragmentPagerAdapter bir id istiyor.
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position maps straight to a list entry, so position must lie between 0 and
                // getCount() minus one.
                return pages.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        setContentView(pager);
    }
}
