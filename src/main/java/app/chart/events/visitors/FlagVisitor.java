/*
 * Base callback receiving an int flag together with a byte value.
 */
package app.chart.events.visitors;

public interface FlagVisitor {
    void handleFlag(int flag, byte value);
}
