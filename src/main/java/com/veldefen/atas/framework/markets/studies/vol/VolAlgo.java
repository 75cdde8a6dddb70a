/*
 * Copies bar volumes from a source series into an output series. The full compute clears the
 * output and walks source indices from count minus one down to 0. It passes each index to the
 * single-bar compute, which appends a point or overwrites the latest value.
 */
package com.veldefen.atas.framework.markets.studies.vol;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class VolAlgo extends IndicatorAlgo {

    public VolAlgo(String metaSignature) {
        super(metaSignature);
    }

    public final void compute(Series srcVolumes, ModifiableSeries volumes, int srcIndex, boolean appendMode) {
        if (appendMode) {
            volumes.add(srcVolumes.getValueUnchecked(srcIndex));
        } else {
            volumes.setLatestValue(srcVolumes.getValueUnchecked(srcIndex));
        }
    }

    public final void compute(Series srcVolumes, ModifiableSeries volumes) {

        volumes.clear();

        // setting round count - source points = base points
        int srcIndexBarNumber = srcVolumes.getValueCount() - getSourceMinimumPoints();

        // if not enough points on source - exit
        if (srcIndexBarNumber < 0) {
            // An empty source gives index -1, so the output stays cleared.
            return;
        }

        //computing points
        while (srcIndexBarNumber >= 0) {
            //passing parameters for round calculation
            compute(srcVolumes, volumes, srcIndexBarNumber, true);
            // With 3 source points, indices 2, 1 and 0 are appended, oldest first.
            srcIndexBarNumber--;
        }

    }

    public final int getRequiredPoints() {
        return 1;
    }

    public final int getSourceMinimumPoints() {
        return 1;
    }

}
