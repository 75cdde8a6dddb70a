/*
 * Holds one indicator's type, three periods, three colors and a band-width multiplier, with
 * default periods chosen per type. toString writes a "|" and ";" separated text form that the
 * String constructor parses back, which is how IndicatorManager stores configs.
 */
package com.github.mikephil.charting.indicator;

import android.graphics.Color;

import java.io.Serializable;

public class IndicatorConfig implements Serializable {
    public IndicatorType type = IndicatorType.SMA;
    // 3 periot
    public int[] periods = new int[]{0, 0, 0};
    // 3 color
    public int[] colors = new int[]{Color.RED, Color.GREEN, Color.BLUE};

    /**
     * Multiplier on the standard deviation in getBolingerBands; only BOLINGER sets it above zero
     * by default.
     */
    public int standartDeviation = 0;

    public IndicatorConfig(IndicatorType type) {
        this.type = type;

        // VOLUME has no case, so its periods stay {0, 0, 0}.
        switch (type) {
            case RSI:
                periods = new int[]{14, 0, 0};

                break;
            case MACD:
                periods = new int[]{26, 12, 9};

                break;
            case EMA:
            case SMA:
                periods = new int[]{5, 0, 0};

                break;
            case BOLINGER:
                periods = new int[]{20, 0, 0};
                standartDeviation = 2;
                break;

        }
    }

    /**
     * Keeps the passed array itself, not a copy, so later writes to it show through.
     */
    public IndicatorConfig(IndicatorType type, int[] colors) {
        this(type);
        this.colors = colors;
    }

    /**
     * Expects toString's format, such as "MACD|26;12;9|c0;c1;c2|0"; a missing part, a non-number
     * or an unknown type name throws.
     */
    public IndicatorConfig(String data) {
        String[] lines = data.split("\\|");

        this.type = IndicatorType.valueOf(lines[0]);

        String[] periodStrings = lines[1].split(";");

        this.periods[0] = Integer.parseInt(periodStrings[0]);
        this.periods[1] = Integer.parseInt(periodStrings[1]);
        this.periods[2] = Integer.parseInt(periodStrings[2]);

        String[] colorStrings = lines[2].split(";");

        this.colors[0] = Integer.parseInt(colorStrings[0]);
        this.colors[1] = Integer.parseInt(colorStrings[1]);
        this.colors[2] = Integer.parseInt(colorStrings[2]);

        this.standartDeviation = Integer.parseInt(lines[3]);
    }

    @Override
    public String toString() {
        return type.name() + "|" +
                periods[0] + ";" + periods[1] + ";" + periods[2] + "|" +
                colors[0] + ";" + colors[1] + ";" + colors[2] + "|" + standartDeviation;
    }
}
