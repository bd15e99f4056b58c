/*
 * Listens for sensor events and keeps the first three values of each event, rounded to whole
 * numbers. It then joins the bytes of data into a dash-separated string, so {1, -2} gives "1--2-".
 * Any exception thrown during an update is caught and dropped, and accuracy changes do nothing.
 */
package com.zenvoro.nxtmobileprogramming.blocks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;


public class SensorReader  implements SensorEventListener
{
    private int axisX;
    private int axisY;
    private int axisZ;
    private byte [] data;
    private CommandBuilder commandBuilder= new CommandBuilder();

    public SensorReader(Context context) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent)
    {
        try
        {
            // Math.round on a float rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
            axisX = Math.round(sensorEvent.values[0]);
            axisY = Math.round(sensorEvent.values[1]);
            axisZ = Math.round(sensorEvent.values[2]);


            String buffer="";
            for(int i=0; i<= data.length-1;i++)
            {
                buffer=buffer+(int)data[i]+"-";
            }



        }
        catch (Exception ignored)
        {

        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
