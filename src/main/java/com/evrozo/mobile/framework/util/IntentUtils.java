package com.evrozo.mobile.framework.util;

/**
 * The framework's name for the intent helpers; they live in com.solrera.internal.mtxutil.IntentUtils.
 */
public class IntentUtils extends com.solrera.internal.mtxutil.IntentUtils {
}
