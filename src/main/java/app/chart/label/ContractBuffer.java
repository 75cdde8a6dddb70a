/*
 * Holds the most recent contract descriptions as a type 6 response, in a fixed-capacity ring
 * buffer. The constructor keeps the last capacity entries of the initial set. add advances
 * writeIndex and overwrites the oldest slot once the buffer is full, and toArray copies the
 * entries out oldest first. add and toArray lock on the object.
 */
package app.chart.label;

public class ContractBuffer extends Response2 {

    public int requestId;
    public int capacity;
    public int writeIndex;
    public int size;

    public ContractInfoResponse items[];

    public ContractBuffer( ContractInfoResponse initialSet[], int capacity, int requestId ) {
        super( (byte) 6 );

        this.requestId = requestId;
        this.capacity = capacity;
        items = new ContractInfoResponse[capacity];

        if ( initialSet.length > capacity ) {
            System.arraycopy( initialSet, initialSet.length - capacity, items, 0, capacity );
            writeIndex = capacity - 1;
            size = capacity;
        } else {
            System.arraycopy( initialSet, 0, items, 0, initialSet.length );
            // An empty initial set leaves writeIndex at -1 and size at 0, so toArray returns an
            // empty array.
            writeIndex = initialSet.length - 1;
            size = initialSet.length;
        }
    }

    /**
     * Example: with capacity 3 holding c,d,e and writeIndex 2, adding f wraps writeIndex to 0, and
     * toArray then returns d,e,f.
     */
    public synchronized void add( ContractInfoResponse resp ) {
        advanceWriteIndex();
        items[writeIndex] = resp;
    }

    public final void advanceWriteIndex() {
        if ( ++writeIndex >= capacity ) {
            size = capacity;
            writeIndex = 0;
        } else if ( size < capacity ) {
            ++size;
        }
    }

    public synchronized ContractInfoResponse[] toArray() {
        ContractInfoResponse result[];

        // Once wrapped, the slots after writeIndex hold the older entries and are copied first,
        // followed by slots 0..writeIndex.
        if ( size >= capacity && writeIndex < capacity - 1 ) {
            result = new ContractInfoResponse[capacity];
            System.arraycopy( items, writeIndex + 1, result, 0, capacity - 1 - writeIndex );
            System.arraycopy( items, 0, result, capacity - 1 - writeIndex, writeIndex + 1 );
        } else {
            result = new ContractInfoResponse[writeIndex + 1];
            System.arraycopy( items, 0, result, 0, writeIndex + 1 );
        }
        return result;
    }

    public int getRequestId() {
        return requestId;
    }
}
