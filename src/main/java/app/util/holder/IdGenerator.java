/*
 * Synchronized source of consecutive ids; the no-argument constructor starts at 1.
 */
package app.util.holder;

/**
 * ID产生器
 *
 */
public class IdGenerator implements IdSource {

    public int counter;

    public IdGenerator() {
        this(1);
    }

    /**
     * 调用第一次nextId()的时候会返回【startingValue】
     * 调用第二次nextId()的时候会返回【startingValue + 1】
     * 与此类推
     */
    public IdGenerator(final int startingValue) {
        // Stored one below, so the pre-increment in nextId returns startingValue first.
        this.counter = startingValue - 1;
    }

    @Override
    public final synchronized int nextId() {
        return ++this.counter;
    }
}
