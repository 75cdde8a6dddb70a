/*
 * Computes a four-stage filter over a close series and a four-point weighted average of the raw
 * closes. A single-bar compute reads the previous stage values from the four temp series and
 * writes the new stages, the filter and the fir result. The full compute clears every series and
 * feeds bars from the highest index down to 0, appending each time. Offset 1 is used as the value
 * behind the latest when the latest is being replaced.
 */
package com.veldefen.atas.framework.markets.studies.lgf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class LgfAlgo
    extends IndicatorAlgo
{
    public LgfAlgo(String name)
    {
        super(name);
    }

    public final void compute(Series sourceCloses, double gama, ModifiableSeries tempL0, ModifiableSeries tempL1, ModifiableSeries tempL2,
                              ModifiableSeries tempL3, ModifiableSeries resultFilter, ModifiableSeries resultFir, int index,
                              boolean isNewTime)
    {
        // With getRequiredPoints fixed at 1, this only rejects an index at or past the value
        // count; for an empty series every call returns here.
        if ((index + this.getRequiredPoints(gama)) > sourceCloses.getValueCount())
        {
            return;
        }
        double prevL0, prevL1, prevL2, prevL3;
        // When appending, the previous state is the current latest value. When replacing the
        // latest bar, it is the value one position back, so a repeated update of the same bar does
        // not feed on its own earlier result.
        if (isNewTime)
        {
            prevL0 = tempL0.getLatestValue();
            prevL1 = tempL1.getLatestValue();
            prevL2 = tempL2.getLatestValue();
            prevL3 = tempL3.getLatestValue();
        }
        else
        {
            prevL0 = tempL0.getValueUnchecked(1);
            prevL1 = tempL1.getValueUnchecked(1);
            prevL2 = tempL2.getValueUnchecked(1);
            prevL3 = tempL3.getValueUnchecked(1);
        }
        // If any stage value is NaN, all four restart from zero. With gama 0.5 and close 10 this
        // gives L0 = 5, L1 = -2.5, L2 = 1.25, L3 = -0.625, so the filter is (5 - 5 + 2.5 - 0.625)
        // / 6 = 0.3125.
        if (Double.isNaN(prevL0) || Double.isNaN(prevL1) || Double.isNaN(prevL2) || Double.isNaN(prevL3))
        {
            prevL0 = prevL1 = prevL2 = prevL3 = 0;
        }
        // Each stage after L0 mixes the previous stage's new value, that stage's old value and its
        // own old value; the order L0 to L3 matters because each line uses the value just computed
        // above it.
        double currentL0 = (1 - gama) * sourceCloses.getValueUnchecked(index) + gama * prevL0;
        double currentL1 = -1.0 * gama * currentL0 + prevL0 + gama * prevL1;
        double currentL2 = -1.0 * gama * currentL1 + prevL1 + gama * prevL2;
        double currentL3 = -1.0 * gama * currentL2 + prevL2 + gama * prevL3;
        // set L0..L3
        if (isNewTime)
        {
            tempL0.add(currentL0);
            tempL1.add(currentL1);
            tempL2.add(currentL2);
            tempL3.add(currentL3);
        }
        else
        {
            tempL0.setLatestValue(currentL0);
            tempL1.setLatestValue(currentL1);
            tempL2.setLatestValue(currentL2);
            tempL3.setLatestValue(currentL3);
        }
        // calculated filter and fir
        double filter = (currentL0 + 2 * currentL1 + 2 * currentL2 + currentL3) / 6;
        double fir = Double.NaN;
        // The fir needs index plus three more values. With 10 closes, index 7 leaves 3 and gives
        // NaN, while index 6 leaves 4 and computes (c6 + 2c7 + 2c8 + c9) / 6.
        if ((sourceCloses.getValueCount() - index) >= 4)
        {
            fir = ((sourceCloses.getValueUnchecked(index) + 2 * sourceCloses.getValueUnchecked(index + 1) + 2 * sourceCloses.getValueUnchecked(index + 2) + sourceCloses.getValueUnchecked(index + 3)) / 6);
        }
        // The stage series are already written at this point, so a NaN filter, for example from a
        // NaN close, leaves both outputs untouched for this bar.
        if (Double.isNaN(filter))
        {
            return;
        }
        // set filter and fir
        if (isNewTime)
        {
            resultFilter.add(filter);
        }
        else
        {
            resultFilter.setLatestValue(filter);
        }
        // In a full rebuild of N closes, fir is appended only for indexes N-4 down to 0, so it
        // ends with N-3 points while filter has N.
        if (Double.isNaN(fir))
        {
            return;
        }
        if (isNewTime)
        {
            resultFir.add(fir);
        }
        else
        {
            resultFir.setLatestValue(fir);
        }
    }

    public final void compute(Series sourceCloses, double gama, ModifiableSeries tempL0, ModifiableSeries tempL1, ModifiableSeries tempL2,
                              ModifiableSeries tempL3, ModifiableSeries resultFilter, ModifiableSeries resultFir)
    {
        // All six series are emptied so that the appends below start from nothing; the NaN check
        // then seeds the stages with zero.
        tempL0.clear();
        tempL1.clear();
        tempL2.clear();
        tempL3.clear();
        resultFilter.clear();
        resultFir.clear();

        int index = sourceCloses.getValueCount() - 1;
        if (index < 0)
        {
            return;
        }
        // Runs from the highest index down to 0 so that each append lands after the bar processed
        // before it.
        for (; index >= 0; --index)
        {
            compute(sourceCloses, gama, tempL0, tempL1, tempL2, tempL3, resultFilter, resultFir, index, true);
        }
    }

    /**
     * gama is accepted but ignored; the result is 1 for every value.
     */
    public final int getRequiredPoints(double gama)
    {
        return 1;
    }

    public final int getSourceMinimumPoints(double gama)
    {
        return 3;
    }
}
