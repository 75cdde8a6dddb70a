/*
 * Callback interface through which the study toolbar tells a chart about study, selection, swap,
 * removal and data changes. It also asks the chart to close the panel or show an inner item, and
 * queries which items are allowed and which arrow buttons can be hit-tested.
 */
package app.chart.study;

import app.chart.ChartItem;
import app.chart.studyui.StudyInstance;

import com.veldefen.ui.chart.ToolbarChartInner;

import java.util.Set;

public interface ChartInstrument
{
    void	onStudyChanged			(StudyInstance listener);
    void	onSelectedItemChanged			(ChartItem series);
    void	onItemsSwapped				(ChartItem series,
                                         ChartItem interest, int appearance);
    void 	showInnerItem			(ToolbarChartInner.InnerItem 	item );

    void	onItemRemoved					(ChartItem 	item );
    void	onBack					();
    void	onDataChanged					();
    void 	updateDeleteAllButton					();

    void	closePanel				(boolean enable);

    // Regions that can be hit-tested...
    Set<ArrowButton>						getArrowButtons ();

    boolean									isItemAllowed (ChartItem 	item  );
}
