/*
 * Fits a least-squares line to the values at indexes 0 to period-1 and writes a channel around it.
 * targetA gets a centre value; targetB and targetC get that value plus and minus the largest
 * absolute gap between the values and the line. Static tables hold the x sums for every period up
 * to MAX_PERIOD, and longer periods extend from the last table entry. The public overloads clear
 * all three outputs and check that the series is long enough. They then call the private compute
 * repeatedly, and each call appends one point to every output.
 */
package com.veldefen.atas.framework.markets.studies.rrc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RrcAlgo extends IndicatorAlgo {

    public static final int MAX_PERIOD = 1000;

    public static final double[] SUMX = new double[MAX_PERIOD + 1];
    public static final double[] SUMX2 = new double[MAX_PERIOD + 1];
    public static final double[] SQSUMX = new double[MAX_PERIOD + 1];
    public static final double[] SLOPE_DIVDER = new double[MAX_PERIOD + 1];

    // pre-calculated regression sums for periods up to MAX_PERIOD
    static{
        SUMX[0] = 0;
        SUMX2[0] = 1;
        SQSUMX[0] = 0;
        SLOPE_DIVDER[0] = SUMX2[0] * 0 - SQSUMX[0]; // not valid;

        double sumx = 0;
        double sumx2 = 0;
        for(int i = 0; i < MAX_PERIOD; ++i){
            final int n = i + 1;

            sumx += i;
            SUMX[n] = sumx;

            sumx2 += i * i;

            // For n = 1 the true sum is 0, which would make the divider 1*0 - 0 = 0; storing 1
            // gives SLOPE_DIVDER[1] = 1 instead.
            SUMX2[n] = sumx2 > 0 ? sumx2 : 1;

            SQSUMX[n] = sumx * sumx;
            // x runs over 0..n-1, so for n = 3 the tables hold SUMX 3, SUMX2 5, SQSUMX 9 and
            // SLOPE_DIVDER 3*5 - 9 = 6.
            SLOPE_DIVDER[n] = (n) * SUMX2[n] - SQSUMX[n];
        }
    }

    //region construction
    public RrcAlgo(String m_code) {
        super(m_code);
    }
    //endregion



    private final void compute(Series series,
                               int period,
                               ModifiableSeries out_targetA,
                               ModifiableSeries out_targetB,
                               ModifiableSeries out_targetC,
                               int beginAt) {


        int n = period;
        if(n < 0){
            // protect
            n = 0;
        }

        double sumx = 0;
        double sumx2 = 0;
        double sqsumx = 0;
        double sumxy = 0;
        double sumy = 0;
        double slopeDevider = 0;

        if(n <= MAX_PERIOD){
            sumx = SUMX[n];
            sumx2 = SUMX2[n];
            sqsumx = SQSUMX[n];

            // calculate sums
            int col = period; // index from end of the array
            // Index 0 gets x = period-1 and index period-1 gets x = 0. Example with period 3 and
            // values 12, 11, 10 at indexes 0..2: sumy is 33 and sumxy is 2*12 + 1*11 + 0*10 = 35.
            for (int i = 0; i < period; ++i) {
                --col;

                final double v = series.getValueUnchecked(i);
                sumy += v;
                sumxy += col * v;
            }

            slopeDevider = SLOPE_DIVDER[n];
        } else {
            // calculate sums from scratch
            sumx = (period - 1) * period / 2;
            // Starts from the sum of squares for x below MAX_PERIOD; the loop adds i*i for each i
            // from MAX_PERIOD up, giving the sum over 0..period-1.
            sumx2 = SUMX2[MAX_PERIOD];

            sumxy = 0;
            sumy = 0;
            int col = period; // index from end of the array
            for (int i = 0; i < period; ++i) {
                --col;

                if(i >= MAX_PERIOD){
                    // extend sums
                    sumx2 += i * i;
                }


                final double v = series.getValueUnchecked(i);
                sumy += v;
                sumxy += col * v;
            }


            slopeDevider = (n * sumx2 - sumx * sumx);
        }

        // calculate slope and intercept of the regression line
        final double slope = (sumxy * period - sumx * sumy) / slopeDevider;
        final double intercept = (sumy - sumx * slope) / period;

        // calculate the max difference from the regression line
        int col = period; // index from end of the array
        double maxValue = -Double.MAX_VALUE;
        double lineValue = intercept;
        // Walks from x = 0 (index period-1) upward, adding slope each step so lineValue is the
        // line at the same x as the value read; in the example every gap is 0. Starting maxValue
        // at -Double.MAX_VALUE lets the first gap replace it.
        for (int i = 0; i < period; ++i) {
            --col;
            final double v = series.getValueUnchecked(col);
            final double diffs = Math.abs(v - lineValue);
            if (diffs > maxValue) {
                maxValue = diffs;
            }
            lineValue += slope;
        }

        // calculate the next value on the regression line
        final double prevValue = out_targetA.getLatestValue();
        double linereg;
        // With a NaN previous targetA value, the centre starts at the line's value at x = 1 (11 in
        // the example); later points move the previous centre by the current slope.
        if(Double.isNaN(prevValue)){
            linereg = intercept + slope;
        }else{
            linereg = prevValue + slope;
        }

        // write results
        out_targetA.add(linereg);

        out_targetB.add(linereg + maxValue);

        out_targetC.add(linereg - maxValue);
    }



    public final void compute(Series series,
                              int period,
                              ModifiableSeries out_targetA,
                              ModifiableSeries out_targetB,
                              ModifiableSeries out_targetC,
                              int beginAt,
                              boolean isUpdate) {
        // Clearing first means each call rebuilds the three outputs from empty rather than
        // appending to earlier results.
        out_targetA.clear();
        out_targetB.clear();
        out_targetC.clear();

        // find the least point we can start calculate on
        int endAt = beginAt + getSourceMinimumPoints(period);


        // More than endAt values are needed: with period 20 and beginAt 0 that is at least 21,
        // after which the loop makes 21 calls.
        if(series.getValueCount() - endAt <= 0){
            return; // nothing can be calculated
        }

        for (int i = endAt; i >= 0; --i) {
            compute(series,
                    period,
                    out_targetA,
                    out_targetB,
                    out_targetC,
                    i);
        }
    }


    public final void compute(Series series,
                              int period,
                              ModifiableSeries out_targetA,
                              ModifiableSeries out_targetB,
                              ModifiableSeries out_targetC) {
        out_targetA.clear();
        out_targetB.clear();
        out_targetC.clear();

        // find the least point we can start calculate on
        int beginAt = 0 + getSourceMinimumPoints(period);



        if(series.getValueCount() - beginAt <= 0){
            return; // nothing can be calculated
        }

        for (int i = beginAt; i >= 0; --i) {
            compute(series,
                    period,
                    out_targetA,
                    out_targetB,
                    out_targetC,
                    i);
        }
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
