/*
 * Wraps a VmaAlgo behind MovAlgoWrapper. Besides the output series it owns three working series
 * that the algorithm receives on each compute call. All four come from the parent study's series
 * factory and are cleared together.
 */
package com.veldefen.atas.framework.markets.studies.most.methodwrapper;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.studies.vma.VmaAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

import java.util.Objects;

public class VMAAlgoWrapper implements MovAlgoWrapper {
    
    public final VmaAlgo studyAlgo;
    
    public final StudyData<?> parent;
    
    public final ModifiableSeries movMain;
    
    /**
     * cmoMain, cmoTempUp and cmoTempDown are passed to every compute call; only movMain is exposed
     * through getOutputSeries.
     */
    public final ModifiableSeries cmoMain;
    
    public final ModifiableSeries cmoTempUp;
    
    public final ModifiableSeries cmoTempDown;
    
    public VMAAlgoWrapper(StudyData<?> parent, VmaAlgo studyAlgo) {
        Objects.requireNonNull(parent);
        this.parent = parent;
        this.studyAlgo = studyAlgo;
        final SeriesFactory seriesFactory = parent.getSettings().getChartData().getSeriesFactory();
        this.movMain = seriesFactory.createSeries(parent, null);
        this.cmoMain = seriesFactory.createSeries(parent, null);
        this.cmoTempUp = seriesFactory.createSeries(parent, null);
        this.cmoTempDown = seriesFactory.createSeries(parent, null);
    }

    @Override
    public void clearData(){
        // All four series are emptied here, so after clearData none of them holds values from
        // earlier data.
        movMain.clear();
        cmoTempUp.clear();
        cmoTempDown.clear();
        cmoMain.clear();
    }
    @Override
    public void compute(int period, int index, boolean append,
            Series... sourceSeries) {
        // The working series go in the order up, down, main, which differs from the order of the
        // fields.
        studyAlgo.compute(sourceSeries[0], period, movMain, cmoTempUp, cmoTempDown, cmoMain, index, append);
    }

    @Override
    public int getRequiredPoints(int period) {
        // The period argument is ignored in both point-count queries, so the reported counts don't
        // change with the period passed to compute.
        return studyAlgo.getRequiredPoints();
    }

    @Override
    public ModifiableSeries getOutputSeries() {
        return movMain;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return studyAlgo.getSourceMinimumPoints();
    }
}
