/*
 * PrbbAlgo turns the upper and lower bands produced by IndicatorAlgo.PBANDS into a width
 * percentage: 200 times the band gap divided by the sum of the bands. The offset-based compute
 * handles one bar and depends on the working series holding the bands just written for that bar.
 * The full compute clears every series and then walks all bars through it.
 */
package com.veldefen.atas.framework.markets.studies.prbb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PrbbAlgo extends IndicatorAlgo {

    public PrbbAlgo(String code) {
        super(code, new String[]{"PBANDS"});
    }

    public final void compute(Series shigh, Series slow,
            int period,
            ModifiableSeries tempSlopeHigh, ModifiableSeries tempSlopeLow, ModifiableSeries tempUpper, ModifiableSeries tempLower, ModifiableSeries tempAverageRecord,
            ModifiableSeries precord, int offset, boolean addNew) {

        // Needs period + 1 bars, and only the high series length is checked here. With period 14
        // and 20 highs, offsets 0 to 5 pass (15 + 5 = 20).
        if (offset + getRequiredPoints(period) > shigh.getValueCount()) {
            return;
        }

        // PBANDS must run first, with the same offset and addNew, because the value below reads
        // the latest upper and lower values it just wrote.
        IndicatorAlgo.PBANDS.compute(shigh, slow, period, tempSlopeHigh, tempSlopeLow, tempUpper, tempLower, tempAverageRecord, offset, addNew);
        // band width as a percentage of the band midpoint
        double value = (200.0D * (tempUpper.getLatestValue() - tempLower.getLatestValue()) / (tempUpper.getLatestValue() + tempLower.getLatestValue()));

        // Example: upper 110 and lower 90 give 200 * 20 / 200 = 20, the gap as a percentage of the
        // midpoint 100.
        if (Double.isNaN(value)) {
            return;
        }
        if (addNew) {
            precord.add(value);
        } else {
            precord.setLatestValue(value);
        }
    }

    public final void compute(Series sourceHigh, Series sourceLow,
            int period,
            ModifiableSeries tempSlopeHigh, ModifiableSeries tempSlopeLow, ModifiableSeries tempUpper, ModifiableSeries tempLower, ModifiableSeries tempAverageRecord,
            ModifiableSeries precord) {
        tempSlopeHigh.clear();
        tempSlopeLow.clear();
        tempUpper.clear();
        tempLower.clear();
        tempAverageRecord.clear();
        precord.clear();
        // Uses the shorter source so that every offset walked has both a high and a low.
        int totalBarsNum = Math.min(sourceHigh.getValueCount(), sourceLow.getValueCount());
        int offset = totalBarsNum - 1;

        if (offset < 0) {
            return;
        }

        while (offset >= 0) {
            compute(sourceHigh, sourceLow, period, tempSlopeHigh, tempSlopeLow, tempUpper, tempLower, tempAverageRecord, precord, offset, true);
            offset--;
        }
    }

    public int getRequiredPoints(int period) {
        return period + 1;
    }

    public final int getSourceMinimumPoints(int period) {
        return period + 1;
    }

}
