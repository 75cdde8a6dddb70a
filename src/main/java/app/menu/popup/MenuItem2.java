/*
 * Plain data for one popup menu row: label, click listener, check state, optional group and an
 * arbitrary data object. PopupMenuBase reads these fields when it builds the row view and writes
 * index back.
 */
package app.menu.popup;

import android.view.View;

import com.veldefen.android.chart.R;

public class MenuItem2 {
    public final String name;
    /**
     * A non-checkable item that is checked shows a fixed check mark instead of a toggling box.
     */
    public final boolean checkable;
    public View.OnClickListener clickListener;
    public boolean checked;
    /**
     * Layout inflated for this row; it must contain a view with id text.
     */
    public int layoutResId = R.layout.popup_menu_item;
    /**
     * Zero-based position, set to position minus one when the row view is built.
     */
    public int index = -1;
    /**
     * -1 means no group. Checkable items that share any other value uncheck one another when one
     * of them is clicked.
     */
    public int group = -1;
    public boolean indented = false;
    /**
     * Key under which the row's holder view stores data as a tag.
     */
    public static final int DATA_TAG_KEY = R.integer.menu_item_tag_id;
    public Object data;

    public String getName() {
        return this.name;
    }

    public boolean isIndented() {
        return this.indented;
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public String toString() {
        return "MenuItem={[name:" + this.name + ", checked:" + this.checked + ", index:" + this.index + ", group:" + this.group + "]}";
    }

    public boolean isCheckable() {
        return this.checkable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public MenuItem2(String name, View.OnClickListener listener) {
        this.name = name;
        this.clickListener = listener;
        this.checkable = false;
    }

    public MenuItem2(String name) {
        this.name = name;
        this.clickListener = null;
        this.checkable = false;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public MenuItem2(String name, View.OnClickListener listener, boolean checkable, boolean checked) {
        this.name = name;
        this.clickListener = listener;
        this.checkable = checkable;
        this.checked = checked;
    }

    public MenuItem2(String name, View.OnClickListener listener, boolean checkable, boolean checked, int group) {
        this.name = name;
        this.clickListener = listener;
        this.checkable = checkable;
        this.checked = checked;
        this.group = group;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }
}
