/*
 * Holds a single double, withdrawalBalance, which stays 0.0 if never set.
 */
package com.evrozo.osmanli.be.models;

public class ViopCollateralItem {
    public double withdrawalBalance; //TEMİNAT
}
