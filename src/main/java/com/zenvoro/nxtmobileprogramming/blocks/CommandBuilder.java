/*
 * Builds the byte arrays for motor, stop-all, input-mode, battery-level and tone commands, each in
 * a new array on every call. Each single command starts with a byte equal to the array length
 * minus two, then a zero byte; for example, the 14-byte motor command starts with 12 and 0.
 * buildMotorCommand reads a values list holding port, power level, direction, duration and
 * steering at indexes 0–4, and turns them into bytes through the private lookup tables.
 * buildBlockCommand calls it twice, writing a different port into index 0 of the same list each
 * time, and joins the two results.
 */
package com.zenvoro.nxtmobileprogramming.blocks;

import java.util.ArrayList;


public class CommandBuilder
{
    private EmptyHolder helper = new EmptyHolder();    
    
    /**
     * The turn ratio of a synchronised pair: direction 0 gives a positive ratio, 1 negative; power
     * levels 0-3 step by 25. Any other direction or level yields 0.
     */
    private byte getTurnRatio(Integer powerLevel, Integer direction)
    {       
        int value = 0;
        // Switching on a null Integer throws NullPointerException when it is unboxed, and this
        // holds for every switch in this class. Example: level 2 with direction 1 gives -75, and
        // level 1 with direction 0 gives 50.
        switch (direction)
        {
            case 0:
                switch (powerLevel)
                {
                    case 0: value = 25; break;
                    case 1: value = 50; break;
                    case 2: value = 75; break;
                    case 3: value = 100; break;
                }
                break;

            case 1:
                switch (powerLevel)
                {
                    case 0: value = -25; break;
                    case 1: value = -50; break;
                    case 2: value = -75; break;
                    case 3: value = -100; break;
                }
                break;
        }
        return (byte) value;
    }

    private byte getPortCode(Integer port)
    {
        int value = 0;
        // Ports 0–2 pass through. Any other value, such as 5, falls to 0 and so addresses the same
        // port as 0.
        switch (port)
        {
            case 0: value = 0; break;
            case 1: value = 1; break;
            case 2: value = 2; break;
        }
        return (byte) value;
    }

    /**
     * The tacho limit, low byte first. Returns a new 4-byte array each call. Duration 3, and any
     * unlisted value, leaves all four bytes zero.
     */
    private byte[] getTachoLimit(Integer duration)
    {
        // A new Java array starts all zero, so only the nonzero bytes matter. Duration 0 gives 2,
        // and duration 2 gives bytes 0, 2, 0, 0, which is 2 × 256 = 512.
        byte[] limit = new byte[4];
        switch (duration)
        {
            case 0:
                limit[0] = 2;
                limit[1] = 0;
                limit[2] = 0;
                limit[3] = 0;
                break;

            case 1:
                limit[0] = 0;
                limit[1] = 0;
                limit[2] = 0;
                limit[3] = 0;
                break;

            case 2:
                limit[0] = 0;
                limit[1] = 2;
                limit[2] = 0;
                limit[3] = 0;
                break;

            case 3:

                break;
        }

        return limit;
    }

    /**
     * Sensor ports 0-3 pass through unchanged; anything else becomes 0.
     */
    public byte getSensorPortByte(Integer port)
    {
        int value = 0;
        switch (port)
        {
            case 0:
                value = 0;
                break;

            case 1:
                value = 1;
                break;

            case 2:
                value = 2;
                break;

            case 3:
                value = 3;
                break;
        }
        return (byte) value;
    }

    /**
     * The power: like the turn ratio table but with steps 50, 60, 80, 100; an unlisted direction
     * such as 2 gives 0.
     */
    public byte getSpeedByte(Integer powerLevel, Integer direction)
    {
        // Example: level 1 gives 60 with direction 0 and -60 with direction 1. Every table value
        // lies within -100..100, so the cast to byte keeps it unchanged.
        int value = 0;
        switch (direction)
        {
            case 0:
                switch (powerLevel)
                {
                    case 0: value = 50; break;
                    case 1: value = 60; break;
                    case 2: value = 80; break;
                    case 3: value = 100; break;
                }
                break;

            case 1:
                switch (powerLevel)
                {
                    case 0: value = -50; break;
                    case 1: value = -60; break;
                    case 2: value = -80; break;
                    case 3: value = -100; break;
                }
                break;
        }
        return (byte) value;
    }

