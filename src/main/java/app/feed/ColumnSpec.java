/*
 * Created by DataProcessor.handleColumns once per decoded column, from that column's symbol,
 * description and type byte.
 */
package app.feed;

public class ColumnSpec {

    public ColumnSpec(String baseSymbol, String description, byte columnType) {
    }
}
