/*
 * Maps an item of any type to the text label shown for it.
 */
package app.menu.label;

public interface ItemLabeler<ItemType> {
    String getLabel(ItemType item);
}
