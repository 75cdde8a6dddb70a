/*
 * Computes a triangular moving average as the mean of overlapping simple moving averages, either
 * for one offset or for a whole series. The full compute clears the result and then calls the
 * per-offset compute from the oldest computable offset down to 0, appending a value each time.
 */
package com.veldefen.atas.framework.markets.studies.tma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;

public class TmaAlgo extends MvgAlgo {

    public TmaAlgo(String code) {
        super(code, new String[]{"SMA"});
    }

    public final double compute(Series closes, int period, int startIdx) {
        // Period 7 gives p 3.5, ceilP 4 and floorP 3, so n is 4 and four SMAs of length 4 are
        // averaged at offsets startIdx to startIdx+3.
        final double p = ((double) period) / 2.0d;
        final int ceilP = (int) Math.ceil(p);
        final int floorP = (int) Math.floor(p);
        final int n = floorP + 1;
        double res = 0.0d;

        for (int i = 0; i < n; i++) {
            res += IndicatorAlgo.SMA.compute(closes, ceilP, startIdx + i);
        }

        return res / ((double) n);
    }

    @Override
    public final void compute(Series closes, int period, ModifiableSeries result, int startIdx, boolean newTimeStamp) {
        // With 12 closes and period 10, offsets 0 to 2 pass; offset 3 would need 13 points.
        if (getRequiredPoints(period) + startIdx > closes.getValueCount()) {
            return;// not enough data to compute anything for current period.
        }

        double r = compute(closes, period, startIdx);

        if (newTimeStamp) {
            result.add(r);
        }
        else {
            result.setLatestValue(r);
        }
    }

    @Override
    public final void compute(Series closes, int period, ModifiableSeries result) {
        result.clear();

        // With 12 closes and period 10, idx starts at 2, so values are appended for offsets 2, 1
        // and 0. With fewer closes than the period, the result is left cleared.
        int idx = closes.getValueCount() - getRequiredPoints(period);

        if (idx < 0) {
            return;
        }

        for (; idx >= 0; idx--) {
            compute(closes, period, result, idx, true);
        }
    }

    @Override
    public final int getRequiredPoints(int period) {
        return period;
    }

    @Override
    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
