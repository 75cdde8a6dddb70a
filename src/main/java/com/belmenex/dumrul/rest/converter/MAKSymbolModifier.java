/*
 * Hook for adjusting each MAKSymbol after it is deserialized.
 */
package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.MAKSymbol;

public interface MAKSymbolModifier {

    void modify(MAKSymbol symbol);
}
