/*
 * Computes the two ETB bands by taking the simple moving average of closes over period bars and
 * shifting it up and down by sf divided by 100.
 */
package com.veldefen.atas.framework.markets.studies.etb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class EtbAlgo extends IndicatorAlgo {
    public EtbAlgo(String studyCode) {
        super(studyCode, new String[]{"SMA"});
    }

    public final void compute(Series closes, int period, double sf, ModifiableSeries etbUp, ModifiableSeries etbDown, int currentBar, boolean isNew) {
        // Skips the bar when fewer than period closes exist from currentBar onward, so input that
        // is too short adds nothing.
        if (currentBar + getSourceMinimumPoints(period, sf) <= closes.getValueCount()) {
            double sma = SMA.compute(closes, period, currentBar);
            // Example: a window average of 100 with sf 2.5 gives sft 0.025, up 102.5 and down
            // 97.5.
            double sft = sf / 100;
            double up = sma * (1 + sft);
            double down = sma * (1 - sft);
            if (isNew) {
                etbUp.add(up);
                etbDown.add(down);
            } else {
                etbUp.setLatestValue(up);
                etbDown.setLatestValue(down);
            }
        }
    }

    public final void compute(Series closes, int period, double sf, ModifiableSeries etbUp, ModifiableSeries etbDown) {
        etbUp.clear();
        etbDown.clear();

        // Starts at the oldest index that still has a full window. With 25 closes and period 20
        // that index is 5, and the loop appends bars 5 down to 0, so the newest bar is added last.
        int currentBar = closes.getValueCount() - getRequiredPoints(period, sf);
        if (currentBar < 0) {
            return;
        }

        while (currentBar >= 0) {
            compute(closes, period, sf, etbUp, etbDown, currentBar--, true);
        }
    }

    public final int getRequiredPoints(int period, double sf) {
        return period;
    }

    public final int getSourceMinimumPoints(int period, double sf) {
        return period;
    }
}
