/*
 * Creates widgets: spinners filled from string-array resources, a two-entry direction spinner, and
 * labels and editable text fields with 12-size text and a caller-given id. createSpinner chooses
 * the array from portType and, for the MOTOR and SENSOR types, from the port number, which also
 * becomes the spinner's view id. The chosen array is kept in the options field shared by all calls
 * on one factory. A call that matches no branch therefore reuses the array of the previous call.
 * The constructor keeps nothing, and each method takes its own context.
 */
package com.zenvoro.nxtmobileprogramming.blocks;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.R;


public class SpinnerFactory
{
    private String[] options;

    public SpinnerFactory(Context context)
    {

    }

    public Spinner createDirectionSpinner(Context context, Integer port)
    {
        Spinner spinner = new Spinner(context);
        // Position 0 is "<" and position 1 is ">"; these positions are what a caller reads back as
        // the direction index.
        String[] options = {"<", ">"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setPrompt("Power");
        spinner.setAdapter(adapter);

        return spinner;
    }

    public Spinner createSpinner(Context context, Integer port, String portType)
    {
        Spinner spinner = new Spinner(context);

        // The id equals port, so spinners created with the same port number share an id.
        spinner.setId(port);

        // For MOTOR, ports 1–5 select the port, power, direction, duration or steering list. For
        // SENSOR, port 1 or 2 selects the sensor or touch port list. The other types ignore port.
        if (portType == "MOTOR")
        {
            if(port == 2)
            {
                options = context.getResources().getStringArray(R.array.motor_power_list);
            }
            else
            {
                if(port == 1)
                {
                    options = context.getResources().getStringArray(R.array.motor_port_list);
                }
                else
                {
                    if(port == 3)
                    {
                        options = context.getResources().getStringArray(R.array.motor_direction_list);
                    }
                    else
                    {
                        if(port == 4)
                        {
                            options = context.getResources().getStringArray(R.array.motor_duration_list);
                        }
                        else
                        {
                            if(port == 5)
                            {
                                options = context.getResources().getStringArray(R.array.motor_steering_list);
                            }
                        }
                    }
                }
            }
        }
        else
        {
            if(portType == "SENSOR")
            {
                if(port == 1)
                {
                    options = context.getResources().getStringArray(R.array.sensor_port_list);
                }
                if(port == 2)
                {
                    options = context.getResources().getStringArray(R.array.touch_port_list);
                }
            }
            else
            {
                if(portType == "LOOP")
                {
                    options = context.getResources().getStringArray(R.array.loop_list);
                }
                else
                {
                    if(portType == "İFELSE")
                    {
                        options = context.getResources().getStringArray(R.array.ifelse_list);
                    }
                    else
                    {
                        if(portType=="WAİT")
                        {
                            options = context.getResources().getStringArray(R.array.wait_list);
                        }
                        else
                        {
                            if(portType=="SOUND")
                            {
                                options = context.getResources().getStringArray(R.array.sound_list);
                            }
                            else
                            {
                                if(portType== "SEEKBAR_LIST")
                                {
                                    options = context.getResources().getStringArray(R.array.seekbar_list);
                                }
                            }
                        }
                    }
                }
            }
        }

        // When no branch above assigned options, the adapter receives the array left in the field
        // by an earlier call.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        spinner.setPrompt("Power");
        spinner.setAdapter(adapter);

        return spinner;
    }

    public TextView createLabel(Context context, String title, Integer id)
    {
        TextView label = new TextView(context);

        label.setText(title);
        // setTextSize with one argument uses scaled pixels, so 12 follows the user's font-size
        // setting.
        label.setTextSize(12);
        label.setId(id);

        return label;
    }

    public EditText createEditField(Context context, Integer id, String text)
    {
        EditText editField = new EditText(context);

        editField.setText(text);
        editField.setTextSize(12);
        editField.setId(id);

        return editField;
    }
}
