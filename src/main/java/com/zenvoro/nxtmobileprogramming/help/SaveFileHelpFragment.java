/*
 * Shows the helpsavefile picture in one ImageView placed in a vertical LinearLayout made in code.
 * onAttach saves the host Activity, which onCreateView then uses to build the views and to load
 * the drawable.
 */
package com.zenvoro.nxtmobileprogramming.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvoro.nxtmobileprogramming.R;

public class SaveFileHelpFragment extends Fragment {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so view creation can
     * use it.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Dikey bir LinearLayout oluşturuyoruz.
        final LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Dosya kaydetme menüsü için yardım resmi.
        final ImageView saveFileHelpImageView = new ImageView(this.context);
        saveFileHelpImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.helpsavefile));
        layout.addView(saveFileHelpImageView);

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
