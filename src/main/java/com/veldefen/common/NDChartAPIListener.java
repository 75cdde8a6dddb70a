/*
 * Told whether chart initialisation succeeded, receiving the API or the exception.
 */
package com.veldefen.common;

import com.veldefen.NDChartAPI;

public interface NDChartAPIListener {

    void chartSuccessfullyInitialised(NDChartAPI api);

    void chartFailedToInitialise(Exception exception);
}
