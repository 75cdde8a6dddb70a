/*
 * Wraps a TsfAlgo behind MovAlgoWrapper with the displacement fixed at TSF_DISPLACEMENT, so
 * callers of the common interface choose only the period. compute, getRequiredPoints and
 * getSourceMinimumPoints each pass that same constant, which keeps the reported point counts
 * consistent with what compute uses.
 */
package com.veldefen.atas.framework.markets.studies.most.methodwrapper;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.studies.tsf.TsfAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Objects;

public class TsfAlgoWrapper implements MovAlgoWrapper{

    /**
     * Changing this value alters all three algorithm calls at once, since none of them takes a
     * displacement from the caller.
     */
    public static final int TSF_DISPLACEMENT = 1;
    
    public final StudyData<?> parent;
    
    public final TsfAlgo studyAlgo;
    
    public final ModifiableSeries movMain;
    
    public TsfAlgoWrapper(StudyData<?> parent, TsfAlgo studyAlgo) {
        Objects.requireNonNull(parent);
        this.parent = parent;
        this.studyAlgo = studyAlgo;
        this.movMain = parent.getSettings().getChartData().getSeriesFactory().createSeries(parent, null);
    }
    
    @Override
    public void clearData(){
        movMain.clear();
    }

    @Override
    public void compute(int period, int index, boolean append,
            Series... sourceSeries) {
        // Reads only the first source series; results land in movMain, the series getOutputSeries
        // returns.
        studyAlgo.compute(sourceSeries[0], period, TSF_DISPLACEMENT, movMain, index, append);
    }

    @Override
    public int getRequiredPoints(int period) {
        return studyAlgo.getRequiredPoints(period, TSF_DISPLACEMENT);
    }

    @Override
    public ModifiableSeries getOutputSeries() {
        return movMain;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return studyAlgo.getSourceMinimumPoints(period, TSF_DISPLACEMENT);
    }
}
