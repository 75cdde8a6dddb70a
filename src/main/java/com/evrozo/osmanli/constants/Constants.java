/*
 * Holds fixed string codes in two groups, price types and expiry types, plus one instance token
 * string. Each code's value is the text after its prefix, e.g. PRICE_TYPE_LMT is "LMT".
 */
package com.evrozo.osmanli.constants;

public class Constants {
    public static final String STORYLY_INSTANCE_TOKEN = "YOUR_STORYLY_INSTANCE_TOKEN";

    public static final String PRICE_TYPE_LMT = "LMT";
    public static final String PRICE_TYPE_PLM = "PLM";
    public static final String PRICE_TYPE_MLM = "MLM";
    public static final String PRICE_TYPE_MPY = "MPY";
    public static final String PRICE_TYPE_PKP = "PKP";
    public static final String PRICE_TYPE_IBG = "IBG";
    public static final String PRICE_TYPE_PYS = "PYS";

    public static final String EXPIRE_TYPE_GUN = "GUN";
    public static final String EXPIRE_TYPE_GIE = "GIE";

    public static final String EXPIRE_TYPE_KIE = "KIE";
    public static final String EXPIRE_TYPE_DEN = "DEN";
    public static final String EXPIRE_TYPE_TAR = "TAR";
    public static final String EXPIRE_TYPE_IKG = "IKG";
    public static final String EXPIRE_TYPE_FOK = "FOK";
}
