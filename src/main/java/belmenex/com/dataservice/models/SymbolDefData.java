/*
 * Groups market names, a reference date string, symbol rows as string arrays and a list of symbol
 * strings to remove.
 */
package belmenex.com.dataservice.models;

import java.util.Vector;

public class SymbolDefData {

    Vector<String> marketList;
    
    private String refDate;
    /**
     * The length of each symbol entry's String array is not fixed here, so readers must check it
     * before indexing.
     */
    Vector<String[]> symbolList;
    /**
     * The Vectors are stored by reference, and all three stay null until their setters run.
     */
    Vector<String> symbolListRemove;

    public SymbolDefData() {
        
    }

    public Vector<String> getMarketList() {
        return marketList;
    }

    public String getRefDate() {
        return refDate;
    }

    public Vector<String[]> getSymbolList() {
        return symbolList;
    }

    public Vector<String> getSymbolListRemove() {
        return symbolListRemove;
    }

    public void setMarketList(Vector<String> marketList) {
        this.marketList = marketList;
    }

    public void setRefDate(String refDate) {
        this.refDate = refDate;
    }

    public void setSymbolList(Vector<String[]> symbolList) {
        this.symbolList = symbolList;
    }

    public void setSymbolListRemove(Vector<String> symbolListRemove) {
        this.symbolListRemove = symbolListRemove;
    }


}
