/*
 * Pairs a symbol type string with its array of price step items.
 */
package com.belmenex.mtxwebconnection.classes;

public class PriceSteps {
    public String symbolType;
    public PriceStepItem[] steps;
}
