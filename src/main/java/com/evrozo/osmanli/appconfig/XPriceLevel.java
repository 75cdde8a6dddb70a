package com.evrozo.osmanli.appconfig;

/**
 * Bu class merak edilen fiyat seviyesindeki alış ve satış lot adetini içerir.
 */
public class XPriceLevel {
    public int buyCount;
    public double price;
    public int sellCount;
    public double ratio;

    @Override
    public String toString() {
        // Example output: "Price: 10.5", "buyCount5", "sellCount3", each ending in CRLF. ratio is
        // not printed.
        return "Price: " + price + "\r\nbuyCount" + buyCount + "\r\nsellCount" + sellCount + "\r\n";
    }

    /**
     * Fiyat seviyesindeki toplam lot adedinin hesaplanması
     * @return fiyat seviyesindeki toplam lot adedi
     */
    public int totalCount() {
        // An int sum; past Integer.MAX_VALUE it wraps to negative.
        return buyCount + sellCount;
    }
}
