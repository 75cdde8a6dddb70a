/*
 * Menu entry that carries a typed item and acts as its own click listener, so a tap on its row
 * passes that item to onSelect. It is never checkable.
 */
package app.menu.popup;

import android.view.View;

public abstract class ClickableMenuItem<ItemType> extends MenuItem2 implements View.OnClickListener {

    public final ItemType item;

    public ClickableMenuItem(String name, boolean checked, ItemType item) {
        super(name, null, false, checked);
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        onSelect(item);
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this;
    }

    public abstract void onSelect(ItemType item);
}
