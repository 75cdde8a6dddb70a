package app.chart.study;

import app.chart.ChartItem;
import app.chart.studyui.StudyInstance;

import com.veldefen.ui.chart.ToolbarChartInner;

import java.util.Set;

/**
 * Operations of a chart study control: wiring to a listener, data source and toolbar item, item
 * removal, lifecycle and hit regions.
 */
public interface ChartInstrument
{
    void	select			(StudyInstance listener);
    void	onSelected			(ChartItem series);
    void	onSelectionChanged				(ChartItem series,
                                         ChartItem interest, int appearance);
    void 	select			(ToolbarChartInner.InnerItem 	item );

    void	onItemChanged					(ChartItem 	item );
    void	onBack					();
    void	refresh					();
    void 	updateDeleteAllButton					();

    void	closePanel				(boolean enable);

    // Regions that can be hit-tested...
    Set<ArrowButton>						getArrowButtons ();

    boolean									canSelect (ChartItem 	item  );
}
