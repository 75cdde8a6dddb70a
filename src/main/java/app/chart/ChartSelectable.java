package app.chart;

/**
 * Selection state in ChartItem is transient, so serialization does not keep it.
 */
public interface ChartSelectable {
    void setSelected(boolean selected);

    boolean isSelected();
}
