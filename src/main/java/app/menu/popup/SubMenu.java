/*
 * Header row, marked indented, that owns a list of child items. ListPopupMenu flattens it together
 * with its children, and its label comes from title.
 */
package app.menu.popup;

import java.util.ArrayList;
import java.util.List;

public class SubMenu extends MenuItem2 {
    public String title;
    public List<MenuItem2> children;

    public SubMenu(String name) {
        super(name);
        this.indented = true;
        this.title = name;
        this.children = new ArrayList<>();
    }

    @Override
    public String getName() {
        return this.title;
    }

    public List<MenuItem2> getChildren() {
        return this.children;
    }
}
