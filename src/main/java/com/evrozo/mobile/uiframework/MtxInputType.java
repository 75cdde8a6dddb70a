/*
 * Pairs each input kind with its numeric code, in both directions.
 */
package com.evrozo.mobile.uiframework;

public enum MtxInputType {
    PRICE(1),
    QUANTITY(2),
    NONE(0);

    Integer value;

    MtxInputType(Integer value) {
        this.value = value;
    }

    /**
     * Any code other than 1 or 2, such as 5, yields NONE; a null argument fails when unboxed for
     * the comparison.
     */
    public static MtxInputType fromValue(Integer value) {
        if(value == 1)
            return PRICE;
        else if(value == 2)
            return QUANTITY;
        else
            return NONE;
    }

    public Integer getValue() {
        return value;
    }
}
