/*
 * Study wrapper that writes its plot source as XML: writeXml asks the database to build chart
 * plots from the inherited values and study, passing -1 for the first two arguments, and writes
 * each result in order.
 */
package app.chart.xml;

import app.chart.series.BaseSeriesXml;
import app.chart.series.MappedSeries;
import app.chart.studyui.BaseStudy;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class ChartPlotSerializer extends BaseStudy{
    public StudyData<?> plotSource;

    @Override
    public void writeXml(XmlSerializer serializer, ApplicationChartDatabase database) throws IllegalArgumentException, IllegalStateException, IOException {
        List<BaseSeriesXml> series =  database.buildChartPlots(-1, -1, values,super.study, plotSource);
        for (int i = 0 ;i < series.size(); i++){
            // Each built series is cast to MappedSeries; any other type throws ClassCastException.
            MappedSeries seriesXml = (MappedSeries) series.get(i);
            seriesXml.writeXml(serializer);
        }
    }

    @Override
    public final StudyData<?> getPlot() {
        return plotSource;
    }

    /**
     * Passes 0 and null to BaseStudy; plotSource stays null until assigned.
     */
    protected ChartPlotSerializer() {
        super(0, null);
    }

}
