/*
 * Plain data holder: time and symbol as strings, price as double, id and compareType as ints.
 */
package com.belmenex.mtxwebconnection.classes;

public class PriceAlarm {
    public String processTime;
    public int iD;
    public String symbol;
    public double price;
    public int compareType;
}
