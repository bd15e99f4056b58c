package com.zenvoro.nxtmobileprogramming;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridLayout;
import android.widget.Spinner;

/** Finds the parts of a block the way BlockViewFactory nests them, and picks spinner entries. */
final class Blocks {
    private Blocks() {
    }

    /**
     * Runs every task queued on the main looper, such as posted listener calls. The shadow looper
     * does not run them on its own.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry; its listener hears of it once the main looper idles. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    /** The coloured frame of the block at this index of a layout: root, then frame. */
    static GridLayout frame(GridLayout layout, int index) {
        // A missing index gives null here and then a NullPointerException. A child that is not a
        // GridLayout throws ClassCastException.
        return (GridLayout) ((GridLayout) layout.getChildAt(index)).getChildAt(0);
    }

    /** The question grid of the block at this index of a layout: root, frame, question grid. */
    static GridLayout question(GridLayout layout, int index) {
        return (GridLayout) frame(layout, index).getChildAt(0);
    }
}
