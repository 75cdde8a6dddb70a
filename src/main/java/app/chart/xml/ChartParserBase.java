/*
 * Declares an empty abstract base type with no members.
 */
package app.chart.xml;

public abstract class ChartParserBase {
}
