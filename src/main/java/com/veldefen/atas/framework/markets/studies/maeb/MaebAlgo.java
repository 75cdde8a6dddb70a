/*
 * Computes a simple-average envelope over closes: the SMA of the window ending at a shift, plus
 * bands a percentage above and below it. The shifted compute handles one bar. The unshifted
 * compute clears the outputs and replays every full window from oldest to newest, appending each
 * point.
 */
package com.veldefen.atas.framework.markets.studies.maeb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class MaebAlgo extends IndicatorAlgo {

    public MaebAlgo(String code) {
        super(code, new String[]{"SMA"});
    }

    public final void compute(Series closes, int envelopePeriod, double bandDistance, ModifiableSeries up, ModifiableSeries main, ModifiableSeries low, final int shift, boolean add) {

        if(this.getRequiredPoints(envelopePeriod, bandDistance) + shift > closes.getValueCount()){
            return;
        }

        final double result = IndicatorAlgo.SMA.compute(closes, envelopePeriod, shift);
        // bandDistance is a percentage, so an SMA of 100 with 0.5 gives up 100.5 and low 99.5.
        final double peakUp = result + (result * bandDistance / 100d);
        final double peakDown = result - (result * bandDistance / 100d);
        // A NaN average also makes both bands NaN, so nothing is written for this bar.
        if(Double.isNaN(result)){
            return;
        }

        if(add){
            main.add(result);
            up.add(peakUp);
            low.add(peakDown);
        }else{
            main.setLatestValue(result);
            up.setLatestValue(peakUp);
            low.setLatestValue(peakDown);
        }

    }

    public final void compute(Series closes, int envelopePeriod, double bandDistance, ModifiableSeries up, ModifiableSeries main, ModifiableSeries low) {
        up.clear();
        main.clear();
        low.clear();
        // With 25 closes and period 20 this runs shifts 5 down to 0, six appended points. Fewer
        // closes than the period leaves the outputs empty.
        int startShift = closes.getValueCount() - envelopePeriod;
        if(startShift < 0){
            return;
        }
        for(; startShift >= 0; startShift--){
            this.compute(closes, envelopePeriod, bandDistance, up, main, low, startShift, true);
        }
    }

    public final int getRequiredPoints(int envelopePeriod, double bandDistance) {
        return envelopePeriod;
    }

    public final int getSourceMinimumPoints(int envelopePeriod, double bandDistance) {
        return envelopePeriod;
    }

}
