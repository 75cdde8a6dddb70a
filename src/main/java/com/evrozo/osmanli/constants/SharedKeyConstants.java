/*
 * String keys whose values equal their names; the private constructor prevents instantiation.
 */
package com.evrozo.osmanli.constants;

public final class SharedKeyConstants {
    public static final String UNDERLYING_LIST = "UNDERLYING_LIST";
    public static final String SYMBOL_LIST_CACHED_DATE = "SYMBOL_LIST_CACHED_DATE";
    public static final String IS_FIRST_OPEN = "IS_FIRST_OPEN";
    private SharedKeyConstants() {
    }
}
