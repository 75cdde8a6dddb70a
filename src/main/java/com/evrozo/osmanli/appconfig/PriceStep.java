/*
 * Pairs a symbol type with a list of Step entries. The setter keeps the given list reference and
 * the getter returns that same list.
 */
package com.evrozo.osmanli.appconfig;

import java.util.List;

public class PriceStep {
    private String symbolType;
    private List<Step> steps;

    public List<Step> getSteps() {
        return steps;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }
}
