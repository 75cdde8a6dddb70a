package com.veldefen.atas.framework.markets.studies.rocr100;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Rocr100Algo extends IndicatorAlgo {

    //region construction
    public Rocr100Algo(String m_code) {
        super(m_code);
    }
    //endregion



    private final double compute(Series inSeries,
                                 int period,
                                 int index) {
        // Index 0 is the newest value and index + period is older. For example, period 10 and
        // index 0 read values 0 and 10.
        final double curValue = inSeries.getValueUnchecked(index); // most recent one is on top of the array
        final double prevValue = inSeries.getValueUnchecked(index + period); // the value period bars back

        // For example, a current value of 105 and a prior value of 100 give 105.0.
        return curValue * 100 / prevValue;
    }



    public final void compute(Series inSeries,
                              int period,
                              ModifiableSeries target,
                              int beginAt,
                              boolean isUpdate) {
        // For example, period 10 and beginAt 0 need at least 11 values, at indices 0 to 10.
        final int requiredContSize = getRequiredPoints(period) + beginAt;

        final int v = inSeries.getValueCount();
        if (requiredContSize > v) {
            return;
        }


        final double ratio = compute(inSeries,
                period,
                beginAt);


        // A NaN ratio writes nothing and leaves target unchanged.
        if (Double.isNaN(ratio)) {
            return;
        }

        if(isUpdate){
            target.add(ratio);
        }else {
            target.setLatestValue(ratio);
        }
    }


    public final void compute(Series inSeries,
                              int period,
                              ModifiableSeries out) {
        out.clear();

        // find the least point we can start calculate on
        int beginAt = inSeries.getValueCount() - getRequiredPoints(period);

        if (beginAt < 0) {
            return;
        }


        for (int i = beginAt; i >= 0; --i) {
            compute(inSeries,
                    period,
                    out,
                    i,
                    true);
        }
    }

    /**
     * A period of n needs n + 1 values, because the ratio reaches back n bars from the current
     * one.
     */
    public final int getRequiredPoints(int period) {
        // we need one more point from the input because we use one more bar to calculate at all.
        return period + 1;
    }

    public final int getSourceMinimumPoints(int period) {
        return period + 1;
    }
}
