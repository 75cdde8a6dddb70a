/*
 * Popup that shows one caller-supplied view: setContentView swaps it into menuHolder and keeps the
 * base layout as the window's content.
 */
package app.menu.popup;

import android.content.Context;
import android.view.View;

public class SimplePopupMenu extends PopupMenuBase {

    public SimplePopupMenu(Context context, View anchorView) {
        super(context, anchorView, -1);
    }

    @Override
    public void showAt(boolean above) {
        super.showAt(above);
    }

    @Override
    public void setContentView(View view) {
        this.menuHolder.removeAllViews();
        this.menuHolder.addView(view);
    }
}