    public byte[] getBatteryLevelCommand()
    {
        // The first byte, 2, counts the two bytes after the leading pair. Bytes 2 and 3 are fixed
        // at 0 and 11.
        byte[] buffer = new byte[4];

        buffer[0] = 2;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 11;

        return buffer;
    }

    public  byte[] buildInputModeCommand(byte port)
    {
        // The first byte, 5, counts the bytes after the leading pair. The caller's port byte goes
        // into index 4 unchecked, and the other bytes are fixed.
        byte[] buffer = new byte[7];

        buffer[0] = 5;
        buffer[1] = 0;
        buffer[2] = (byte) 0x80;
        buffer[3] = 5;
        buffer[4] = port;
        buffer[5] = 6;
        buffer[6] = (byte) 0x80;


        return buffer;
    }

    /**
     * A selector values.get(0) of 3, 4 or 5 picks the port pair (0, 1), (1, 2) or (0, 2). The
     * first port's command fills bytes 0–13 and the second port's fills bytes 14–27, both built
     * with reversed set to 1. Any other selector returns 28 zero bytes. The caller's list is
     * changed: index 0 is left holding the second port.
     */
    public byte[] buildBlockCommand(ArrayList<Integer> values, Integer direction)
    {
        byte[] buffer = new byte[28];

        switch (values.get(0))
        {
            case 3:
                values.set(0,0);
                byte[] commandLeft = buildMotorCommand(values, direction, 1);
                for (int i=0; i<=13; i++)
                {
                    buffer[i] = commandLeft[i];
                }

                // The second command is built from the same list with only index 0 changed, so
                // both halves share power, direction, duration and steering.
                values.set(0, 1);
                byte[] commandRight = buildMotorCommand(values, direction, 1);
                for (int i=0; i<=13; i++)
                {
                    buffer[i+14] = commandRight[i];
                }
                break;

            case 4:
                values.set(0, 1);
                byte[] commandLeftt = buildMotorCommand(values, direction, 1);
                for (int i=0; i<=13; i++)
                {
                    buffer[i] = commandLeftt[i];
                }

                values.set(0, 2);
                byte[] commandRightt = buildMotorCommand(values, direction, 1);
                for (int i=0; i<=13; i++)
                {
                    buffer[i+14] = commandRightt[i];
                }
                break;

            case 5:
                values.set(0, 0);
                byte[] commandForward = buildMotorCommand(values, direction, 1);
                for (int i=0; i<=13; i++)
                {
                    buffer[i] = commandForward[i];
                }

                values.set(0, 2);
                byte[] commandBackward = buildMotorCommand(values, direction, 1);
                for (int i=0; i<=13; i++)
                {
                    buffer[i+14] = commandBackward[i];
                }
                break;
        }
        return buffer;
    }

