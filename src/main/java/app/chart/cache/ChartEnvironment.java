/*
 * Bundles the chart services a caller needs: available timescales, the theme, the application
 * chart database, the API manager and an executor.
 */
package app.chart.cache;

import app.chart.api2.ChartApiManager;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.concurrent.Executor;

public interface ChartEnvironment {
    long[] getAvailableTimescales();
    NDChartTheme getTheme();
    ApplicationChartDatabase getApplicationChartDatabase();
    ChartApiManager getUserSession();
    Executor getThreadPool();
}
