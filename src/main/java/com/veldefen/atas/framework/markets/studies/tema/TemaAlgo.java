/*
 * Computes the triple exponential moving average by chaining three EMA passes, each smoothing the
 * output of the one before, then combining their latest values. The nine-argument compute handles
 * one position and either appends or overwrites the result. The seven-argument compute clears all
 * four series and replays every position to rebuild from scratch.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TemaAlgo extends IndicatorAlgo {

    public TemaAlgo(String code) {
        super(code, new String[]{"EMA"});
    }


    public final void compute(final Series source, final double smoothFactor ,final int period, final ModifiableSeries tempMaeFirst,
                         final ModifiableSeries tempMaeSecond,final ModifiableSeries tempMaeThird, final ModifiableSeries output , final int position, final boolean append) {
        final EmaAlgo ema = EMA;

        ema.compute(source,period,smoothFactor,tempMaeFirst,position,append);
        ema.compute(tempMaeFirst,period,smoothFactor,tempMaeSecond,0,append);
        ema.compute(tempMaeSecond,period,smoothFactor,tempMaeThird,0,append);

		// The required count is 3 × (period − 1), for example 27 for period 10. With fewer values
		// nothing is written to output, though the three EMA series were still updated above.
		if (source.getValueCount() < position + getRequiredPoints(period)) {
			return;
		}
        // TEMA = 3 * EMA1 - 3 * EMA2 + EMA3
        final double result = tempMaeFirst.getLatestValue() * 3.0 - tempMaeSecond.getLatestValue() * 3.0 + tempMaeThird.getLatestValue();


        // A NaN result is dropped, so output can hold fewer values than the source.
        if (Double.isNaN(result)) {
            return;
        }

        if (append) {
            output.add(result);
        } else {
            // For example, EMA values of 10, 9 and 8 give 30 − 27 + 8 = 11.
            output.setLatestValue(result);
        }
    }

    public final void compute(final Series source,final double smoothFactor , final int period,final ModifiableSeries tempMaeFirst,
                        final ModifiableSeries tempMaeSecond,final ModifiableSeries tempMaeThird, final ModifiableSeries output) {

        output.clear();
        tempMaeFirst.clear();
        tempMaeSecond.clear();
        tempMaeThird.clear();

        final int sourceDataCount = source.getValueCount();

        // Runs from the largest position down to 0 and appends each result that passes the checks.
        for (int s = sourceDataCount - 1; s >= 0; s--) {
            compute(source,smoothFactor, period, tempMaeFirst,tempMaeSecond,tempMaeThird, output,s,true);
        }
    }

    public final int getRequiredPoints(int period) {
        return (period - 1) * 3;
    }

    public final int getSourceMinimumPoints(int period) {
        return getRequiredPoints(period);
    }
}
