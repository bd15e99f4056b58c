// Stand-in for appcompat's popup menu, kept under its obfuscated name (android.support.v7.widget.at),
// which no registry serves: it hands on to android.widget.PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

public class at {
    private final PopupMenu popup;

    public at(Context context, View anchor, int gravity) {
        popup = new PopupMenu(context, anchor, gravity);
    }

    /** Inflates the menu resource into the popup. */
    public void a(int menuRes) {
        popup.inflate(menuRes);
    }

    /** Shows the popup. */
    public void b() {
        popup.show();
    }
}
