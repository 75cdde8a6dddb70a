/*
 * Predicate pair testing flags with byte values, and MapObjectResponse records.
 */
package app.chart.events.visitors;

import app.chart.label.MapObjectResponse;

public interface RecordQuery {
    boolean matchesFlag(int flag, byte value);
    boolean matchesRecord(MapObjectResponse response);
}
