package com.veldefen.common;

public enum ChartRoundValueType {
    ROUND_NONE, ROUND_THOUSANDS, ROUND_MILION, ROUND_BILION
}
