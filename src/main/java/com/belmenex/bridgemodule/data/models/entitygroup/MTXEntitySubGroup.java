/*
 * Forms the middle level of the entity tree: one group code and description together with the
 * underlying symbols in that group, held in MTXEntityGroup's subgroup list.
 */
package com.belmenex.bridgemodule.data.models.entitygroup;

import java.io.Serializable;
import java.util.ArrayList;

public class MTXEntitySubGroup implements Serializable {

    private int groupCode;
    private String groupDescription;
    private ArrayList<MTXEntityGroupUnderlyingSymbol> underlyingSymbolArrayList;

    public int getGroupCode() {
        return groupCode;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public ArrayList<MTXEntityGroupUnderlyingSymbol> getUnderlyingSymbolArrayList() {
        return underlyingSymbolArrayList;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setUnderlyingSymbolArrayList(ArrayList<MTXEntityGroupUnderlyingSymbol> underlyingSymbolArrayList) {
        this.underlyingSymbolArrayList = underlyingSymbolArrayList;
    }

    /**
     * Unlike MTXEntityGroupUnderlyingSymbol, this wraps the int groupCode in quotes, so a code of
     * 12 prints as groupCode='12', and a null symbol list prints as null.
     */
    @Override
    public String toString() {
        return "MTXEntitySubGroup{" +
                "groupCode='" + groupCode + '\'' +
                ", groupDescription='" + groupDescription + '\'' +
                ", underlyingSymbolArrayList=" + underlyingSymbolArrayList +
                '}';
    }
}
