/*
 * Callbacks the study menu needs from its owner: the charts to scan, handlers for toggling a chart
 * study or a recent study along with the label map used to name it, and study dialog control.
 */
package app.chart.study;

import app.chart.plot.ChartView;
import app.chart.studyui.StudyInstance;
import app.chart.xml.ChartPlotSerializer;

import java.util.List;
import java.util.Map;

public interface StudyMenuHost {
    public List<ChartView> getAvailableCharts();


    public void onChartStudyClick(StudyInstance study, boolean checked, Map<Integer, String> labels);

    public void onRecentStudyClick(ChartPlotSerializer recentStudy, boolean checked,
                                   Map<Integer, String> labels);


    public void onShowDialogToAddStudy();


    public void onShowDialogToEditStudy(StudyInstance study);

    public void onDismissAddStudyDialog();
}
