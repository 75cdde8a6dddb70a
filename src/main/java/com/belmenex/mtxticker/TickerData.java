/*
 * Carries one ticker item into handleResponse: itemNo selects its view, counting from 1, and
 * non-empty stock, price, changeValue and title are shown. side picks the arrow and changeSide the
 * color of the change value.
 */
package com.belmenex.mtxticker;

public class TickerData {

    private int itemNo;
    private String stock;
    private String price;
    private String changeValue;
    private String title;
    /**
     * Codes 49 and 50 select the down arrow and 51 and 52 the up arrow.
     */
    private int side;
    private int changeSide;

    public int getChangeSide() {
        return changeSide;
    }

    public String getChangeValue() {
        return changeValue;
    }

    public int getItemNo() {
        return itemNo;
    }

    public String getPrice() {
        return price;
    }

    public int getSide() {
        return side;
    }

    public String getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public void setChangeSide(int changeSide) {
        this.changeSide = changeSide;
    }

    public void setChangeValue(String changeValue) {
        this.changeValue = changeValue;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
