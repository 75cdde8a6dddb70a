/*
 * Computes the RSI of the closes and then both an EMA and an SMA over that RSI, writing one point
 * per call into the series the caller supplies. The full compute clears those series and repeats
 * the one-point step from the oldest computable close to the newest. Only the RSI period decides
 * whether a step can run.
 */
package com.veldefen.atas.framework.markets.studies.cbravg;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CbravgAlgo extends IndicatorAlgo {
    
    public CbravgAlgo(final String codeArg) {
        super(codeArg, new String[] {
                "RSI", "EMA", "SMA"
        });
    }
    
    public final void compute(final Series srcClosesArg, final int rsiPeriodArg, final int emaPeriodArg, final int smaPeriodArg, final ModifiableSeries tempAverageGainArg,
            final ModifiableSeries tempAverageLossArg, final ModifiableSeries tempRsiArg, final ModifiableSeries tempEmaArg, final ModifiableSeries tempSmaArg, final int offsetArg,
            final boolean insertArg) {
        
        // Offset counts back from the newest close; with rsiPeriod 14, a step at offset 3 needs at
        // least 17 closes, and otherwise nothing is written.
        if ((offsetArg + this.getRequiredPoints(rsiPeriodArg, emaPeriodArg, smaPeriodArg)) > srcClosesArg.getValueCount()) {
            return;
        }
        IndicatorAlgo.RSI.compute(srcClosesArg, rsiPeriodArg, tempAverageGainArg, tempAverageLossArg, tempRsiArg, offsetArg, insertArg);
        // EMA and SMA are both taken over the RSI series
        IndicatorAlgo.EMA.compute(tempRsiArg, emaPeriodArg, 2.0 / (emaPeriodArg + 1), tempEmaArg, 0, insertArg);
        // Reads the RSI at offset 0, so it must follow the RSI step. The EMA before it uses the
        // factor 2.0 / (emaPeriod + 1), which is 0.2 for the default 9; the 2.0 makes the division
        // double even though the sum is an int.
        IndicatorAlgo.SMA.compute(tempRsiArg, smaPeriodArg, tempSmaArg, 0, insertArg);
        
    }
    
    public final void compute(final Series srcClosesArg, final int rsiPeriodArg, final int emaPeriodArg, final int smaPeriodArg, final ModifiableSeries tempAverageGainArg,
            final ModifiableSeries tempAverageLossArg, final ModifiableSeries tempRsiArg, final ModifiableSeries tempEmaArg, final ModifiableSeries tempSmaArg) {
        // Clears first because each step below appends.
        tempAverageGainArg.clear();
        tempAverageLossArg.clear();
        tempRsiArg.clear();
        tempSmaArg.clear();
        tempEmaArg.clear();
        
        // For example, 20 closes and rsiPeriod 14 give 6, so seven steps run at offsets 6 down to
        // 0; with fewer than 14 closes, every series is left cleared and empty.
        int offset = srcClosesArg.getValueCount() - this.getRequiredPoints(rsiPeriodArg, emaPeriodArg, smaPeriodArg);
        if (offset < 0) {
            return;
        }
        
        // walk from the oldest computable point towards the latest one
        while (offset >= 0) {
            this.compute(srcClosesArg, rsiPeriodArg, emaPeriodArg, smaPeriodArg, tempAverageGainArg, tempAverageLossArg, tempRsiArg, tempEmaArg, tempSmaArg, offset, true);
            offset--;
        }
        
    }
    
    public final int getRequiredPoints(final int rsiPeriodArg, final int emaPeriodArg, final int smaPeriodArg) {
        // The EMA and SMA periods are not used here.
        return rsiPeriodArg;
    }
    
    public final int getSourceMinimumPoints(final int rsiPeriodArg, final int emaPeriodArg, final int smaPeriodArg) {
        // The reported minimum is the RSI period plus the longer of the two averages, so the
        // defaults give 14 + 45 = 59 closes.
        return rsiPeriodArg + Math.max(emaPeriodArg, smaPeriodArg);
    }
    
}
