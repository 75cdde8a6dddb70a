/*
 * Default modifier: replaces each symbol's description with its symbol code.
 */
package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import javax.inject.Inject;

public class DefaultMAKSymbolModifier implements MAKSymbolModifier {

    @Inject
    DefaultMAKSymbolModifier(){

    }

    @Override
    public void modify(MAKSymbol symbol) {
        symbol.setDescription(symbol.getSymbolCode());
    }
}
