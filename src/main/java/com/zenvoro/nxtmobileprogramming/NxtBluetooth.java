package com.zenvoro.nxtmobileprogramming;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenvoro.nxtmobileprogramming.blocks.CommandBuilder;
import com.zenvoro.nxtmobileprogramming.blocks.LayoutReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class NxtBluetooth {

    ArrayList<Integer> values = new ArrayList<>();

    private LayoutReader parser;
    private CommandBuilder commands;

    //Device lists
    private ArrayList<BluetoothDevice> foundDevices;
    private ArrayList<String> nxtAddresses;
    private ArrayList<String> pairedAddresses;

    //Variables
    private Context context;
    public BluetoothSocket socket;
    public BluetoothAdapter adapter;
    public BroadcastReceiver receiver;
    private boolean receiverRegistered;

    //Constructor
    public NxtBluetooth(Context context)
    {
        // The reader is built before the context field is assigned, so it receives the value the
        // field has at this point.
        this.parser = new LayoutReader(this.context);
        this.commands = new CommandBuilder();
        this.foundDevices = new ArrayList<>();
        this.nxtAddresses = new ArrayList<>();
        this.pairedAddresses = new ArrayList<>();

        this.socket = null;

        //Access activity variables
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.receiver  = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction())
                {
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                        // The outer Context is used here instead of the one passed to onReceive.
                        String scanning = NxtBluetooth.this.context.getResources().getString(R.string.toast_scan);
                        Toast.makeText(NxtBluetooth.this.context, scanning, Toast.LENGTH_SHORT).show();
                        break;
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Every found device is kept, not only NXT ones, and the list is filtered
                        // only when discovery finishes.
                        foundDevices.add(device);
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        // Discovery has finished: the receiver is released until the next scan,
                        // and the dialog lists this scan's NXT devices
                        context.unregisterReceiver(this);
                        receiverRegistered = false;
                        nxtAddresses.clear();
                        for (BluetoothDevice divece : foundDevices) {
                            // Matching is by exact name "NXT"; a device with no name gives null,
                            // which equals() treats as no match without throwing.
                            if ("NXT".equals(divece.getName()))
                            {
                                nxtAddresses.add(divece.getAddress());
                            }
                        }
                        foundDevices.clear();

                        // The dialog is opened on every finished scan, using the Context the
                        // broadcast was delivered with.
                        showDeviceDialog(context);
                        break;
                }
            }
        };
    }

    //read value from sensor
    public ArrayList<Integer> sendAndRead(final byte[] msg, Integer items, Integer sendedItem)
    {
        ArrayList<Integer> buffer = new ArrayList<>();
        ArrayList<Integer> sended_item = new ArrayList<>();
        buffer.clear();
        sended_item.clear();

        try
        {
            //Send message
            OutputStream mmOutStream = socket.getOutputStream();
            InputStream mmInStream = socket.getInputStream();
            mmOutStream.write(msg);

            // Reads exactly items bytes, one at a time; with items at 0 or less nothing is read,
            // and the get below then throws and the buffer comes back empty.
            for (int i = 0; i <= items -1; i++)
            {
                buffer.add(mmInStream.read());
            }

            // sendedItem must be a valid index below items; this list is filled but not returned,
            // and the whole raw buffer goes back to the caller.
            sended_item.add(buffer.get(sendedItem));

        }
        catch (Exception exception)
        {

        }

        return buffer;
    }

    /**
     * Runs one block by its type code; an unknown code does nothing, and any exception ends this
     * block silently so the next one still runs.
     */
    private void runBlock(Context context,GridLayout gLayout, Integer block_type)
    {
        try
        {
            switch (block_type)
            {
                case 1://operation move block.
                    values = parser.readAllValues(gLayout);

                    // Mode values 0 to 2 build a smart motor command, anything higher a simple
                    // block command.
                    if (values.get(0) <= 2)
                    {//smart motor block
                        sendBytes(commands.buildMotorCommand(values, 0, 0));
                    }
                    else
                    {//simple motor block
                        sendBytes(commands.buildBlockCommand(values, 0));
                    }
                    break;
                case 2://sensors block
                    //get all gridlayout items
                    GridLayout main = (GridLayout) gLayout.getChildAt(0);
                    GridLayout options = (GridLayout) main.getChildAt(0);

                    //get label to update
                    TextView label = (TextView)options.getChildAt(3);

                    //get options values
                    ArrayList<Integer> optionsValue = new ArrayList<>();
                    optionsValue.clear();
                    optionsValue = parser.readOptionValues(gLayout);

                    //send option commands
                    final ArrayList<Integer> values1 = readUltrasonicSensor(commands.getSensorPortByte(optionsValue.get(0)));
                    // Only the first element is shown; a reader returns one element, or none when
                    // the reading failed, and then the label keeps its text.
                    label.setText(String.valueOf(values1.get(0)));
                    break;
                case 4://sensors block
                    //get all gridlayout items
                    GridLayout main2 = (GridLayout) gLayout.getChildAt(0);
                    GridLayout options2 = (GridLayout) main2.getChildAt(0);

                    //get label to update
                    TextView label2 = (TextView)options2.getChildAt(3);

                    //get options values
                    ArrayList<Integer> optionsValue2 = new ArrayList<>();
                    optionsValue2.clear();
                    optionsValue2 = parser.readOptionValues(gLayout);

                    //send option commands
                    final ArrayList<Integer> values2 = readSoundSensor(commands.getSensorPortByte(optionsValue2.get(0)));
                    label2.setText(String.valueOf(values2.get(0)));
                    break;
                case 5://sensors block
                    //get all gridlayout items
                    GridLayout main3 = (GridLayout) gLayout.getChildAt(0);
                    GridLayout options3 = (GridLayout) main3.getChildAt(0);

                    //get label to update
                    TextView label3 = (TextView)options3.getChildAt(3);

                    //get options values
                    ArrayList<Integer> optionsValue3 = new ArrayList<>();
                    optionsValue3.clear();
                    optionsValue3 = parser.readOptionValues(gLayout);

                    //send option commands
                    final ArrayList<Integer> values3 = readLightSensor(commands.getSensorPortByte(optionsValue3.get(0)));
                    label3.setText(String.valueOf(values3.get(0)));
                    break;
                case 8://wait block
                    //read values from layout
                    values = parser.readModeSpinner(gLayout);

                    //choose the mode
                    int waitTime = 0;
                    // Spinner positions 0 to 4 map to 1, 5, 10, 20 and 30 seconds; any other
                    // position leaves waitTime at 0, so no wait.
                    switch (values.get(0))
                    {
                        case 0:
                            waitTime = 1000;
                            break;
                        case 1:
                            waitTime = 5000;
                            break;
                        case 2:
                            waitTime = 10000;
                            break;
                        case 3:
                            waitTime = 20000;
                            break;
                        case 4:
                            waitTime = 30000;
                            break;
                    }

                    //sleep the thread
                    try
                    {
                        // This sleeps the calling thread for the whole wait; an interrupt cuts the
                        // wait short and is ignored.
                        Thread.sleep(waitTime);
                    }
                    catch (InterruptedException e) {}
                    break;
                case 9://device sound block
                    //read values from layout
                    values = parser.readPortSpinner(gLayout);

                    //send values as commands
                    sendBytes(commands.buildPlayToneCommand(values.get(0)));
                    break;
                case 6://loop control block
                    runLoopBlock(context, gLayout);
                    break;
                case 7://if else control block
                    runControlBlock(context, gLayout);
                    break;
            }
        }
        catch (Exception e) {}
    }

    /**
     * Runs the loop body under the loop mode picked in the spinner, all its blocks in order on
     * each pass; child 0 of the body is skipped, so the blocks start at index 1.
     */
    private void runLoopBlock(Context context, GridLayout gLayout)
    {
        try
        {
            GridLayout main = (GridLayout) gLayout.getChildAt(0);
            GridLayout loop_block = (GridLayout)main.getChildAt(0);


            GridLayout iteration = (GridLayout)loop_block.getChildAt(0);
            // The spinner is the third child of the loop block and its options panel is the
            // fourth; the layout must keep this order.
            Spinner spinner = (Spinner) loop_block.getChildAt(2);

            int iterationValue = -1;
            Integer operation = spinner.getSelectedItemPosition();

            // An empty body, with only the header child, runs nothing.
            if (iteration.getChildCount() > 1)
            {
                for (int loI = 1; loI <= iteration.getChildCount() -1; loI++)
                {
                    //read inside blocks
                    iterationValue++;
                    GridLayout iteration_values = (GridLayout)iteration.getChildAt(loI);

                    if (operation == 0)//evet sonsuz dongu x defa
                    {
                        //run while infinitiy
                        while(true)
                        {
                            // Mode 0 never leaves this loop, so later program blocks never run.
                            runLoopBody(context, iteration);
                        }
                    }
                    else {
                        if (operation == 1)//dongu hisye girene kadar tekrarla
                        {
                            //in case equal to any options
                            GridLayout options = (GridLayout)loop_block.getChildAt(3);

                            values = parser.readAllValues(iteration_values);

                            //get options values
                            ArrayList<Integer> optionsValue = new ArrayList<>();
                            optionsValue.clear();
                            optionsValue = parser.readOptionValues(options);

                            int optionsMode = 0;
                            // Option index 1 picks the comparison side: 1 means the sensor reading
                            // must exceed the entered value at index 3, anything else means the
                            // entered value must exceed the reading.
                            optionsMode = optionsValue.get(1);
                            int source = 0;
                            int target = 0;

                            // The reading is taken again before each pass, and the loop stops as soon as
                            // the test fails, before running the body.
                            while (true)
                            {
                                if (optionsMode == 1)
                                {
                                    source = readUltrasonicSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                    target = optionsValue.get(3);
                                }
                                else
                                {
                                    source = optionsValue.get(3);
                                    target = readUltrasonicSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                }
                                if (source <= target)
                                {
                                    break;
                                }
                                runLoopBody(context, iteration);
                            }
                        } else
                            if (operation == 2)//dongu hisye girene kadar tekrarla
                            {
                                //in case equal to any options
                                GridLayout options = (GridLayout)loop_block.getChildAt(3);

                                values = parser.readAllValues(iteration_values);

                                //get options values
                                ArrayList<Integer> optionsValue = new ArrayList<>();
                                optionsValue.clear();
                                optionsValue = parser.readTwoValues(options);

                                while(true)
                                {
                                    int touch = readTouchSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                    // The touch value is read again before each pass, and the loop
                                    // stops as soon as it equals the target, before running the
                                    // body.
                                    if (touch == optionsValue.get(1))
                                    {
                                        break;
                                    }
                                    runLoopBody(context, iteration);
                                }
                            }
                        else if (operation == 3)//dongu hisye girene kadar tekrarla
                        {
                            //in case equal to any options
                            GridLayout options = (GridLayout)loop_block.getChildAt(3);

                            values = parser.readAllValues(iteration_values);

                            //get options values
                            ArrayList<Integer> optionsValue = new ArrayList<>();
                            optionsValue.clear();
                            optionsValue = parser.readOptionValues(options);

                            int optionsMode = 0;
                            optionsMode = optionsValue.get(1);
                            int source = 0;
                            int target = 0;

                            // The reading is taken again before each pass, and the loop stops as soon as
                            // the test fails, before running the body.
                            while (true)
                            {
                                if (optionsMode == 1)
                                {
                                    source = readSoundSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                    target = optionsValue.get(3);
                                }
                                else
                                {
                                    source = optionsValue.get(3);
                                    target = readSoundSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                }
                                if (source <= target)
                                {
                                    break;
                                }
                                runLoopBody(context, iteration);
                            }
                        }
                        else if (operation == 4)//dongu hisye girene kadar tekrarla
                        {
                            //in case equal to any options
                            GridLayout options = (GridLayout)loop_block.getChildAt(3);

                            values = parser.readAllValues(iteration_values);

                            //get options values
                            ArrayList<Integer> optionsValue = new ArrayList<>();
                            optionsValue.clear();
                            optionsValue = parser.readOptionValues(options);

                            int optionsMode = 0;
                            optionsMode = optionsValue.get(1);
                            int source = 0;
                            int target = 0;

                            // The reading is taken again before each pass, and the loop stops as soon as
                            // the test fails, before running the body.
                            while (true)
                            {
                                if (optionsMode == 1)
                                {
                                    source = readLightSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                    target = optionsValue.get(3);
                                }
                                else
                                {
                                    source = optionsValue.get(3);
                                    target = readLightSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                                }
                                if (source <= target)
                                {
                                    break;
                                }
                                runLoopBody(context, iteration);
                            }
                        } else
                            if (operation == 5)//dongu hisye girene kadar tekrarla
                            {
                                //in case equal to any options
                                GridLayout options = (GridLayout)loop_block.getChildAt(3);

                                //get options values
                                ArrayList<Integer> spinnerValues = new ArrayList<>();
                                spinnerValues.clear();
                                spinnerValues = parser.readModeSpinner(options);


                                //get time option
                                int mode = 0;
                                // Same mapping as the wait block: positions 0 to 4 give 1, 5, 10,
                                // 20 or 30 seconds, any other gives 0 and the loop body does not
                                // run.
                                switch (spinnerValues.get(0))
                                {
                                    case 0:
                                        mode = 1000;
                                        break;
                                    case 1:
                                        mode = 5000;
                                        break;
                                    case 2:
                                        mode = 10000;
                                        break;
                                    case 3:
                                        mode = 20000;
                                        break;
                                    case 4:
                                        mode = 30000;
                                        break;
                                }

                                //get end time
                                long time = mode + System.currentTimeMillis();
                                while(System.currentTimeMillis() < time)
                                {
                                    runLoopBody(context, iteration);
                                }
                            }
                        else if(operation == 6)//x kere tekrarla
                            {
                                //in case equal to any options
                                GridLayout options = (GridLayout)loop_block.getChildAt(3);

                                //get options values
                                ArrayList<Integer> spinnerValues = new ArrayList<>();
                                spinnerValues.clear();
                                spinnerValues = parser.readTextValue(options);

                                // Runs the body the entered number of times; 0 or a negative
                                // count runs it not at all.
                                for (int i = 1; i <= spinnerValues.get(0); i++)
                                {
                                    runLoopBody(context, iteration);
                                }
                            }

                    }
                    // Each mode above ran the whole body, so the later blocks are not run again
                    // one by one.
                    break;
                }
            }
        }
        catch (Exception e) {}
    }

    /** Runs the loop body once, its blocks in order; child 0 is the header and is skipped. */
    private void runLoopBody(Context context, GridLayout iteration)
    {
        for (int i = 1; i <= iteration.getChildCount() - 1; i++)
        {
            GridLayout block = (GridLayout) iteration.getChildAt(i);
            runBlock(context, block, parser.getBlockType(context, block));
        }
    }

    /**
     * Runs the if part or the else part of an if-else block; child 0 of each part is a header and
     * is skipped.
     */
    private void runControlBlock(Context context, GridLayout gLayout)
    {
        try {
            //find if else parts
            GridLayout main = (GridLayout) gLayout.getChildAt(0);
            GridLayout control_block = (GridLayout) main.getChildAt(0);
            GridLayout if_block = (GridLayout) control_block.getChildAt(0);
            GridLayout if_else_part = (GridLayout) control_block.getChildAt(1);
            GridLayout if_part_options = (GridLayout) if_else_part.getChildAt(0);
            GridLayout else_part_options = (GridLayout) if_else_part.getChildAt(2);

            //priorities to spinner
            Spinner spinner = (Spinner) if_block.getChildAt(0);
            GridLayout options = (GridLayout) if_block.getChildAt(1);

            Integer operation = spinner.getSelectedItemPosition();
            switch (operation) {
                case 0://sensor block
                    //get options values for sensor block
                    ArrayList<Integer> optionsValue = new ArrayList<>();
                    optionsValue.clear();
                    optionsValue = parser.readOptionValues(options);

                    int source = 0;
                    int target = 0;
                    // As in the loop modes, option index 1 picks whether the reading must be above
                    // or below the entered value at index 3.
                    if (optionsValue.get(1) == 1) {
                        source = readUltrasonicSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                        target = optionsValue.get(3);
                    } else {
                        source = optionsValue.get(3);
                        target = readUltrasonicSensor(commands.getSensorPortByte(optionsValue.get(0))).get(0);
                    }

                    //decide source and target
                    if (source > target) {
                        //sensor values and target are ok so run block
                        for (int i = 1; i <= if_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) if_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            // Nested loop blocks are routed to runLoopBlock; every other type goes
                            // through runBlock.
                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    } else {
                        ///sensor values and target are not ok so run block
                        for (int i = 1; i <= else_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) else_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    }
                    break;
                case 1:
                    //touch sensor block
                    //get options values for sensor block
                    ArrayList<Integer> touch_values = new ArrayList<>();
                    touch_values.clear();
                    touch_values = parser.readTwoValues(options);

                    int touch = readTouchSensor(commands.getSensorPortByte(touch_values.get(0))).get(0);
                    // Here a match runs the else part and a mismatch runs the if part, which is
                    // the reverse of the sensor cases above.
                    if (touch == touch_values.get(1)) {
                        //sensor values and target are ok so run block
                        for (int i = 1; i <= else_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) else_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    } else {
                        ///sensor values and target are not ok so run block
                        for (int i = 1; i <= if_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) if_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    }
                    break;
                case 2:
                    //get options values for sensor block
                    ArrayList<Integer> optionsValue1 = new ArrayList<>();
                    optionsValue1.clear();
                    optionsValue1 = parser.readOptionValues(options);

                    int source1 = 0;
                    int target1 = 0;
                    if (optionsValue1.get(1) == 1) {
                        source1 = readSoundSensor(commands.getSensorPortByte(optionsValue1.get(0))).get(0);
                        target1 = optionsValue1.get(3);
                    } else {
                        source1 = optionsValue1.get(3);
                        target1 = readSoundSensor(commands.getSensorPortByte(optionsValue1.get(0))).get(0);
                    }

                    //decide source and target
                    if (source1 > target1) {
                        //sensor values and target are ok so run block
                        for (int i = 1; i <= if_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) if_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    } else {
                        ///sensor values and target are not ok so run block
                        for (int i = 1; i <= else_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) else_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    }

                    break;
                case 3:
                    //get options values for sensor block
                    ArrayList<Integer> optionsValue2 = new ArrayList<>();
                    optionsValue2.clear();
                    optionsValue2 = parser.readOptionValues(options);

                    int source2 = 0;
                    int target2 = 0;
                    if (optionsValue2.get(1) == 1) {
                        source2 = readLightSensor(commands.getSensorPortByte(optionsValue2.get(0))).get(0);
                        target2 = optionsValue2.get(3);
                    } else {
                        source2 = optionsValue2.get(3);
                        target2 = readLightSensor(commands.getSensorPortByte(optionsValue2.get(0))).get(0);
                    }

                    //decide source and target
                    if (source2 > target2) {
                        //sensor values and target are ok so run block
                        for (int i = 1; i <= if_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) if_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);
                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    } else {
                        ///sensor values and target are not ok so run block
                        for (int i = 1; i <= else_part_options.getChildCount() - 1; i++) {
                            GridLayout gLayoutBlock = (GridLayout) else_part_options.getChildAt(i);
                            Integer block_type = parser.getBlockType(context, gLayoutBlock);

                            if (block_type == 6) {
                                runLoopBlock(context, gLayoutBlock);
                            } else {
                                runBlock(context, gLayoutBlock, block_type);
                            }
                        }
                    }

                    break;
            }
        }
        catch (Exception e){}
    }

    public ArrayList<Integer> readUltrasonicSensor(byte sensorport)
    {
        ArrayList<Integer> buffer = new ArrayList<>();
        ArrayList<Integer> sended_item = new ArrayList<>();
        buffer.clear();
        sended_item.clear();

        // The four packets go out in this order with the same port byte in each, and the read
        // below expects every reply they produce.
        final byte[] location1 = {0x03, 0x00, -0x80, 0x08, sensorport}; //set mode
        final byte[] location2 = {0x05, 0x00, -0x80, 0x05, sensorport, 0x0b, 0x00}; //prepare structure
        final byte[] location3 = {0x07, 0x00, -0x80, 0x0F, sensorport, 0x02, 0x01, 0x02, 0x42}; //initialize sensors
        final byte[] location4 = {0x03, 0x00, 0x00, 0x10,sensorport}; // read value

        try
        {
            //get output stream to send message
            OutputStream mmOutStream = socket.getOutputStream();
            //get input stream to read message
            InputStream mmInStream = socket.getInputStream();

            //send data to port
            mmOutStream.write(location1);
            mmOutStream.write(location2);
            mmOutStream.write(location3);
            mmOutStream.write(location4);

            // Exactly 22 bytes are read back for the four writes above; read() blocks until each
            // byte arrives, so this call waits on the brick and must not run on the UI thread.
            for (int i = 0; i <= 21; i++)
            {
                buffer.add(mmInStream.read());
            }

            // Only the byte at index 6 of the 22 read is returned, so the caller gets a single
            // value from 0 to 255; read() returns -1 at end of stream, and that -1 is what would
            // be stored here.
            sended_item.add(buffer.get(6));
        }
        catch (Exception exception)
        {

        }

        //return sensor value values
        return sended_item;
    }

    public ArrayList<Integer> readTouchSensor(byte sensorport)
    {
        ArrayList<Integer> buffer = new ArrayList<>();
        ArrayList<Integer> sended_item = new ArrayList<>();
        buffer.clear();
        sended_item.clear();

        // The port byte passed in goes into both packets; the first packet is sent before the
        // second.
        final byte[] location1 = {5, 0x00, -0x80, 0x05, sensorport, 0x01, 0x20};
        final byte[] location2 = {3, 0x00, 0x00, 0x07, sensorport};

        try {
            //get output stream to send message
            OutputStream mmOutStream = socket.getOutputStream();
            //get input stream to read message
            InputStream mmInStream = socket.getInputStream();

            //send data to port
            mmOutStream.write(location1);
            mmOutStream.write(location2);

            // Exactly 18 bytes are read for the two writes; only index 14 is kept, so this reads
            // one byte of the reply, not a multi-byte value.
            for (int i = 0; i <= 17; i++) {
                buffer.add(mmInStream.read());
            }
            sended_item.add(buffer.get(14));
        }
        catch (Exception E) {}

        //return sensor value values
        return sended_item;
    }

    public ArrayList<Integer> readSoundSensor(byte sensorport)
    {
        ArrayList<Integer> buffer = new ArrayList<>();
        ArrayList<Integer> sended_item = new ArrayList<>();
        buffer.clear();
        sended_item.clear();

        final byte[] location1 = {0x05, 0x00, -0x80, 0x05, sensorport, 0x07, -0x80};
        final byte[] location2 = {0x03, 0x00, 0x00, 0x07, sensorport};

        try
        {
            //get output stream to send message
            OutputStream mmOutStream = socket.getOutputStream();
            //get input stream to read message
            InputStream mmInStream = socket.getInputStream();

            //send data to port
            mmOutStream.write(location1);
            mmOutStream.write(location2);

            // This uses the same 18-byte read and index 14 as readTouchSensor, but with a different
            // first packet.
            for (int i = 0; i <= 17; i++) {
                buffer.add(mmInStream.read());
            }
            sended_item.add(buffer.get(14));
        }
        catch (Exception exception) {}

        //return sensor value values
        return sended_item;
    }

    public ArrayList<Integer> readLightSensor(byte sensorport)
    {
        ArrayList<Integer> buffer = new ArrayList<>();
        ArrayList<Integer> sended_item = new ArrayList<>();
        buffer.clear();
        sended_item.clear();

        final byte[] location0 = {0x05, 0x00, -0x80, 0x05, sensorport, 0x05, -0x80};
        final byte[] location1 = {0x03, 0x00, 0x00, 0x07, sensorport};

        try
        {
            //get output stream to send message
            OutputStream mmOutStream = socket.getOutputStream();
            //get input stream to read message
            InputStream mmInStream = socket.getInputStream();

            //send data to port
            mmOutStream.write(location0);
            mmOutStream.write(location1);

            // This uses the same 18-byte read and index 14 as the other input port readers.
            for (int i = 0; i <= 17; i++) {
                buffer.add(mmInStream.read());
            }
            sended_item.add(buffer.get(14));
        } catch (Exception exception) {}

        //return sensor value values
        return sended_item;
    }

    public void runBlocks(Context context,GridLayout mainLayout)
    {
        for (int i = 0; i <= mainLayout.getChildCount() - 1; i++)
        {
            //check block is suitable or not
            if (!(mainLayout.getChildAt(i)instanceof FrameLayout))
            {
                GridLayout gLayout = (GridLayout) mainLayout.getChildAt(i);
                // Blocks run strictly in child order, and each one blocks the calling thread until
                // its sends, reads and sleeps finish.
                Integer block_type = parser.getBlockType(context, gLayout );

                // Type 6 is routed here as well as in runBlock, so a loop block works whether it
                // is reached from here or from runBlock.
                if (block_type == 6)
                {
                    runLoopBlock(context, gLayout);
                }else
                {
                    runBlock(context, gLayout, block_type);
                }
            }else
                {
                    Resources res = context.getResources();
                    String msg = res.getString(R.string.toast_notfound);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes msg in one call and reads no reply; with a null or closed socket the exception is
     * swallowed and nothing is sent.
     */
    public void sendBytes(final byte[] msg)
    {
        try {
            // Get output stream to send message
            OutputStream mmOutStream = socket.getOutputStream();
            // The input stream is fetched but not read, so any reply the brick sends is left in
            // the stream for the next reader.
            socket.getInputStream();

            //send data to port
            mmOutStream.write(msg);
        } catch (Exception exception) {
        }
    }

    public void enableBluetooth(Context context)
    {
        try
        {
            // The enable request only opens the system prompt; discovery starts right away, before
            // the user has answered it.
            Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(turnOn);

            // start scanning device
            startDiscovery(context);
        }catch (Exception e) {}
    }

    public void disableBluetooth(Context context)
    {
        try
        {
            // disable bluetooth adapter
            adapter.disable();
            Resources resources = context.getResources();
            String bluetoochclosed = resources.getString(R.string.toast_bluetoohclosed);
            Toast.makeText(context, bluetoochclosed, Toast.LENGTH_SHORT).show();
        }catch (Exception e) {}
    }

    public void startDiscovery(Context context)
    {
        try
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // The receiver is registered once, until it releases itself when the scan finishes;
            // a call before then adds no second registration.
            if (!receiverRegistered)
            {
                context.registerReceiver(receiver, filter);
                receiverRegistered = true;
            }

            // A scan is started only if none is running; the filter is still registered either
            // way.
            if (!adapter.isDiscovering())
            {
                adapter.startDiscovery();
            }
        }catch (Exception e) {}
    }

    public Integer getBluetoothState(Context context)
    {
        // Result codes: 1 means the adapter is on, 0 means present but not on, -1 means the device
        // has no Bluetooth adapter.
        Integer state = 0;

        try
        {
            // bluetooth adapter is available?
            if (adapter != null)
            {
                // bluetooth adapter is enable?
                if (adapter.getState() == BluetoothAdapter.STATE_ON)
                {
                    // bluetoooth adapter is on
                    state = 1;
                }
                else
                {
                    state = 0;
                }
            }
            else
            {
                state = -1;
                Resources res = context.getResources();
                String msg = res.getString(R.string.toast_bluetoohnot);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {}
        return state;
    }

    public void showDeviceDialog(Context c)
    {
        try
        {
            // The paired list is rebuilt on each call, and nxtAddresses on each finished scan.
            pairedAddresses.clear();
            //Search devices on paired devices
            for (BluetoothDevice deviceP : BluetoothAdapter.getDefaultAdapter().getBondedDevices())
            {
                if ("NXT".equals(deviceP.getName()))
                {
                    pairedAddresses.add(deviceP.getAddress());
                }
            }

            final Context context = c;
            AlertDialog.Builder builder;
            builder  = new AlertDialog.Builder(c);
            //View Where
            LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated layout must contain every id looked up below, or a null view throws and
            // the whole dialog is skipped by the catch.
            final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.mesaj_design, null);

            TextView txtTitle = (TextView) layout.findViewById(R.id.txtTitle);
            TextView txtMessage = (TextView) layout.findViewById(R.id.txtMessage);
            TextView txtNew = (TextView) layout.findViewById(R.id.txtNew);

            Button btn_connectionClose = (Button) layout.findViewById(R.id.btn_baglantiyiKes);
            btn_connectionClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disconnect(context);
                }
            });

            final ToggleButton btn_bluetoohClose = (ToggleButton) layout.findViewById(R.id.btn_bluetoohKapat);
            btn_bluetoohClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is read after the click has flipped it, so a checked state turns
                    // Bluetooth off and an unchecked state asks to turn it on.
                    if (btn_bluetoohClose.isChecked())
                    {
                        // turn off bluetooth
                        disableBluetooth(context);
                    }
                    else
                    {
                        // turn on bluetooth
                        enableBluetooth(context);
                    }
                }
            });

            Button btn_deviceSearch = (Button) layout.findViewById(R.id.btn_cihazTaramasi);
            btn_deviceSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // start scanning devices
                    startDiscovery(context);
                }
            });
            final ListView listListeNew = (ListView) layout.findViewById(R.id.listListeNew);
            final ListView listeListe = (ListView) layout.findViewById(R.id.listListe);

            Resources resources = c.getResources();
            txtTitle.setText(resources.getString(R.string.mesaj_design_bluetoothselect));
            txtMessage.setText(resources.getString(R.string.mesaj_design_bluetoohpaired));
            txtNew.setText(resources.getString(R.string.mesaj_design_bluetoohnew));

            ArrayList<String> liste = new ArrayList<>();
            liste.clear();
            //bluetooth devices lists
            listeListe.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, pairedAddresses));
            listeListe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    //getting way import String type
                    String item = (String) listeListe.getItemAtPosition(position);
                    connectDevice(context,item);
                }
            });

            liste = new ArrayList<>();
            liste.clear();
            //bluetooth devices lists
            listListeNew.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, nxtAddresses));
            listListeNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    //getting way import String type
                    String item = (String) listListeNew.getItemAtPosition(position);
                    connectDevice(context, item);
                }
            });

            builder.setView(layout);
            builder.show();

        }catch (Exception e) {}
    }

    private void connectDevice(Context context, String adress)
    {
        try
        {
            // create new socket for connection
            socket = adapter.getRemoteDevice(adress).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));

            Resources res = context.getResources();
            String msg = res.getString(R.string.toast_wait);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            // connect remote device
            socket.connect();

            //play a short tone on the brick
            byte sensor1[] = {0x06, 0x00, -0x80, 0x03, 0x0b, 0x02, -0x0c, 0x01};
            sendBytes(sensor1);

            String msg2 = res.getString(R.string.toast_bluetoohconnected);
            Toast.makeText(context, msg2, Toast.LENGTH_SHORT).show();
        }
        catch (Exception incoming) {
            // Any failure, from a bad address to a failed connect, ends here with the same error
            // message, and the socket that did not connect is closed.
            try { if (!socket.isConnected()) socket.close(); } catch (Exception closing) {}
            Resources res = context.getResources();
            String msg = res.getString(R.string.toast_error1);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void disconnect(Context context)
    {
        try
        {
            //get output stream to send message
            OutputStream mmOutStream = socket.getOutputStream();
            //get input stream to read message
            InputStream mmInStream = socket.getInputStream();

            //close all data flow
            mmOutStream.close();
            mmInStream.close();
            socket.close();

            String msg = context.getResources().getString(R.string.toast_bluetoohdisconnect);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
        }
    }
}
