/*
 * Holds one quoted symbol's name, description and date text plus four numbers: close, buy and sell
 * price and a daily percentage. Values are kept as given, with nothing computed or checked.
 */
package com.evrozo.osmanli.appconfig;

public class Currency {

    /**
     * These fields have package access, so code in this package can read or write them without the
     * accessors. The strings stay null until they are set.
     */
    String symbolDesc;
    String symbolName;
    String date;

    /**
     * All four doubles start at 0.0, so an unset price reads as zero rather than as missing.
     */
    double closePrice;
    double buyPrice;
    double sellPrice;
    double percentDaily;

    public Currency() {
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public String getDate() {
        return date;
    }

    public double getPercentDaily() {
        return percentDaily;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public String getSymbolDesc() {
        return symbolDesc;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPercentDaily(double percentDaily) {
        this.percentDaily = percentDaily;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSymbolDesc(String symbolDesc) {
        this.symbolDesc = symbolDesc;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }
}
