/*
 * Named chart object of the overlay kind; adds nothing to NDChartObject.
 */
package com.veldefen.common;

public class NDChartOverlayObject extends NDChartObject {

    public NDChartOverlayObject(String name) {
        super(name);
    }
}
