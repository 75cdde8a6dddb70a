/*
 * Holds one price step as two doubles: a lower limit and a step size.
 */
package com.belmenex.mtxwebconnection.classes;

public class PriceStepItem {
    public double lowLimit;
    public double step;
}
