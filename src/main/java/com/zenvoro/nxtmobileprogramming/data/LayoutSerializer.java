/*
 * Turns a block program built from nested GridLayout views into one flat string of two-digit mode
 * codes, each followed by its values. serializeLayout clears the shared codes list, walks the
 * top-level blocks and passes each to appendCodeForType, which reads values through LayoutReader
 * and records them with appendCommand. Loop and if-else blocks go through their own section
 * methods, which call appendCodeForType again for the blocks nested inside them. All output builds
 * up in the single codes field, so one instance must not run two serializations at once.
 * removeCommas strips the block separators from a finished string.
 */
package com.zenvoro.nxtmobileprogramming.data;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenvoro.nxtmobileprogramming.R;
import com.zenvoro.nxtmobileprogramming.blocks.LayoutReader;

import java.util.ArrayList;

public class LayoutSerializer {
    private LayoutReader reader;
    /**
     * Ordered tokens for one serializeLayout call: mode codes, value texts and the "," and "71"
     * separators; cleared when a call starts and joined into the result when it ends.
     */
    private ArrayList<String> codes;
    private Context context;

    public LayoutSerializer(Context context) {
        reader = new LayoutReader(this.context);
        codes = new ArrayList<>();
        this.context = context;
    }

    /**
     * Chooses an encoding from the block type given by LayoutReader.getBlockType. Types 1, 3, 8
     * and 9 write the reader's values straight after their code; 2, 4, 5 and 12 put a digit-count
     * length before the last value; 6 and 7 go to the section methods; 11 writes a fixed value.
     * Any other type, 10 included, adds nothing, so that block is left out of the output. A null
     * type throws NullPointerException when the switch unboxes it.
     */
    private void appendCodeForType(Context context, GridLayout grid, Integer type) {
        switch (type) {
            case 1:
                ArrayList<Integer> items = reader.readAllValues(grid);
                this.appendCommand(items, "01");
                break;
            case 2:
                ArrayList<Object> MoveOption = new ArrayList<>();
                ArrayList<Integer> Move = new ArrayList<>();
                Move.clear();
                MoveOption.clear();
                // Indices 0 to 2 are copied unchanged and index 3 is the count; each element is
                // cast to Integer, so a non-Integer element throws ClassCastException.
                MoveOption = reader.readOptionValues(grid);
                // The length field is the digit count of the value that is written after it.
                // For example, 9 gives a length of 1 and 99 a length of 2.
                Integer MoveCount = (Integer) MoveOption.get(3);
                // The length comes from the decimal string, so a negative count such as -5 gives
                // 2, because the minus sign is counted.
                String value = String.valueOf(MoveCount);
                Integer MoveLength = value.length();
                Move.add((Integer) MoveOption.get(0));
                Move.add((Integer) MoveOption.get(1));
                Move.add((Integer) MoveOption.get(2));
                Move.add(MoveLength);
                // Order is three option values, then the length, then the count: options 1, 0, 2
                // with count 360 add "02", "1", "0", "2", "3", "360", which becomes "021023360".
                Move.add((Integer) MoveOption.get(3));
                this.appendCommand(Move, "02");
                break;
            case 3:
                this.appendCommand(reader.readTwoValues(grid), "03");
                break;
            case 4:
                ArrayList<Object> SecOption = new ArrayList<>();
                ArrayList<Integer> Sec = new ArrayList<>();
                Sec.clear();
                SecOption.clear();
                SecOption = reader.readOptionValues(grid);
                // Encoded exactly like mode 02; only the mode code differs.
                Integer SecCount = (Integer) SecOption.get(3);
                String Secvalue = String.valueOf(SecCount);
                Integer SecLength = Secvalue.length();
                Sec.add((Integer) SecOption.get(0));
                Sec.add((Integer) SecOption.get(1));
                Sec.add((Integer) SecOption.get(2));
                Sec.add(SecLength);
                Sec.add((Integer) SecOption.get(3));
                this.appendCommand(Sec, "04");
                break;
            case 5:
                ArrayList<Object> MotorTurnOption = new ArrayList<>();
                ArrayList<Integer> MotorTurn = new ArrayList<>();
                MotorTurn.clear();
                MotorTurnOption.clear();
                MotorTurnOption = reader.readOptionValues(grid);
                // Same five-value layout as modes 02 and 04, under code "05".
                Integer MotorTurnCount = (Integer) MotorTurnOption.get(3);
                String MotorTurnvalue = String.valueOf(MotorTurnCount);
                Integer MotorTurnLength = MotorTurnvalue.length();
                MotorTurn.add((Integer) MotorTurnOption.get(0));
                MotorTurn.add((Integer) MotorTurnOption.get(1));
                MotorTurn.add((Integer) MotorTurnOption.get(2));
                MotorTurn.add(MotorTurnLength);
                MotorTurn.add((Integer) MotorTurnOption.get(3));
                this.appendCommand(MotorTurn, "05");
                break;
            case 6:
                this.appendLoopSection(context, grid);
                break;
            case 7:
                this.appendIfElseSection(context, grid);
                break;
            case 8:
                this.appendCommand(reader.readModeSpinner(grid), "08");
                break;
            case 9:
                this.appendCommand(reader.readPortSpinner(grid), "09");
                break;
            case 11:
                ArrayList<Integer> Stop = new ArrayList<>();
                Stop.clear();
                // The stop block has no readable values, so it always serializes to "110".
                Stop.add(0);
                this.appendCommand(Stop, "11");
                break;
            case 12:
                ArrayList<Object> Waitsec = new ArrayList<>();
                ArrayList<Integer> Secs = new ArrayList<>();
                Secs.clear();
                Waitsec.clear();
                Waitsec = reader.readTextValue(grid);
                // As in modes 02, 04 and 05, this length is the digit count of the value itself.
                // For example, 250 gives a length of 3.
                Integer TextCount = (Integer) Waitsec.get(0);
                String Textvalue = String.valueOf(TextCount);
                Integer TextLength = Textvalue.length();
                // A wait value of 250 adds "12", "3", "250", which becomes "123250".
                Secs.add(TextLength);
                Secs.add((Integer) Waitsec.get(0));
                this.appendCommand(Secs, "12");
                break;
        }
    }

