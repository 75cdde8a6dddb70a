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
    void	setChangeListener			(StudyInstance listener);
    void	setDataSource			(ChartItem series);
    void	replaceItem				(ChartItem series,
                                         ChartItem interest, int appearance);
    void 	setToolbarItem			(ToolbarChartInner.InnerItem 	item );

    void	removeItem					(ChartItem 	item );
    void	dismiss					();
    void	refresh					();
    void 	reset					();

    void	setEnabled				(boolean enable);

    // Regions that can be hit-tested...
    Set<ArrowButton>						getHitRegions ();

    boolean									isAttached (ChartItem 	item  );
}
