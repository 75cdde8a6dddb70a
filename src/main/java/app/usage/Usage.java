/*
 * Pairs a fixed integer id with a mutable usage counter that increment raises by one.
 */
package app.usage;

public class Usage {

    public final int id;
    public int count;

    public Usage(int id, int count) {
        this.id = id;
        this.count = count;
    }

    public void increment() {
        count++;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