    /**
     * Writes "06", then one condition command picked by the condition spinner, then the blocks
     * nested inside the loop block.
     */
    private void appendLoopSection(Context context, GridLayout grid) {

        // The loop's controls sit two levels down: child 0 of the block, then that view's child 0.
        GridLayout LoopFrame = (GridLayout) grid.getChildAt(0);
        GridLayout LoopRow = (GridLayout) LoopFrame.getChildAt(0);
        // The child indexes 0, 2 and 3 below depend on the exact view layout of the loop block;
        // reordering its children breaks serialization.
        GridLayout LoopBody = (GridLayout) LoopRow.getChildAt(0);
        Spinner LoopSpinner = (Spinner) LoopRow.getChildAt(2);
        Integer LoopCondition = LoopSpinner.getSelectedItemPosition();
        codes.add("06");
        // Position 0 writes the fixed condition "00". Positions 1 to 6 read the condition block at
        // child 3 and encode it as modes 02, 03, 04, 05, 08 and 12 respectively. Any other
        // position writes no condition code.
        if (LoopCondition == 0) {
            codes.add("00");
        } else if (LoopCondition == 1) {
            GridLayout Move = (GridLayout) LoopRow.getChildAt(3);
            ArrayList<Object> MoveOption = new ArrayList<>();
            ArrayList<Integer> MoveArray = new ArrayList<>();
            MoveArray.clear();
            MoveOption.clear();
            MoveOption = reader.readOptionValues(Move);
            Integer MoveCount = (Integer) MoveOption.get(3);
            String value = String.valueOf(MoveCount);
            Integer MoveLength = value.length();
            MoveArray.add((Integer) MoveOption.get(0));
            MoveArray.add((Integer) MoveOption.get(1));
            MoveArray.add((Integer) MoveOption.get(2));
            MoveArray.add(MoveLength);
            MoveArray.add((Integer) MoveOption.get(3));
            this.appendCommand(MoveArray, "02");
        } else if (LoopCondition == 2) {
            GridLayout Turn = (GridLayout) LoopRow.getChildAt(3);
            this.appendCommand(reader.readTwoValues(Turn), "03");
        } else if (LoopCondition == 3) {
            GridLayout SoundBlock = (GridLayout) LoopRow.getChildAt(3);
            ArrayList<Object> SecOption = new ArrayList<>();
            ArrayList<Integer> Sec = new ArrayList<>();
            Sec.clear();
            SecOption.clear();
            SecOption = reader.readOptionValues(SoundBlock);
            Integer SecCount = (Integer) SecOption.get(3);
            String Secvalue = String.valueOf(SecCount);
            Integer SecLength = Secvalue.length();
            Sec.add((Integer) SecOption.get(0));
            Sec.add((Integer) SecOption.get(1));
            Sec.add((Integer) SecOption.get(2));
            Sec.add(SecLength);
            Sec.add((Integer) SecOption.get(3));
            this.appendCommand(Sec, "04");

        } else if (LoopCondition == 4) {
            GridLayout MotorTurn = (GridLayout) LoopRow.getChildAt(3);
            ArrayList<Object> MotorTurnOption = new ArrayList<>();
            ArrayList<Integer> Turn = new ArrayList<>();
            Turn.clear();
            MotorTurnOption.clear();
            MotorTurnOption = reader.readOptionValues(MotorTurn);
            Integer MotorTurnCount = (Integer) MotorTurnOption.get(3);
            String MotorTurnvalue = String.valueOf(MotorTurnCount);
            Integer MotorTurnLength = MotorTurnvalue.length();
            Turn.add((Integer) MotorTurnOption.get(0));
            Turn.add((Integer) MotorTurnOption.get(1));
            Turn.add((Integer) MotorTurnOption.get(2));
            Turn.add(MotorTurnLength);
            Turn.add((Integer) MotorTurnOption.get(3));
            this.appendCommand(Turn, "05");
        } else if (LoopCondition == 5) {
            GridLayout WaitBlock = (GridLayout) LoopRow.getChildAt(3);
            this.appendCommand(reader.readModeSpinner(WaitBlock), "08");
        } else if (LoopCondition == 6) {
            GridLayout Text = (GridLayout) LoopRow.getChildAt(3);
            ArrayList<Object> Waitsec = new ArrayList<>();
            ArrayList<Integer> Secs = new ArrayList<>();
            Secs.clear();
            Waitsec.clear();
            Waitsec = reader.readTextValue(Text);
            Integer TextCount = (Integer) Waitsec.get(0);
            String Textvalue = String.valueOf(TextCount);
            Integer TextLength = Textvalue.length();
            Secs.add(TextLength);
            Secs.add((Integer) Waitsec.get(0));
            this.appendCommand(Secs, "12");
        }
        // Child 0 of the body is skipped, and nested blocks start at index 1. Unlike top-level
        // blocks, no "," is added between them, so the body's codes follow the condition directly.
        if (LoopBody.getChildCount() > 1) {
            for (int i = 1; i <= LoopBody.getChildCount() - 1; i++) {
                // LoopRow is reused for the current nested block because the condition has already
                // been read from it.
                LoopRow = (GridLayout) LoopBody.getChildAt(i);
                this.appendCodeForType(context, LoopRow, reader.getBlockType(context, LoopRow));
            }
        }
    }

