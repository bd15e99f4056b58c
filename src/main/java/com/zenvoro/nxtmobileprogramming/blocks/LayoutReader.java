/*
 * Reads the state of block views built from nested GridLayouts, returning it as lists of Integers.
 * Each value reader descends from the block to child 0 and then to that grid's child 0. It then
 * takes spinner positions, seek bar progress or numbers parsed from text, choosing children either
 * by fixed position or by widget type. getBlockType instead classifies a block by the solid
 * background colour of its first child. Every method casts the views it touches, so children of
 * another type throw ClassCastException, and reordered children change which values are read.
 */
package com.zenvoro.nxtmobileprogramming.blocks;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.R;

import java.util.ArrayList;


public class LayoutReader
{
    /**
     * Stored by the constructor; getBlockType compares against the context passed to it instead.
     */
    private Context context;

    public LayoutReader(Context context)
    {
        this.context = context;
    }

    /**
     * The background of child 0 must be a ColorDrawable, or the cast throws ClassCastException.
     * Its colour is compared with the resource colours in the order below, so if two resources
     * share one value, the earlier block number wins.
     */
    public Integer getBlockType(Context context, GridLayout group)
    {
        Integer block = 0;
        GridLayout baseGroup = (GridLayout) group.getChildAt(0);


        int color = ((ColorDrawable) baseGroup.getBackground()).getColor();

        // MOTOR through COUNT map to 1–12 in the order tested. A colour that matches none leaves
        // 0.
        if(color == context.getResources().getColor(R.color.MOTOR))
        {
            block=1;
        }
        else
        {
            if(color == context.getResources().getColor(R.color.U_SENSOR))
            {
                block=2;
            }
            else
            {
                if(color == context.getResources().getColor(R.color.T_SENSOR))
                {
                    block=3;
                }
                else
                {
                    if(color == context.getResources().getColor(R.color.S_SENSOR))
                    {
                        block=4;
                    }
                    else
                    {
                        if(color == context.getResources().getColor(R.color.L_SENSOR))
                        {
                            block=5;
                        }
                        else
                        {
                            if(color == context.getResources().getColor(R.color.LOOP))
                            {
                                block=6;
                            }
                            else
                            {
                                if(color == context.getResources().getColor(R.color.İFELSE))
                                {
                                    block=7;
                                }
                                else
                                {
                                    if(color == context.getResources().getColor(R.color.WAİT))
                                    {
                                        block=8;
                                    }
                                    else
                                    {
                                        if(color == context.getResources().getColor(R.color.SOUND))
                                        {
                                            block=9;
                                        }
                                        else
                                        {
                                            if(color == context.getResources().getColor(R.color.SCREEN))
                                            {
                                                block=10;
                                            }
                                            else
                                            {
                                                if(color == context.getResources().getColor(R.color.STOP))
                                                {
                                                    block=11;
                                                }
                                                else
                                                {
                                                    if(color == context.getResources().getColor(R.color.COUNT))
                                                    {
                                                        block=12;
                                                    }

                                                }

                                            }

                                        }


                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
        return block;
    }

    public ArrayList<Integer> readAllValues(GridLayout block)
    {
        ArrayList<Integer> values = new ArrayList<>();
        values.clear();

        // Children are visited in index order, and only Spinner and SeekBar children add entries.
        // Labels and text fields are skipped, and the list order follows the widgets' positions. A
        // Spinner with nothing selected contributes -1.
        GridLayout buffer = (GridLayout) ((GridLayout) block.getChildAt(0)).getChildAt(0);

        for (int i=0; i<=buffer.getChildCount()-1; i++)
        {
            if (buffer.getChildAt(i) instanceof Spinner)
            {
                values.add(((Spinner) buffer.getChildAt(i)).getSelectedItemPosition());
            }

            if (buffer.getChildAt(i) instanceof SeekBar)
            {
                values.add(((SeekBar) buffer.getChildAt(i)).getProgress());
            }
        }
        return values;
    }

    public ArrayList readOptionValues(GridLayout block)
    {
        ArrayList<Integer> values = new ArrayList<>();
        values.clear();

        GridLayout buffer = (GridLayout) ((GridLayout) block.getChildAt(0)).getChildAt(0);

        values.add(((Spinner) buffer.getChildAt(1)).getSelectedItemPosition());
        values.add(((Spinner) buffer.getChildAt(2)).getSelectedItemPosition());
        // Only the first character of the text is read, as the saved record holds one character
        // of it; throws if the text is empty or that character is not a digit.
        values.add(Integer.valueOf(((TextView) buffer.getChildAt(3)).getText().toString().substring(0, 1)));
        // Adds 1 so the zero-based selection of child 5 is stored one-based; position 0 becomes 1.
        // Child 4 is not read.
        values.add(((Spinner) buffer.getChildAt(5)).getSelectedItemPosition()+1);

        return values;
    }

    public ArrayList<Integer> readTwoValues(GridLayout block)
    {
        ArrayList<Integer> values = new ArrayList<>();
        values.clear();

        GridLayout buffer = (GridLayout) ((GridLayout) block.getChildAt(0)).getChildAt(0);

        // Reads the spinners at children 1 and 2, the same first two entries that readOptionValues
        // produces.
        values.add(((Spinner) buffer.getChildAt(1)).getSelectedItemPosition());
        values.add(((Spinner) buffer.getChildAt(2)).getSelectedItemPosition());

        return values;
    }

    public ArrayList<Integer> readPortSpinner(GridLayout block)
    {
        ArrayList<Integer> values = new ArrayList<>();

        // Takes child 1 of the inner grid as the spinner; readModeSpinner reads this same child.
        Spinner spinner =  ((Spinner) ((GridLayout) ((GridLayout)
                block.getChildAt(0)).getChildAt(0)).getChildAt(1));

        values.add(spinner.getSelectedItemPosition());
        return values;
    }

    public ArrayList<Integer> readModeSpinner(GridLayout block)
    {
        ArrayList<Integer> values = new ArrayList<>();

        Spinner spinner =  ((Spinner) ((GridLayout) ((GridLayout)
                block.getChildAt(0)).getChildAt(0)).getChildAt(1));

        values.add(spinner.getSelectedItemPosition());
        return values;
    }

    public ArrayList readTextValue(GridLayout block)
    {
        ArrayList<Integer> values = new ArrayList<>();
        // Parses the whole text of child 1 as a decimal integer, so "12" gives 12. Empty or
        // non-numeric text throws NumberFormatException.
        values.add(Integer.valueOf(((EditText)((GridLayout) ((GridLayout)
                block.getChildAt(0)).getChildAt(0)).getChildAt(1)).getText().toString()));

        return values;
    }
}
