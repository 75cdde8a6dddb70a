/*
 * Plain data holder; all ten fields, quantities and volumes included, are strings, so any
 * arithmetic needs parsing first.
 */
package com.belmenex.mtxwebconnection.classes;

public class AkdItem {

    public String description;
    public String agent;
    public String netLot;
    public String netLotY;
    public String cost;
    public String price_mean;
    public String bid_quantity;
    public String bid_volume;
    public String ask_quantity;
    public String ask_volume;
}
