/*
 * Computes a doubly smoothed RSI oscillator: the RSI of the closes, an EMA of that RSI, a second
 * EMA of the first, and then main as the newest second EMA minus a simple average of it. The
 * point-wise compute writes one step into the series in that order. The full compute clears all
 * series and repeats that step from the oldest computable close to the newest, so each working
 * series grows by one point per step. The caller owns the six series, and they carry the state
 * between calls.
 */
package com.veldefen.atas.framework.markets.studies.cbdo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CbdoAlgo extends IndicatorAlgo {
    
    public CbdoAlgo(final String codeArg) {
        super(codeArg, new String[] {
                "RSI", "EMA", "SMA"
        });
    }
    
    public final void compute(final Series srcClosesArg, final int rsiPeriodArg, final int smaPeriodArg, final int ema1PeriodArg, final int ema2PeriodArg,
            final ModifiableSeries tempAverageGainArg, final ModifiableSeries tempAverageLossArg, final ModifiableSeries tempRsiArg, final ModifiableSeries tempMae1Arg,
            final ModifiableSeries tempMae2Arg, final ModifiableSeries mainArg, final int offsetArg, final boolean insertArg) {
        
        // Offset counts back from the newest close; with rsiPeriod 20 and 25 closes, offsets 0 to
        // 5 pass, and offset 6 returns without touching any series.
        if ((offsetArg + this.getRequiredPoints(rsiPeriodArg, smaPeriodArg, ema1PeriodArg, ema2PeriodArg)) > srcClosesArg.getValueCount()) {
            return;
        }
        IndicatorAlgo.RSI.compute(srcClosesArg, rsiPeriodArg, tempAverageGainArg, tempAverageLossArg, tempRsiArg, offsetArg, insertArg);
        // double EMA smoothing of the RSI, smoothing factor 2 / (period + 1)
        IndicatorAlgo.EMA.compute(tempRsiArg, ema1PeriodArg, 2.0 / (ema1PeriodArg + 1.0), tempMae1Arg, 0, insertArg);
        // The second EMA reads the first EMA's series at offset 0, so the first must already hold
        // this step's point; ema2Period 3 gives the factor 2.0 / 4.0 = 0.5.
        IndicatorAlgo.EMA.compute(tempMae1Arg, ema2PeriodArg, 2.0 / (ema2PeriodArg + 1.0), tempMae2Arg, 0, insertArg);
        
        // Signal line: an SMA over smaPeriod of the second EMA at offset 0, returned as a value
        // rather than stored, so no signal series is kept.
        final double signalLine = IndicatorAlgo.SMA.compute(tempMae2Arg, smaPeriodArg, 0);
        
        final double mainVal = (tempMae2Arg.getLatestValue() - signalLine);
        // A NaN difference leaves main untouched, so main can hold fewer points than the working
        // series.
        if (Double.isNaN(mainVal)) {
            return;
        }
        // insertArg true appends a new point; false overwrites the newest one, which expects main
        // to have one already.
        if (insertArg) {
            mainArg.add(mainVal);
        } else {
            mainArg.setLatestValue(mainVal);
        }
        
    }
    
    public final void compute(final Series srcClosesArg, final int rsiPeriodArg, final int smaPeriodArg, final int ema1PeriodArg, final int ema2PeriodArg,
            final ModifiableSeries tempAverageGainArg, final ModifiableSeries tempAverageLossArg, final ModifiableSeries tempRsiArg, final ModifiableSeries tempMae1Arg,
            final ModifiableSeries tempMae2Arg, final ModifiableSeries mainArg) {
        // Clears first because each step below appends, and old points would otherwise sit ahead
        // of the rebuilt ones.
        tempAverageGainArg.clear();
        tempAverageLossArg.clear();
        tempRsiArg.clear();
        tempMae1Arg.clear();
        tempMae2Arg.clear();
        mainArg.clear();
        
        // Starts at the oldest offset that still leaves rsiPeriod closes: 25 closes and rsiPeriod
        // 20 give 5, so six steps run at offsets 5 down to 0. With fewer closes than rsiPeriod,
        // every series stays empty.
        int offset = srcClosesArg.getValueCount() - this.getRequiredPoints(rsiPeriodArg, smaPeriodArg, ema1PeriodArg, ema2PeriodArg);
        if (offset < 0) {
            return;
        }
        
        // walk from the oldest computable point towards the latest one
        while (offset >= 0) {
            this.compute(srcClosesArg, rsiPeriodArg, smaPeriodArg, ema1PeriodArg, ema2PeriodArg, tempAverageGainArg, tempAverageLossArg, tempRsiArg, tempMae1Arg, tempMae2Arg,
                    mainArg, offset, true);
            offset--;
        }
        
    }
    
    public final int getRequiredPoints(final int rsiPeriodArg, final int smaPeriodArg, final int ema1PeriodArg, final int ema2PeriodArg) {
        // Only the RSI period decides whether a step may run; the other three arguments are not
        // used.
        return rsiPeriodArg;
    }
    
    public final int getSourceMinimumPoints(final int rsiPeriodArg, final int smaPeriodArg, final int ema1PeriodArg, final int ema2PeriodArg) {
        // The minimum close count reported to the settings is the RSI period plus both EMA
        // periods, less one, so the defaults 20, 5 and 3 give 27.
        return rsiPeriodArg + ema1PeriodArg + ema2PeriodArg - 1;
    }
    
}
