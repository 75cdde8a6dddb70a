/*
 * Single callback that receives a label as plain text.
 */
package app.chart.events;

public interface LabelConsumer {
    void label(String text);
}
