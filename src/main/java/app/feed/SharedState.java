/*
 * Static holder; getInstance returns whatever was last assigned to instance, which is null until
 * set.
 */
package app.feed;

public class SharedState {

    public static SharedState instance;

    public static SharedState getInstance() { return instance; }

    public void fail(String msg) { throw null; }
}
