/*
 * Wraps a ZlemaAlgo behind MovAlgoWrapper. It owns one output series and two intermediate series
 * that the algorithm receives alongside it. The interface calls map one to one onto the algorithm,
 * with the period passed through to both point-count queries.
 */
package com.veldefen.atas.framework.markets.studies.most.methodwrapper;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.studies.zlema.ZlemaAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

import java.util.Objects;

public class ZlemaAlgoWrapper implements MovAlgoWrapper{
    
    public final ZlemaAlgo studyAlgo;
    
    public final StudyData<?> parent;
    
    public final ModifiableSeries movMain;
    
    /**
     * tempEma1 and tempEma2 are never exposed; they exist only to be passed to compute and are
     * cleared with the output in clearData.
     */
    public final ModifiableSeries tempEma1;
    
    public final ModifiableSeries tempEma2;
    
    public ZlemaAlgoWrapper(StudyData<?> parent, ZlemaAlgo studyAlgo) {
        Objects.requireNonNull(parent);
        this.parent = parent;
        this.studyAlgo = studyAlgo;
        SeriesFactory seriesFactory = parent.getSettings().getChartData().getSeriesFactory();
        this.movMain = seriesFactory.createSeries(parent, null);
        this.tempEma1 = seriesFactory.createSeries(parent, null);
        this.tempEma2 = seriesFactory.createSeries(parent, null);
    }
    
    @Override
    public void clearData(){
        movMain.clear();
        tempEma1.clear();
        tempEma2.clear();
    }

    @Override
    public void compute(int period, int index, boolean append,
            Series... sourceSeries) {
        // Only the first source series is used. The two intermediate series precede movMain in the
        // argument list, so swapping them would change which series becomes the visible result.
        studyAlgo.compute(sourceSeries[0], period, tempEma1, tempEma2, movMain, index, append);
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
