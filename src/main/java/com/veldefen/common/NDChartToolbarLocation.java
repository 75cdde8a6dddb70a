package com.veldefen.common;

/**
 * Where NDChartView puts its toolbar: 2 is on top, any other value at the bottom.
 */
public class NDChartToolbarLocation {

    private int toolbarLocation = 1;

    public int getToolbarLocation() {
        return toolbarLocation;
    }

    public void setToolbarLocation(int toolbarLocation) {
        this.toolbarLocation = toolbarLocation;
    }
}
