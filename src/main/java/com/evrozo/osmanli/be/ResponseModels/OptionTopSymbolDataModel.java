/*
 * Carries a single public result field of type OptionTopSymbolDataItems.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.OptionTopSymbolDataItems;

public class OptionTopSymbolDataModel {
    public OptionTopSymbolDataItems result;
}
