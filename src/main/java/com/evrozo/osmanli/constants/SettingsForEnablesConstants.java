/*
 * Compile-time switches, all false; callers inline them, so changing one needs those callers
 * recompiled.
 */
package com.evrozo.osmanli.constants;

public final class SettingsForEnablesConstants {

    public static final boolean ENABLE_LOGGING = false;
    public static final boolean ENABLE_HTTP_REQUEST_LOGGING = false;
    public static final boolean ENABLE_LIFE_CYCLE_LOGGING = false;

    private SettingsForEnablesConstants(){

    }
}
