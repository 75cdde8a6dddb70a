/*
 * Computes the percentage change of a close against the close period bars older, with index 0 as
 * the latest bar. The five-argument compute handles one bar and either appends or overwrites. The
 * three-argument compute clears the output and replays, oldest first, every bar that has a full
 * lookback.
 */
package com.veldefen.atas.framework.markets.studies.percentchange;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PercentChangeAlgo extends IndicatorAlgo {

    private final double compute(final Series sourceCloses, final int period, final int start){
        final double price0 = sourceCloses.getValueUnchecked(start);
        final double price1 = sourceCloses.getValueUnchecked(start + period);
        // price0 is the newer close: 110 now and 100 ten bars back give (110 - 100) * 100 / 100 =
        // 10. An older close of zero gives an infinity, or NaN if both closes are zero.
        final double pctChange = ((price0 - price1) * 100d) / price1;


        return pctChange;
    }




    // Modifies existing series
    public final void compute(final Series sourceCloses, final int period, final ModifiableSeries change,
                               final int latestPastIndex, final boolean isNew) {

        if((latestPastIndex + getSourceMinimumPoints(period)) > sourceCloses.getValueCount()){
            return;
        }
        final double pctChange = compute(sourceCloses, period, latestPastIndex);

        // NaN results are not written.
        if(Double.isNaN(pctChange)){
            return;
        }

        if(isNew){
            change.add(pctChange);
        } else {
            change.setLatestValue(pctChange);
        }
    }

    public final void compute(final Series sourceCloses, final int period, final ModifiableSeries change) {

        change.clear();

        // Starts at the oldest bar with a full lookback. With 12 closes and period 10 this is
        // index 1, so bars 1 and 0 are computed in that order. Fewer than period + 1 closes leave
        // the output empty.
        final int latestPastIndex = sourceCloses.getValueCount() - getRequiredPoints(period);
        if(latestPastIndex < 0){
            return;
        }

        int currentPastIndex = latestPastIndex;

        while(currentPastIndex >= 0){
            compute(sourceCloses, period, change, currentPastIndex, true);
            currentPastIndex--;
        }
    }

    public final int getRequiredPoints(final int period){
        return period + 1;
    }

    public final int getSourceMinimumPoints(final int period){
        return period + 1;
    }

    public PercentChangeAlgo(final String code ) {
        super(code);
    }
}
