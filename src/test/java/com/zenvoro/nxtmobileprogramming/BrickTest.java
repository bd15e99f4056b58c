/*
 * Drives MainActivity end to end against NxtBrick from the nxt package, which records each command
 * body it receives and returns the readings a test sets. setUp clears that record, turns the
 * shadow Bluetooth adapter on with one bonded device, and starts the activity, so each test begins
 * with nothing connected. Tests reach the paired list through the + dialog's Connection button,
 * build programs by clicking palette buttons and picking spinner entries, and press Run or the
 * battery button. They then check the received bodies, their opcodes or the latest toast.
 */
package com.zenvoro.nxtmobileprogramming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenvoro.nxtmobileprogramming.Blocks.frame;
import static com.zenvoro.nxtmobileprogramming.Blocks.question;
import static com.zenvoro.nxtmobileprogramming.Blocks.select;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.blocks.CommandBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nxt.NxtBrick;

/** Jobs 10, 11, 12 and 16: connect, run, battery and leaving, against the brick stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrickTest {
    private static final String ADDRESS = "00:16:53:00:00:01";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GridLayout panel;

    @Before
    public void setUp() {
        // NxtBrick is reached only through static calls, so its record is cleared here; without
        // this, bodies from an earlier test would count in received().
        NxtBrick.reset();
        BluetoothDevice brick = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(brick).setName("NXT");
        shadowOf(adapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter()).setBondedDevices(Collections.singleton(brick));
        // setup() runs create, start and resume; the controller is kept so the leaving test can
        // drive pause, stop and destroy itself.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        panel = activity.findViewById(R.id.ortaalt);
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** Press + and then Connection. */
    private void openConnection() {
        activity.findViewById(R.id.btn_plus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConnection).performClick();
    }

    private void connect() {
        openConnection();
        ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.listListe);
        // The adapter holds only the device bonded in setUp, listed by its address, and clicking
        // row 0 connects to it.
        assertEquals(1, paired.getAdapter().getCount());
        assertEquals(ADDRESS, paired.getAdapter().getItem(0));
        shadowOf(paired).performItemClick(0);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** A loop block with the condition picked, and a tone block in its body. */
    private GridLayout addLoopWithTone(int condition) {
        click(R.id.btnLoop);
        // The new loop is the panel's last child; child 2 of its question grid is the condition
        // spinner.
        GridLayout loop = question(panel, panel.getChildCount() - 1);
        select((Spinner) loop.getChildAt(2), condition);
        // Clicking the loop's frame highlights it, so the tone button that follows puts its block
        // into the loop body rather than onto the panel.
        frame(panel, panel.getChildCount() - 1).performClick();
        click(R.id.btnspeak);
        return loop;
    }

    private static List<Integer> opcodes() throws Exception {
        List<Integer> opcodes = new ArrayList<>();
        for (byte[] body : NxtBrick.received()) {
            // Byte 1 of each body is what the tests compare as the opcode; the cast keeps the
            // byte's sign, so a value above 0x7F would come out negative.
            opcodes.add((int) body[1]);
        }
        return opcodes;
    }

    @Test
    public void tappingThePairedBrickConnectsAndPlaysATone() throws Exception {
        connect();

        // Connecting alone sends exactly one command, before any block runs.
        assertEquals(1, NxtBrick.received().size());
        assertArrayEquals(new byte[] {-0x80, 0x03, 0x0b, 0x02, -0x0c, 0x01}, NxtBrick.received().get(0));
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScanAfterTheEnableRequestListsTheFoundBrickOnce() {
        // With the adapter off the first Connection press takes the enable-request path; the
        // adapter is then switched on and the dialog opened again to reach the scan button.
        shadowOf(adapter()).setState(BluetoothAdapter.STATE_OFF);
        openConnection();
        shadowOf(adapter()).setState(BluetoothAdapter.STATE_ON);
        openConnection();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cihazTaramasi).performClick();

        BluetoothDevice nxt = ShadowBluetoothDevice.newInstance("00:16:53:99:88:77");
        shadowOf(nxt).setName("NXT");
        // The discovery broadcasts are sent in their real order: started, found, finished. Idling
        // afterwards lets any work they left on the main looper run before the list is read.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, nxt));
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();

        ListView newDevices = ShadowDialog.getLatestDialog().findViewById(R.id.listListeNew);
        // Although the dialog was opened twice, the found device must be listed just once.
        assertEquals(1, newDevices.getAdapter().getCount());
        assertEquals("00:16:53:99:88:77", newDevices.getAdapter().getItem(0));
        shadowOf(newDevices).performItemClick(0);
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runSendsSetupThenEachBlockAndShowsTheSensorReading() throws Exception {
        // Port 0 reads 37, and the ultrasonic block at panel index 1 is expected to show that
        // reading after the run.
        NxtBrick.setValue(0, 37);
        connect();
        click(R.id.btnMotor);
        click(R.id.btnSensorUltrasonic);
        click(R.id.btnspeak);
        // Entry 6 puts a block of type 12, the type the btncountt button adds, at child 3 of the
        // loop's question grid; child 1 of that block is the repeat count, set to 3 below.
        GridLayout loop = addLoopWithTone(6);
        // The loop is still highlighted, so this motor block goes into its body after the tone,
        // giving the tone-then-motor pairs expected below.
        click(R.id.btnMotor);
        EditText count = (EditText) question(loop, 3).getChildAt(1);
        count.setText("3");

        click(R.id.btnRun);

        // tone on connect; stop all; port setup x4; motor; ultrasonic: mode, input mode, LS write, LS read;
        // tone; the loop body, tone then motor, three times
        assertEquals(Arrays.asList(0x03, 0x04, 0x05, 0x05, 0x05, 0x05, 0x04, 0x08, 0x05, 0x0F, 0x10, 0x03,
                0x03, 0x04, 0x03, 0x04, 0x03, 0x04), opcodes());
        // The second body received must equal getStopAllCommand() with its first two bytes
        // dropped.
        byte[] stopAll = new CommandBuilder().getStopAllCommand();
        assertArrayEquals(Arrays.copyOfRange(stopAll, 2, stopAll.length), NxtBrick.received().get(1));
        // Child 3 of the ultrasonic block's question grid is the text view that shows the reading.
        assertEquals("37", ((TextView) question(panel, 1).getChildAt(3)).getText().toString());
    }

    @Test
    public void untilSensorLoopsEndWhenTheReadingCrossesTheThreshold() throws Exception {
        connect();
        // ultrasonic, sound and light loops, each on its own port
        int[] sensors = {1, 3, 4};
        // Loop i is panel child i and reads port i, where each port is given 50, 40, 30 and 10.
        for (int port = 0; port < sensors.length; port++) {
            NxtBrick.setValue(port, 50, 40, 30, 10);
            GridLayout loop = addLoopWithTone(sensors[port]);
            frame(panel, port).performClick();              // unhighlight the loop
            GridLayout condition = question(loop, 3);
            // Child 1 is the port spinner; entry i picks port i, matching the readings set above.
            select((Spinner) condition.getChildAt(1), port);
            select((Spinner) condition.getChildAt(2), 1);   // ">": loop while the reading is above
            select((Spinner) condition.getChildAt(5), 19);  // threshold 20
        }

        click(R.id.btnRun);

        // ultrasonic readings are LS reads, sound and light ones input values; three passes each
        List<Integer> opcodes = opcodes();
        // With "> 20", the readings 50, 40 and 30 keep a loop going and 10 ends it. So each loop
        // reads four times and runs its body three times: four LS reads for the ultrasonic loop
        // and eight input-value reads for the sound and light loops.
        assertEquals(4, Collections.frequency(opcodes, 0x10));
        assertEquals(4 + 4, Collections.frequency(opcodes, 0x07));
        // One tone from connecting plus three tones in each of the three loops makes ten.
        assertEquals(1 + 3 * 3, Collections.frequency(opcodes, 0x03));
    }

    @Test
    public void batteryButtonShowsTheBricksReply() {
        NxtBrick.setBattery(7800);
        connect();

        click(R.id.btnpil);

        assertEquals("device battery level : [5, 0, 2, 11, 0, 120, 30]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runAndBatteryTellWhatIsMissing() {
        // With an empty panel Run reports Not found. Once a block is added it reports the missing
        // connection, and with the adapter off that message gives way to Bluetooth is off, for the
        // battery button too.
        click(R.id.btnRun);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());

        click(R.id.btnMotor);
        click(R.id.btnRun);
        assertEquals("No device connected", ShadowToast.getTextOfLatestToast());
        click(R.id.btnpil);
        assertEquals("No device connected", ShadowToast.getTextOfLatestToast());

        shadowOf(adapter()).setState(BluetoothAdapter.STATE_OFF);
        click(R.id.btnRun);
        assertEquals("Bluetooth is off", ShadowToast.getTextOfLatestToast());
        click(R.id.btnpil);
        assertEquals("Bluetooth is off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingDisconnectsAndClosingTurnsBluetoothOff() {
        connect();

        // Pausing and stopping alone end the connection; Bluetooth is turned off only when the
        // activity is destroyed.
        controller.pause().stop();
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        controller.destroy();

        // showedToast searches every toast shown so far, not just the latest one.
        assertTrue(ShadowToast.showedToast("Bluetooth turned off"));
        assertEquals(BluetoothAdapter.STATE_OFF, adapter().getState());
    }
}
