package app.util.queue;

import java.util.Objects;

public final class BlockingQueue<ItemType> extends AbstractQueue<ItemType> {

    /**
     * Tries to put an item at the end of the queue.
     *
     * @param item The item to put in the queue.
     *
     * @return True if the item was added, false if the queue no longer accepts items.
     *
     * @throws NullPointerException If the given item was null.
     */
    public boolean offer(ItemType item) {
        // The null check happens before the lock is taken, so a rejected item never touches the
        // queue state.
        Objects.requireNonNull(item, "The item to push in the queue cannot be null.");
        // All checks and changes happen on the items monitor, which is the same one take waits on.
        synchronized (this.items) {
            if (canAccept()) {
                this.items.add(item);
                this.pushCount++;
                // notify wakes only one waiting taker, since one item can satisfy at most one
                // take.
                this.items.notify();
                return true;
            }
            return false;
        }

    }

    /**
     * Take an item out of the queue, blocking the caller while the queue accepts items and
     * is empty.
     *
     * @return An item from the queue, or null if the queue is no longer running, or it was
     *         closed and is empty.
     *
     */
    public ItemType take() throws InterruptedException {
        synchronized (this.items) {
            // A loop rather than an if, so a spurious wakeup, or a taker that lost the item to
            // another thread, waits again.
            while (canAccept() && this.items.isEmpty()) {
                this.items.wait();
            }
            // Once running is false, remaining items are not handed out. A closed but running
            // queue still drains until it is empty.
            return this.running && !this.items.isEmpty() ? this.items.removeFirst() : null;
        }
    }

}
