package app.chart.data;

import java.util.Set;

/**
 * Holds no state. getRequestIds never returns a set.
 */
public class RequestIdRegistry {

    public Set<Integer> getRequestIds() {
        // Always fails with a NullPointerException.
        throw null;
    }

}
