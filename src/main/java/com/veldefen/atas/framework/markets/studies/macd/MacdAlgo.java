/*
 * Computes MACD from closes: a fast and a slow EMA, their difference as the macd line, an EMA of
 * that line as the signal line, and macd minus signal as the histogram. The shifted compute
 * handles one bar and appends or overwrites. The unshifted one clears all five series and replays
 * every bar from oldest to newest through it.
 */
package com.veldefen.atas.framework.markets.studies.macd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class MacdAlgo extends IndicatorAlgo {

    public MacdAlgo(String code) {
        super(code, new String[]{"EMA"});
    }

    public final void compute(Series closes, double sf1, double sf2, double sf3, ModifiableSeries tempMaeSlow, ModifiableSeries tempMaeFast, ModifiableSeries macd, ModifiableSeries signalLine, ModifiableSeries histogram, final int shift, boolean add) {

        // With 30 closes and sf1=12, sf2=26 the required count is 12, so shift 18 passes
        // (18+12=30) but shift 19 returns here.
        if(shift + this.getRequiredPoints(sf1, sf2, sf3) > closes.getValueCount()){
            return;
        }

        // Signal smoothing factor; sf3=9 gives 2/10 = 0.2.
        double K2 = 2d / (1 + sf3);

        //tempMaeFast
        IndicatorAlgo.EMA.compute(closes, (int) sf1, 2d / (sf1 + 1), tempMaeFast, shift, add);

        //tempMaeSlow
        IndicatorAlgo.EMA.compute(closes, (int) sf2, 2d / (sf2 + 1), tempMaeSlow, shift, add);

        final double tmpMacd = tempMaeFast.getLatestValue() - tempMaeSlow.getLatestValue();

        // An EMA still lacking history leaves no macd point for this bar.
        if(Double.isNaN(tmpMacd)){
            return;
        }

        if(add){
            macd.add(tmpMacd);
        }else{
            macd.setLatestValue(tmpMacd);
        }

        // With sf3=9, signalLine and histogram stay empty until the ninth macd value.
        if(macd.getValueCount() < (int) sf3){
            return;
        }

        // Shift 0 because macd only reaches up to the current bar, so its latest value belongs to
        // this shift.
        IndicatorAlgo.EMA.compute(macd, (int) sf3, K2, signalLine, 0, add);

        final double tmpHist = macd.getLatestValue() - signalLine.getLatestValue();
        if(Double.isNaN(tmpHist)){
            return;
        }

        if(add){
            histogram.add(tmpHist);
        }else{
            histogram.setLatestValue(tmpHist);
        }


    }

    public final int getRequiredPoints(double sf1, double sf2, double sf3) {
        return Math.min((int)sf1,(int)sf2);
    }

    public final int getSourceMinumumPoints(double sf1, double sf2, double sf3) {
        // Defaults 12, 26, 9 give 26+9-1 = 34 closes.
        return Math.max((int)sf1,(int)sf2) + (int)sf3 - 1;
    }


    public final void compute(Series closes, double sf1, double sf2, double sf3, ModifiableSeries tempMaeSlow, ModifiableSeries tempMaeFast, ModifiableSeries macd, ModifiableSeries signalLine, ModifiableSeries histogram) {
        tempMaeSlow.clear();
        tempMaeFast.clear();
        macd.clear();
        signalLine.clear();
        histogram.clear();

        // With 30 closes and a required count of 12 this runs shifts 18 down to 0, nineteen
        // appending calls.
        int startShift = closes.getValueCount() - this.getRequiredPoints(sf1, sf2, sf3);
        if(startShift < 0){
            return;
        }
        for(; startShift >= 0; startShift--){
            this.compute(closes, sf1, sf2, sf3, tempMaeSlow, tempMaeFast, macd, signalLine, histogram, startShift, true);
        }
    }

}
