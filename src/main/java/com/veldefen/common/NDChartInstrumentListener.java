/*
 * Told when the main instrument's data has been rebuilt.
 */
package com.veldefen.common;

public interface NDChartInstrumentListener {

    void onMainInstrumentDataRebuild();
}
