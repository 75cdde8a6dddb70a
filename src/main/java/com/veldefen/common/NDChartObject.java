package com.veldefen.common;

/**
 * An object on a chart (study, line, overlay, analysis, trading line), named as the chart knows it.
 */
public abstract class NDChartObject {

    private final String name;
    private String description;
    private boolean selected;

    public NDChartObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
