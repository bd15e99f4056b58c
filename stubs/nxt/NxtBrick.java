// Stand-in for a LEGO NXT brick, a device that is not rebuilt here: a Robolectric shadow of
// android.bluetooth.BluetoothSocket, registered for every Robolectric run in robolectric.properties.
// On connect it serves the socket from a daemon thread: it reads each telegram (2-byte little-endian
// length, then the body), keeps the bodies, and answers each direct command that asks for a reply
// (first body byte 0x00) with the reply of the NXT direct-command protocol. Its sensor values and
// battery level are what a test or the start sets.
package nxt;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(BluetoothSocket.class)
public class NxtBrick extends ShadowBluetoothSocket {
    private static final int GETINPUTVALUES = 0x07, GETBATTERYLEVEL = 0x0B, LSREAD = 0x10;

    private static final Object lock = new Object();
    /** Per input port, the values read one after another; the last one stays. */
    private static final Map<Integer, Deque<Integer>> values = new HashMap<>();
    private static final List<byte[]> received = new ArrayList<>();
    private static int batteryMillivolts;
    private static volatile PipedInputStream served;

    /** Forgets the values, the battery level, the socket served and the telegrams received. */
    public static void reset() {
        synchronized (lock) {
            served = null;
            values.clear();
            received.clear();
            batteryMillivolts = 0;
        }
    }

    /** Sets what the sensor on an input port (0-3) reads, one value after another. */
    public static void setValue(int port, Integer... sequence) {
        synchronized (lock) {
            values.put(port, new ArrayDeque<>(Arrays.asList(sequence)));
        }
    }

    public static void setBattery(int millivolts) {
        batteryMillivolts = millivolts;
    }

    /** The bodies of the telegrams received so far, once those sent have all been read. */
    public static List<byte[]> received() throws IOException, InterruptedException {
        while (served != null && served.available() > 0) {
            Thread.sleep(1);
        }
        synchronized (lock) {
            return new ArrayList<>(received);
        }
    }

    @Implementation
    @Override
    protected void connect() throws IOException {
        super.connect();
        served = getOutputStreamSink();
        Thread thread = new Thread(this::serve, "NXT brick");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        PipedInputStream in = getOutputStreamSink();
        PipedOutputStream out = getInputStreamFeeder();
        try {
            while (isConnected()) {
                if (in.available() < 2) {
                    Thread.sleep(1);
                    continue;
                }
                synchronized (lock) {
                    int length = in.read() | in.read() << 8;
                    byte[] body = in.readNBytes(length);
                    received.add(body);
                    // Only direct commands get replies; a real brick also answers system commands
                    // (0x01).
                    if (body.length > 1 && body[0] == 0x00) {
                        byte[] reply = reply(body);
                        out.write(new byte[] {(byte) reply.length, (byte) (reply.length >> 8)});
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // the app closed the socket
        }
    }

    /** The reply telegram body: 0x02, the command, the status, then the command's own fields. */
    private static byte[] reply(byte[] command) {
        int opcode = command[1];
        switch (opcode) {
            case GETBATTERYLEVEL:
                return new byte[] {0x02, GETBATTERYLEVEL, 0, (byte) batteryMillivolts, (byte) (batteryMillivolts >> 8)};
            case GETINPUTVALUES: {
                // port, valid, calibrated, type, mode, raw, normalized, scaled, calibrated value
                byte[] reply = new byte[16];
                int scaled = next(command[2]);
                reply[3] = command[2];
                reply[4] = 1;
                // Only valid and scaled are set; type, mode, raw and normalized stay zero, unlike
                // a real brick.
                reply[12] = (byte) scaled;
                reply[13] = (byte) (scaled >> 8);
                return header(reply, opcode);
            }
            case LSREAD: {
                // bytes read, then 16 data bytes; an ultrasonic sensor's first byte is its distance
                byte[] reply = new byte[20];
                // Always reports one byte read, whatever the request asked.
                reply[3] = 1;
                reply[4] = (byte) next(command[2]);
                return header(reply, opcode);
            }
            default:
                // Other opcodes get only a success header, without a real brick's fields.
                return header(new byte[3], opcode);
        }
    }

    private static byte[] header(byte[] reply, int opcode) {
        reply[0] = 0x02;
        reply[1] = (byte) opcode;
        return reply;
    }

    private static int next(int port) {
        Deque<Integer> sequence = values.get(port);
        if (sequence == null) {
            return 0;
        }
        return sequence.size() > 1 ? sequence.poll() : sequence.peek();
    }
}
