/*
 * A horizontal line item standing for one analysis detail, with selection, visibility and
 * live-update flags; it always reports itself as locked, external and transient.
 */
package app.chart.draw;

import app.analysis.AnalysisDetail;
import app.chart.HorizontalLineElement;
import app.chart.ChartItem;

public class SelectableItem extends HorizontalLineElement {

    public AnalysisDetail model;
    public boolean selected = false;
    /**
     * Both flags start false, so a new item is hidden and unselected until they are set.
     */
    public boolean visible = false;

    public SelectableItem() {
        super(-1);
    }

    public void setModel(AnalysisDetail model2) {
        model = model2;
    }

    @Override
    public ChartItem copy() {
        SelectableItem item = new SelectableItem();
        // The extra fields are set on the new instance after copyInto; the model reference is
        // shared with the original.
        ChartItem result = copyInto(item);
        item.model = model;
        item.selected = selected;
        item.visible = visible;
        item.live = live;
        return result;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isExternal() {
        return true;
    }

    @Override
    public boolean isTransient() {
        return true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Equality and hashCode depend only on the model. The flags are ignored, two items with null
     * models are equal, and the exact class check keeps subclasses unequal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectableItem.class != obj.getClass()) {
            return false;
        }
        SelectableItem other = (SelectableItem) obj;
        if (model != null) {
            result = model.equals(other.model);
        } else if (other.model != null) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        if (model != null) {
            return model.hashCode();
        }
        return 0;
    }

    public AnalysisDetail getModel() {
        return model;
    }

    /** Whether the level follows its analysis as live updates arrive. */
    public boolean live;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
