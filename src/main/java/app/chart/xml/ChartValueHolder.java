/*
 * Mutable holder of an index, a label and a count, readable through public fields or getters; only
 * these three values are stored.
 */
package app.chart.xml;

public class ChartValueHolder {

    public int index;
    public String label;
    public int count;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {

    }

    public void setExtra(int extra) {

    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
