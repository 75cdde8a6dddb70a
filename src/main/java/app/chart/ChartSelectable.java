package app.chart;

/**
 * Selection state in ChartItem is transient, so serialization does not keep it. Renderers call their selection
 * highlighting, items call it selection: each implements one pair, the other pair hands over to it.
 */
public interface ChartSelectable {
    default void setSelected(boolean selected) {
        setHighlighted(selected);
    }

    default boolean isSelected() {
        return isHighlighted();
    }

    default void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }

    default boolean isHighlighted() {
        return isSelected();
    }
}
