/*
 * Mutable single-value box with no synchronization; SingleRunTask guards it by synchronizing on
 * the holder.
 */
package app.util.holder;

public class Holder<ItemType> {

    public ItemType value;
    
    public Holder(ItemType initialValue) {
        this.value = initialValue;
    }
    
    public ItemType get() {
        return this.value;
    }
    
    public void set(ItemType value) {
        this.value = value;
    }

}
