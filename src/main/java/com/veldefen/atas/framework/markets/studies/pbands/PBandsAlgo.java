/*
 * Computes projected high-low bands for a bar. Each of the period older highs and lows is shifted
 * by its distance in bars times the slope, and the band is the highest and lowest of these values
 * and the bar's own. Series use index 0 for the latest bar, so latestPastIndex counts bars back
 * from now. The ten-argument compute handles one bar and appends or overwrites the latest outputs.
 * The eight-argument compute clears everything and replays it from the oldest bar to the newest.
 */
package com.veldefen.atas.framework.markets.studies.pbands;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PBandsAlgo extends IndicatorAlgo {

    // Modifies existing series
    public final void compute(final Series sourceHighs, final Series sourceLows, final int period,
                               final ModifiableSeries slopeHigh, final ModifiableSeries slopeLow,
                               final ModifiableSeries upper, final ModifiableSeries lower, final ModifiableSeries average,
                               final int latestPastIndex, final boolean isNew) {

        // A bar needs period older bars behind it. With period 3 and 10 high values, index 6
        // passes (6 + 4 = 10), but index 7 returns with nothing written. Only the count of highs
        // is checked here.
        if((latestPastIndex + getRequiredPoints(period)) > sourceHighs.getValueCount()){
            return;
        }


        // The bar's own high and low seed the running maximum and minimum.
        double highestValue = sourceHighs.getValueUnchecked(latestPastIndex);
        double lowestValue = sourceLows.getValueUnchecked(latestPastIndex);

        // Both slope series are updated from the bar before this one, with the same
        // append-or-overwrite flag, before the loop reads index 0 of each.
        SLOPE.compute(sourceHighs, period, slopeHigh, latestPastIndex + 1, isNew);
        SLOPE.compute(sourceLows, period, slopeLow, latestPastIndex + 1, isNew);
        for(int i = 1; i <= period; i++){
            final int index = latestPastIndex + i;
            // With period 3 and a high slope of 1, older highs 9, 8 and 7 project to 10, 10 and
            // 10, so an own high of 10 gives an upper band of 10.
            final double highValue = sourceHighs.getValueUnchecked(index) + (i * slopeHigh.getValueUnchecked(0));
            // An older low is projected the same way, by i times the slope of the lows.
            final double lowValue = sourceLows.getValueUnchecked(index) + (i * slopeLow.getValueUnchecked(0));

            highestValue = Math.max(highestValue, highValue);
            lowestValue = Math.min(lowestValue, lowValue);
        }


        if(isNew){
            upper.add(highestValue);
            lower.add(lowestValue);

            // The average is the midpoint of the two bands, so upper 10 and lower 6 give 8.
            average.add((highestValue + lowestValue) / 2d);
        } else {
            upper.setLatestValue(highestValue);
            lower.setLatestValue(lowestValue);

            average.setLatestValue((highestValue + lowestValue) / 2d);
        }
    }

    public final void compute(final Series sourceHighs, final Series sourceLows, final int period,
                               final ModifiableSeries slopeHigh, final ModifiableSeries slopeLow,
                               final ModifiableSeries upper, final ModifiableSeries lower, final ModifiableSeries average) {

        slopeHigh.clear();
        slopeLow.clear();
        upper.clear();
        lower.clear();
        average.clear();

        // The shorter of the two inputs sets the oldest index tried. An empty input leaves all
        // five series cleared.
        final int latestPastIndex = Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()) - 1;
        if(latestPastIndex < 0){
            return;
        }

        int currentPastIndex = latestPastIndex;

        // Walks from the oldest bar toward index 0, so each new point is appended in time order.
        // The oldest period bars fail the length check and produce no output.
        while(currentPastIndex >= 0){
            compute(sourceHighs, sourceLows, period, slopeHigh, slopeLow, upper, lower, average, currentPastIndex, true);
            currentPastIndex--;
        }
    }

    public final int getSourceMinimumPoints(final int period){
        return period + 1;
    }

    public int getRequiredPoints(final int period){
        return period + 1;
    }

    public PBandsAlgo(final String code ) {
        super(code, new String[]{"SLOPE", "LRIS"});
    }
}
