package com.veldefen.common;

/**
 * How the volume axis rounds its labels: not at all, or to thousands, millions or billions.
 */
public final class ChartRoundValueType {
    public static final int ROUND_NONE = 0;
    public static final int ROUND_THOUSANDS = 1;
    public static final int ROUND_MILION = 2;
    public static final int ROUND_BILION = 3;

    private ChartRoundValueType() {
    }
}
