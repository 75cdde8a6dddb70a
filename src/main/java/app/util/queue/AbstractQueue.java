/*
 * Shared queue state: an item list, closed and running flags, and a push count. canAccept is true
 * only while running and not closed.
 */
package app.util.queue;

import java.util.LinkedList;

public abstract class AbstractQueue<ItemType> {

    public final LinkedList<ItemType> items = new LinkedList<ItemType>();

    public boolean closed = false;
    
    public boolean running = true;
    
    public int pushCount = 0;
    
    public final boolean canAccept() {
        return this.running && !this.closed;
    }
    
}
