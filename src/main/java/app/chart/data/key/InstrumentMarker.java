/*
 * Declares an empty type with no fields or methods.
 */
package app.chart.data.key;

public class InstrumentMarker {
}
