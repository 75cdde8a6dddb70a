/*
 * Realm-persisted record of a market symbol, keyed by stockName, that stores its descriptive
 * fields as strings. Plain getters and setters read and write those fields. Derived checks
 * classify the symbol: isStock and isViop match borsa against fixed names, isTradeable combines
 * the two, isWarrant parses sembolTipi into SymbolType, and isHalkaArz looks at a single character
 * of stockName.
 */
package com.evrozo.osmanli.realm;

import com.evrozo.osmanli.be.models.SymbolType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Symbol extends RealmObject {
    /**
     * Realm keeps at most one stored Symbol for each stockName value.
     */
    @PrimaryKey
    private String stockName;
    private String tanim;
    private String borsa;
    private String decimal;
    private String endeks;
    private String marketCode;
    private String sembolTipi;
    private String borsaSembolKodu;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads them.
     */
    public Symbol() {
    }

    public String getBorsa() {
        return borsa;
    }

    public String getBorsaSembolKodu() {
        return borsaSembolKodu;
    }

    public String getDecimal() {
        return decimal;
    }

    public String getEndeks() {
        return endeks;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getSembolTipi() {
        return sembolTipi;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTanim() {
        return tanim;
    }

    public boolean isHalkaArz() {
        // The length check keeps charAt(5) in range: "ABCDEH" gives true, "ABCDE" gives false, and
        // a null stockName throws NullPointerException.
        return this.stockName.length() > 5 && this.stockName.charAt(5) == 'H';  // 6. karakteri H olan
    }

    public boolean isStock() {
        // The comparison ignores case but needs the full exact text, so "bist pay piyasasi"
        // matches. Because the call is made on borsa, a null borsa throws NullPointerException.
        return this.borsa.equalsIgnoreCase("BIST Pay Piyasasi") || this.borsa.equalsIgnoreCase("BIST Hisse Senedi");
    }

    public boolean isTradeable() {
        // This is true when borsa names either group; it inherits the NullPointerException on a
        // null borsa.
        return isStock() || isViop();
    }

    public boolean isViop() {
        return this.borsa.equalsIgnoreCase("BIST Vadeli Islem ve Opsiyon Piyasasi") || this.borsa.equalsIgnoreCase("BIST Vadeli ve Opsiyon Piyasasi");
    }

    public boolean isWarrant() {
        // valueOf needs an exact, case-sensitive constant name, so an unknown sembolTipi throws
        // IllegalArgumentException and a null one throws NullPointerException.
        return SymbolType.valueOf(this.sembolTipi) == SymbolType.V;
    }

    public void setBorsa(String borsa) {
        this.borsa = borsa;
    }

    public void setBorsaSembolKodu(String borsaSembolKodu) {
        this.borsaSembolKodu = borsaSembolKodu;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public void setEndeks(String endeks) {
        this.endeks = endeks;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setSembolTipi(String sembolTipi) {
        this.sembolTipi = sembolTipi;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTanim(String tanim) {
        this.tanim = tanim;
    }

    @Override
    public String toString() {
        return "Symbol{" +
                "stockName='" + stockName + '\'' +
                ", tanim='" + tanim + '\'' +
                ", borsa='" + borsa + '\'' +
                ", decimal='" + decimal + '\'' +
                ", endeks='" + endeks + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", sembolTipi='" + sembolTipi + '\'' +
                ", borsaSembolKodu='" + borsaSembolKodu + '\'' +
                '}';
    }
}
