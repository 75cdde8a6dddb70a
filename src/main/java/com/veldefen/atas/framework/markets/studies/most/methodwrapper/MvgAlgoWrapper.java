/*
 * Wraps an MvgAlgo behind MovAlgoWrapper. The constructor rejects null arguments and creates the
 * single output series. compute runs the algorithm over the first source series into that series,
 * and clearData empties it.
 */
package com.veldefen.atas.framework.markets.studies.most.methodwrapper;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Objects;

public class MvgAlgoWrapper implements MovAlgoWrapper {
    
    public final MvgAlgo mvgAlgo;
    
    public final StudyData<?> parent;
    
    public final ModifiableSeries movMain;
    
    public MvgAlgoWrapper(StudyData<?> parent, MvgAlgo mvgAlgo) {
        // Both checks run before the parent is dereferenced, so a null argument fails here with
        // NullPointerException rather than later inside compute.
        Objects.requireNonNull(mvgAlgo);
        Objects.requireNonNull(parent);
        this.mvgAlgo = mvgAlgo;
        this.parent = parent;
        this.movMain = parent.getSettings().getChartData().getSeriesFactory().createSeries(parent, null);
    }

    @Override
    public void clearData(){
        movMain.clear();
    }   
    @Override
    public void compute(int period, int index, boolean append, Series... sourceSeries) {
        // Only sourceSeries[0] is read and extra series are ignored; an empty varargs array throws
        // ArrayIndexOutOfBoundsException.
        mvgAlgo.compute(sourceSeries[0], period, movMain, index, append);
    }

    @Override
    public int getRequiredPoints(int period) {
        return mvgAlgo.getRequiredPoints(period);
    }

    @Override
    public ModifiableSeries getOutputSeries() {
        return movMain;
    }

    @Override
    public int getSourceMinimumPoints(int period) {
        return mvgAlgo.getSourceMinimumPoints(period);
    }
}
