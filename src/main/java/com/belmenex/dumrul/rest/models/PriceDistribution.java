/*
 * Holds one price level with its ask, bid and undirected quantities as plain fields with unchecked
 * getters and setters; until set, the ints are 0 and the price is 0.0.
 */
package com.belmenex.dumrul.rest.models;

public class PriceDistribution {
    private int askQuantity;
    private int bidQuantity;
    private double price;
    private int undirectedQuantity;

    public int getAskQuantity() {
        return askQuantity;
    }

    public int getBidQuantity() {
        return bidQuantity;
    }

    public double getPrice() {
        return price;
    }

    public int getUndirectedQuantity() {
        return undirectedQuantity;
    }

    public void setAskQuantity(int askQuantity) {
        this.askQuantity = askQuantity;
    }

    public void setBidQuantity(int bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUndirectedQuantity(int undirectedQuantity) {
        this.undirectedQuantity = undirectedQuantity;
    }
}
