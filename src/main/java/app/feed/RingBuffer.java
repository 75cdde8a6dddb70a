/*
 * Fixed array used as a circular queue of objects; one slot stays empty so equal indices mean
 * empty, giving capacity minus one usable slots. add and take are synchronized, and indices wrap
 * through nextIndex.
 */
package app.feed;

public class RingBuffer {

	public Object[] items;
	public int writeIndex;
	public int readIndex;
	public int capacity;

	public RingBuffer(int capacity) {

		this.capacity = capacity;
		items = new Object[capacity];
		reset();
	}

	public final boolean isEmpty() {
		return readIndex == writeIndex;
	}

	public final boolean isFull() {
		return nextIndex(writeIndex) == readIndex;
	}

	public final void clear() {
		reset();
	}

	public final synchronized void add(Object item) {

		if (isFull()) {
			// When full, the two oldest items are dropped, leaving room for the new one.
			readIndex = nextIndex(nextIndex(readIndex));
		}

		items[writeIndex] = item;
		writeIndex = nextIndex(writeIndex);
	}

	public final synchronized Object take() {
		Object item = items[readIndex];
		readIndex = nextIndex(readIndex);
		return item;
	}

	public void reset() {
		readIndex = writeIndex = 0;
	}

	public final int nextIndex(int index) {
		return (index + 1) % capacity;
	}
}
