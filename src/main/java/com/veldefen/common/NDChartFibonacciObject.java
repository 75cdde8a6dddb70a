/*
 * A named chart object with no state beyond that of NDChartObject.
 */
package com.veldefen.common;

public class NDChartFibonacciObject extends NDChartObject {

    public NDChartFibonacciObject(String name) {
        super(name);
    }
}
