// The start: launches MainActivity in Robolectric as Android would, with a device named "NXT"
// paired (the brick stand-in in stubs/nxt). With -Dbrick.value=N it adds an ultrasonic block,
// connects to the brick, whose port 1 reads N, and runs the program. It writes the screen to
// target/screen.png and prints what the screen shows. It is not one of the tests.
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.MainActivity;
import com.zenvoro.nxtmobileprogramming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Collections;

import nxt.NxtBrick;

/**
 * Native graphics mode is what lets the decor view be drawn into a real bitmap below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        BluetoothDevice brick = ShadowBluetoothDevice.newInstance("00:16:53:00:00:01");
        shadowOf(brick).setName("NXT");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(brick));
        // The brick's battery comes from the brick.battery property, or 7800 if that is unset.
        NxtBrick.setBattery(Integer.getInteger("brick.battery", 7800));
        // Android keeps the phone's battery state as a sticky broadcast
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher intent starts the activity the way a tap on its icon would; setup() then
        // takes it through resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // If brick.value is unset or empty the whole run is skipped, and only the start screen is
        // drawn and printed.
        String value = System.getProperty("brick.value");
        if (value != null && !value.isEmpty()) {
            // The reading is set on port 0, which the ultrasonic block added next reads during the
            // run.
            NxtBrick.setValue(0, Integer.valueOf(value));
            activity.findViewById(R.id.btnSensorUltrasonic).performClick();
            activity.findViewById(R.id.btn_plus).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConnection).performClick();
            ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.listListe);
            // Row 0 is the only bonded device, so clicking it connects before Run is pressed.
            shadowOf(paired).performItemClick(0);
            activity.findViewById(R.id.btnRun).performClick();
            // Idling lets the run's remaining work finish before the last toast is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and draw paints the whole view tree
        // onto it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The file is overwritten on each run, and FileOutputStream throws if the target directory
        // is missing.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen (target/screen.png):");
        print(screen, "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree, because isShown is false when the view
        // or any of its ancestors is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Children are printed one space deeper than their parent, which gives an indented tree of
        // the visible text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
