// Stand-in for appcompat's popup menu (android.support.v7.widget.PopupMenu), which no registry here
// serves: it hands on to android.widget.PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * This offers only inflate and show, unlike appcompat's class.
 */
public class PopupMenu {
    private final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor, int gravity) {
        popup = new android.widget.PopupMenu(context, anchor, gravity);
    }

    /** Inflates the menu resource into the popup. */
    public void inflate(int menuRes) {
        popup.inflate(menuRes);
    }

    /** Shows the popup. */
    public void show() {
        popup.show();
    }
}
