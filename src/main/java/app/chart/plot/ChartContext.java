/*
 * Gives plot building access to the study manager, the study interest listener and the chart
 * database.
 */
package app.chart.plot;

import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import c.a.i.StudyManager;
import com.veldefen.atas.framework.markets.StudyInterestListener;

public interface ChartContext {

	StudyManager getStudyManager();

	StudyInterestListener getStudyInterestListener();

	ApplicationChartDatabase getApplicationChartDatabase();

}
