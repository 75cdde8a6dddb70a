package com.evrozo.osmanli.helpers;

import com.belmenex.bridgemodule.MTXBridgeManager;

import java.text.DecimalFormat;

/**
 * Number formats for values shown from the bridge: '.' as the decimal separator, with or without
 * ',' grouping.
 */
public class NumberHelpers {

    public static DecimalFormat createBridgeDecimalFormatWithGrouping(int fractionCount) {
        return Util.createDecimalFormatWithGrouping(fractionCount);
    }

    public static DecimalFormat createBridgeDecimalFormatWithNotGrouping(int fractionCount) {
        return MTXBridgeManager.createDecimalFormatWithNonGrouping(fractionCount);
    }
}
