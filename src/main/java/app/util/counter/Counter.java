/*
 * Int counter whose synchronized addAndGet adds and returns the new total.
 */
package app.util.counter;

public class Counter {
    public int value;

    public Counter(int initialValue) {
        value = initialValue;
    }

    public synchronized int addAndGet(int i) {
        return value += i;
    }
}
