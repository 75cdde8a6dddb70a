/*
 * Pairs an integer value with its label; SeriesStyle stores these as entries and selections.
 */
package chart.style;

public class Tick {

    public int value;
    public String label;

    public Tick( int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
