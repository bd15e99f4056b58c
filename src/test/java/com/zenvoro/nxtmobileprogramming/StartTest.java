/*
 * Starts MainActivity once and checks its first screen: every palette button is shown with a
 * label, the block panel is empty, the project name reads default, and the battery bar follows the
 * phone's battery. The sticky battery broadcast is sent before the activity starts, so the level
 * is already there when the activity reads it; level 45 of scale 50 gives 90.
 */
package com.zenvoro.nxtmobileprogramming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void editorOpensWithPaletteEmptyPanelDefaultNameAndBatteryBar() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        for (int id : new int[] {R.id.btnMotor, R.id.btnSensorUltrasonic, R.id.btnSensorTouch, R.id.btnSensorSound,
                R.id.btnSensorLight, R.id.btnSensorWait, R.id.btnLoop, R.id.btnifelse, R.id.btnspeak, R.id.btnstop,
                R.id.btncountt}) {
            assertTrue(activity.findViewById(id).isShown());
            assertTrue(((TextView) activity.findViewById(id)).getText().length() > 0);
        }
        assertEquals(0, ((GridLayout) activity.findViewById(R.id.ortaalt)).getChildCount());
        assertEquals("default", ((TextView) activity.findViewById(R.id.txt_acilankayitismi)).getText().toString());
        assertEquals(90, ((ProgressBar) activity.findViewById(R.id.proggres_batarya)).getProgress());
    }
}
