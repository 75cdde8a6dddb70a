/*
 * Holds one value behind the holder's monitor. getAndClear returns the value and leaves null in
 * one synchronized step, so two callers can never both take the same value.
 */
package app.util.holder;

/**
 * 线程安全
 * 用于存放单个对象，可取出。取出后清空
 * @param <ItemType> 保存的对象
 */
public class SyncHolder<ItemType> {

    public ItemType value;
    
    public SyncHolder(ItemType initialValue) {
        this.value = initialValue;
    }
    
    public synchronized ItemType get() {
        return this.value;
    }

    public synchronized ItemType getAndClear() {
        ItemType oldValue = this.value;
        this.value = null;
        return oldValue;
    }

    public synchronized void set(ItemType value) {
        this.value = value;
    }

}
