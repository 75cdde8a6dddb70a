/*
 * Adapts an EvwmaAlgo to the MovAlgoWrapper contract. The constructor builds one output series
 * from the parent study's series factory. compute feeds the first two source series into the
 * algorithm, which writes into that series, and the point-count queries pass straight through to
 * the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.most.methodwrapper;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.studies.evwma.EvwmaAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class EVWMAAlgoWrapper implements MovAlgoWrapper {
    
    public final EvwmaAlgo studyAlgo;
    
    public final StudyData<?> parent;
    
    /**
     * Target of every compute call, and the same series that getOutputSeries hands out.
     */
    public final ModifiableSeries movMain;
    
    public EVWMAAlgoWrapper(StudyData<?> parent, EvwmaAlgo studyAlgo) {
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
        // Needs at least two source series, and passes them in the order given, index 0 then index
        // 1; fewer throws ArrayIndexOutOfBoundsException.
        studyAlgo.compute(sourceSeries[0], sourceSeries[1], period, movMain, index, append);
    }

    @Override
    public int getRequiredPoints(int period) {
        return studyAlgo.getRequiredPoints(period);
    }

    @Override
    public ModifiableSeries getOutputSeries() {
        return movMain;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return studyAlgo.getSourceMinimumPoints(period);
    }
}