    /**
     * values needs at least three entries. Index 3 is read unless direction is 1. Index 4 is read
     * only when direction is not 2, reversed is 1, values.get(2) is not 2 and the port is 0, 1 or
     * 2. A shorter list throws IndexOutOfBoundsException on the path that reads the missing index.
     */
    public byte[] buildMotorCommand(ArrayList<Integer> values, Integer direction, Integer reversed)
    {
        // The layout is: byte 4 the port, byte 5 the signed power, byte 7 set by reversed, byte 8
        // the turn ratio and bytes 10–13 the tacho limit. Bytes 6 and 9 are fixed.
        byte[] buffer = new byte[14];

        buffer[0] = 12;
        buffer[1] = 0;
        buffer[2] = (byte) 0x80;
        buffer[3] = 4;
        buffer[4] = getPortCode(values.get(0));

        // Direction 2 sends zero power whatever the list holds, but the turn ratio and limit below
        // are still written.
        if(direction==2)
        {
            buffer[5] = 0;
        }
        else
        {
            if (reversed == 1)
            {
                // A per-motor direction of 2 is passed through, and getSpeedByte maps it to 0, so
                // this motor also gets zero power.
                if(values.get(2)==2)
                {
                    buffer[5] = getSpeedByte(values.get(1), values.get(2));
                }
                else
                {
                    // the steered motor gets the opposite direction
                    if (values.get(0) == 0)
                    {
                        // Example: port 0 with steering 1, power level 1 and direction 0 gives
                        // getSpeedByte(1, 1) = -60, while port 1 with the same list keeps 60.
                        if (values.get(4) == 1)
                        {
                            if (values.get(2) == 1)
                            {
                                buffer[5] = getSpeedByte(values.get(1), 0);
                            } else
                            {
                                buffer[5] = getSpeedByte(values.get(1), 1);
                            }
                        } else
                        {
                            buffer[5] = getSpeedByte(values.get(1), values.get(2));
                        }
                    }

                    // These are separate ifs, but a port matches at most one of them. A port
                    // outside 0–2 matches none and leaves byte 5 at 0, while getPortCode writes
                    // port byte 0 for it.
                    if (values.get(0) == 1)
                    {
                        if (values.get(4) == 2)
                        {
                            if (values.get(2) == 1)
                            {
                                buffer[5] = getSpeedByte(values.get(1), 0);
                            } else
                            {
                                buffer[5] = getSpeedByte(values.get(1), 1);
                            }
                        } else
                        {
                            buffer[5] = getSpeedByte(values.get(1), values.get(2));
                        }
                    }

                    if (values.get(0) == 2)
                    {
                        if (values.get(4) == 3)
                        {
                            if (values.get(2) == 1)
                            {
                                buffer[5] = getSpeedByte(values.get(1), 0);
                            } else
                            {
                                buffer[5] = getSpeedByte(values.get(1), 1);
                            }
                        } else
                        {
                            buffer[5] = getSpeedByte(values.get(1), values.get(2));
                        }
                    }
                }
            } else
            {
                // Without reversal the steering entry is ignored, and power comes straight from
                // level and direction.
                buffer[5] = getSpeedByte(values.get(1), values.get(2));
            }
        }
        buffer[6] = 1;

        // Byte 7 is 2 when reversed is 1 and 1 otherwise; getStopAllCommand also writes 2 here.
        if (reversed == 1)
        {
            buffer[7] = 2;
        } else
        {
            buffer[7] = 1;
        }

        // The turn ratio uses the unflipped level and direction, so a steered motor keeps the
        // ratio of the original direction. Direction 2 gives 0. Example: level 3 with direction 0
        // gives 100.
        buffer[8] = getTurnRatio(values.get(1), values.get(2));
        buffer[9] = 32;

        byte[] limit;

        // Direction 1 always uses the all-zero limit of duration 1, ignoring values[3].
        if (direction == 1)
        {
            limit = getTachoLimit(1);
        } else
        {
            // Duration at index 3 picks a limit of 2, 0 or 512 from getTachoLimit. A duration of
            // 3, or any other value, gives 0.
            limit = getTachoLimit(values.get(3));
        }

        buffer[10] = limit[0];
        buffer[11] = limit[1];
        buffer[12] = limit[2];
        buffer[13] = limit[3];

        return buffer;
    }

    /**
     * Same 14-byte layout as a motor command, with port byte 0xff and zero power, turn ratio and
     * limit.
     */
    public byte[] getStopAllCommand()
    {
        byte[] buffer = new byte[14];

        buffer[0] = 12;
        buffer[1] = 0;
        buffer[2] = (byte) 0x80;
        buffer[3] = 4;
        buffer[4] = (byte) (0xff);
        buffer[5] = 0;
        buffer[6] = 1;
        buffer[7] = 2;
        buffer[8] = 0;
        buffer[9] = 32;

        buffer[10] = 0;
        buffer[11] = 0;
        buffer[12] = 0;
        buffer[13] = 0;

        return buffer;
    }

    /**
     * Tones 0-4 map to bytes 2-6; any other tone leaves byte 5 at 0.
     */
    public byte[] buildPlayToneCommand(Integer tone)
    {
        byte[] buffer = new byte[8];

        // The first byte, 6, counts the bytes after the leading pair. Bytes 6 and 7 are fixed at
        // 1.
        buffer[0] = 6;
        buffer[1] = 0;
        buffer[2] = (byte) 0x80;
        buffer[3] = 3;
        buffer[4] = 11;

        switch (tone)
        {
            case 0: buffer[5] = 2; break;
            case 1: buffer[5] = 3; break;
            case 2: buffer[5] = 4; break;
            case 3: buffer[5] = 5; break;
            case 4: buffer[5] = 6; break;
        }
        buffer[6] = 1;
        buffer[7] = 1;

        return buffer;
    }
}