    /**
     * Writes "07", then a condition chosen by the spinner in the then-row, then the first branch's
     * blocks, "71" and the second branch's blocks. The spinner mapping differs from loops:
     * positions 0 to 3 give modes 02, 03, 04 and 05, there is no "00" option, and other positions
     * write no condition.
     */
    private void appendIfElseSection(Context context, GridLayout grid) {
        codes.add("07");
        GridLayout IfFrame = (GridLayout) grid.getChildAt(0);
        GridLayout IfLayout = (GridLayout) IfFrame.getChildAt(0);
        GridLayout Then = (GridLayout) IfLayout.getChildAt(0);
        GridLayout Branches = (GridLayout) IfLayout.getChildAt(1);
        GridLayout ThenBlocks = (GridLayout) Branches.getChildAt(0);
        // The first branch is child 0 of Branches and the second is child 2; child 1 is not read.
        GridLayout Else = (GridLayout) Branches.getChildAt(2);
        Spinner ConditionSpinner = (Spinner) Then.getChildAt(0);
        GridLayout ConditionBlock = (GridLayout) Then.getChildAt(1);
        Integer ConditionType = ConditionSpinner.getSelectedItemPosition();
        switch (ConditionType) {
            case 0:
                ArrayList<Object> MoveOption = new ArrayList<>();
                ArrayList<Integer> Move = new ArrayList<>();
                Move.clear();
                MoveOption.clear();
                MoveOption = reader.readOptionValues(ConditionBlock);
                Integer MoveCount = (Integer) MoveOption.get(3);
                String value = String.valueOf(MoveCount);
                Integer MoveLength = value.length();
                Move.add((Integer) MoveOption.get(0));
                Move.add((Integer) MoveOption.get(1));
                Move.add((Integer) MoveOption.get(2));
                Move.add(MoveLength);
                Move.add((Integer) MoveOption.get(3));
                this.appendCommand(Move, "02");
                break;
            case 1:
                this.appendCommand(reader.readTwoValues(ConditionBlock), "03");
                break;
            case 2:
                ArrayList<Object> SecOption = new ArrayList<>();
                ArrayList<Integer> Sec = new ArrayList<>();
                Sec.clear();
                SecOption.clear();
                SecOption = reader.readOptionValues(ConditionBlock);
                Integer SecCount = (Integer) SecOption.get(3);
                String Secvalue = String.valueOf(SecCount);
                Integer SecLength = Secvalue.length();
                Sec.add((Integer) SecOption.get(0));
                Sec.add((Integer) SecOption.get(1));
                Sec.add((Integer) SecOption.get(2));
                Sec.add(SecLength);
                Sec.add((Integer) SecOption.get(3));
                this.appendCommand(Sec, "04");
                break;
            case 3:
                ArrayList<Object> MotorTurnOption = new ArrayList<>();
                ArrayList<Integer> Turn = new ArrayList<>();
                Turn.clear();
                MotorTurnOption.clear();
                MotorTurnOption = reader.readOptionValues(ConditionBlock);
                Integer MotorTurnCount = (Integer) MotorTurnOption.get(3);
                String MotorTurnvalue = String.valueOf(MotorTurnCount);
                Integer MotorTurnLength = MotorTurnvalue.length();
                Turn.add((Integer) MotorTurnOption.get(0));
                Turn.add((Integer) MotorTurnOption.get(1));
                Turn.add((Integer) MotorTurnOption.get(2));
                Turn.add(MotorTurnLength);
                Turn.add((Integer) MotorTurnOption.get(3));
                this.appendCommand(Turn, "05");
                break;
        }
        // blocks of the first branch, then the "71" separator, then blocks of the second branch
        for (int i = 1; i <= ThenBlocks.getChildCount() - 1; i++) {
            Then = (GridLayout) ThenBlocks.getChildAt(i);
            this.appendCodeForType(context, Then, reader.getBlockType(context, Then));
        }
        codes.add("71");
        for (int i = 1; i <= Else.getChildCount() - 1; i++) {
            Then = (GridLayout) Else.getChildAt(i);
            this.appendCodeForType(context, Then, reader.getBlockType(context, Then));
        }
    }

