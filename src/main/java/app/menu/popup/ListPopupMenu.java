/*
 * Grid popup menu that lays out MenuItem2 rows in columns beneath an anchor. Its items come from
 * the first list in itemsByGroup or, when useSubMenus is set, from the first list of SubMenu
 * headers flattened with their children. The first show builds the views once through
 * populateItems, which sizes the menu, picks a column count and pads the last row. Later shows
 * reuse those views.
 */
package app.menu.popup;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupMenu extends PopupMenuBase {
    /**
     * Item lists keyed by group id; only the list at the first key becomes views.
     */
    public SparseArray<List<MenuItem2>> itemsByGroup;
    public SparseArray<List<SubMenu>> subMenusByGroup;
    public boolean built;
    public boolean grouped;
    public boolean useSubMenus;

    public ListPopupMenu(Context context, View anchorView) {
        super(context, anchorView, R.layout.popup_menu);
        this.itemsByGroup = new SparseArray<>();
        this.subMenusByGroup = new SparseArray<>();
        this.built = false;
        this.grouped = false;
        this.useSubMenus = false;
    }

    public void addGroup(List<MenuItem2> group, int id) {
        this.itemsByGroup.append(id, group);
        this.grouped = true;
    }

    /**
     * Grouped menus get one column per group and skip measuring. Otherwise c starts at 2 and grows
     * until the rows fit. For example, 60 items with maxColumns 14 give 30 rows, under a maxRows
     * of 40; gutter is 14/2=7 and 60/7=8 is not under 6, so the menu gets 7 columns.
     */
    public final int computeColumns(List<MenuItem2> menuItems) {
        if (this.useSubMenus) {
            if (this.grouped) {
                return this.subMenusByGroup.size();
            }
        } else if (this.grouped) {
            return this.itemsByGroup.size();
        }
        int count = menuItems.size();
        int[] dimensions = new int[2];
        measureItems(menuItems, dimensions);
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        float density = AppConfig2.density;
        int maxColumns = screenWidth / dimensions[0];
        // Space below the anchor, minus 45dp for the toolbar and a 10dp margin
        int maxRows = (screenHeight - (int) (45.0f * density) - (int) (density * 10.0f) - this.anchorView.getBottom()) / dimensions[1];
        int c = 2;
        do {
            int rows = count / c;
            if (rows < maxRows || count == c) {
                int gutter = maxColumns / c;
                if (gutter > 2) {
                    if ((count / gutter) < 6) {
                        c++;
                    } else {
                        c = gutter;
                    }
                }
                if (c <= maxColumns) {
                    return c;
                }
            }
            // Once c passes the width limit, the previous count is the widest that fits; the loop
            // stops at 10.
            if (c > maxColumns) {
                return c - 1;
            }
        } while (++c != 10);
        return 10;
    }

    /**
     * Expects at least one group. Each header is followed by its own children, so every header
     * sits directly above its entries.
     */
    public final List<MenuItem2> flattenSubMenus() {
        List<SubMenu> subMenus = this.subMenusByGroup.get(this.subMenusByGroup.keyAt(0));
        List<MenuItem2> newItems = new ArrayList<>();
        for (int i = 0; i < subMenus.size(); i++) {
            SubMenu subMenu = subMenus.get(i);
            newItems.add(subMenu);
            for (int j = 0; j < subMenu.getChildren().size(); j++) {
                newItems.add(subMenu.getChildren().get(j));
            }
        }
        return newItems;
    }

    public void show() {
        showAt(false);
    }

    public final void showInternal(boolean above, boolean show) {
        if (!this.built) {
            if (this.useSubMenus) {
                List<MenuItem2> items = flattenSubMenus();
                populateItems(items);
            } else {
                SparseArray<List<MenuItem2>> sparseArray = this.itemsByGroup;
                populateItems(sparseArray.get(sparseArray.keyAt(0)));
            }
            this.built = true;
        }
        setAnimationStyle(0);
        // Calls the base showAt directly, since this class's showAt routes back into this method.
        super.showAt(above);
    }

    public void populateItems(List<MenuItem2> menuItems) {
        updateMenuWidth(menuItems);
        this.columns = computeColumns(menuItems);
        // The list is extended in place. For example, 7 items in 3 columns give rem 1 and two
        // blank items, 9 in all; a list that fits in one row is not padded.
        int rem = menuItems.size() % this.columns;
        // Pad the last row with empty items
        if (rem != 0 && menuItems.size() > this.columns) {
            int c = 0;
            while (true) {
                if (c >= this.columns - rem) {
                    break;
                }
                MenuItem2 empty = new MenuItem2("");
                menuItems.add(empty);
                c++;
            }
        }
        int total = menuItems.size();
        for (int index = 0; index < total; index++) {
            int id = index + 1;
            // View ids are 1-based, and rowElementId is the left neighbour's id, or 0 at the start
            // of a row. With 3 columns, index 4 gets id 5 and sits right of view 4.
            int rowElementId = index % this.columns != 0 ? id - 1 : 0;
            View mItem = null;
            if (!this.fixedWidth) {
                mItem = createItemView(menuItems.get(index), this.menuHolder, getMenuWidth(), id, rowElementId);
            } else {
                mItem = createItemView(menuItems.get(index), this.menuHolder, this.anchorView.getWidth(), id, rowElementId);
            }
            this.menuHolder.addView(mItem);
            // Separators are hidden on the last item, on indented header rows and on the row just
            // above a header.
            if (index == total - 1 || menuItems.get(index).isIndented()) {
                mItem.findViewById(R.id.menu_item_separator).setVisibility(View.INVISIBLE);
            }
            if (index < total - 1 && menuItems.get(index + 1).isIndented()) {
                mItem.findViewById(R.id.menu_item_separator).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showAt(boolean above) {
        showInternal(above, true);
    }
}
