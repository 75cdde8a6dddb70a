/*
 * Common contract that lets a caller drive different series algorithms the same way, each
 * implementation owning its output series and forwarding period-based calls.
 */
package com.veldefen.atas.framework.markets.studies.most.methodwrapper;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public interface MovAlgoWrapper {
    
    public void clearData();
    
    public void compute(int period, int index, boolean append, Series... sourceSeries);
    
    public int getRequiredPoints(int period);
    
    public ModifiableSeries getOutputSeries();

    public int getSourceMinimumPoints(int period);
}