    /**
     * For each top-level child, a FrameLayout shows the not-found toast and adds no code; every
     * other child is cast to GridLayout. A "," follows every block except the last, even after a
     * FrameLayout, so two stop blocks give "110,110", and an empty grid returns "".
     */
    public String serializeLayout(Context context, GridLayout grid) {
        // Clearing first lets one instance serialize several layouts without earlier codes being
        // prefixed.
        codes.clear();
        ArrayList<String> mycodes = new ArrayList<>();
        for (int i = 0; i <= grid.getChildCount() - 1; i++) {
            if (grid.getChildAt(i) instanceof FrameLayout) {
                Toast.makeText(context, context.getResources().getString(R.string.toast_notfound), Toast.LENGTH_SHORT).show();
            } else {
                GridLayout Block = (GridLayout) grid.getChildAt(i);
                this.appendCodeForType(context, Block, reader.getBlockType(context, Block));
            }
            if (i !=  grid.getChildCount() - 1) {
                codes.add(",");
            }
        }
        String CodeString = "";
        // Tokens are joined with no delimiter, so a value's boundary can be found only from its
        // mode's fixed layout and length fields.
        for (int i = 0; i <= codes.size() - 1; i++) {
            String Remove = codes.get(i).toString();
            CodeString = CodeString + Remove;
        }
        return CodeString;
    }

    /**
     * Removes every "," by splitting and rejoining, so "110,123250" becomes "110123250"; an empty
     * input returns an empty string.
     */
    public String removeCommas(String nxtcodes) {
        String[] newCodes = nxtcodes.split(",");
        nxtcodes = "";
        for (int i = 0; i <= newCodes.length - 1; i++) {
            nxtcodes = nxtcodes + newCodes[i];
        }
        return nxtcodes;
    }

    /**
     * Adds the mode code and then each value's decimal text to the shared list; the parameter
     * hides the field, hence this.codes. A null element throws NullPointerException at toString.
     */
    public void appendCommand(ArrayList<Integer> codes, String mode) {
        this.codes.add(mode);
        for (int i = 0; i <= codes.size() - 1; i++) {
            this.codes.add(codes.get(i).toString());
        }
    }
}
