/*
 * Pairs a study definition with optional input values on top of BaseStudy and writes its plots as
 * XML. writeXml asks the database to build the chart plots from the inputs, the inherited study
 * and the definition, then writes each one to the serializer in list order.
 */
package app.chart.xml;

import app.chart.series.BaseSeriesXml;
import app.chart.series.MappedSeries;
import app.chart.studyui.BaseStudy;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class StudyChart extends BaseStudy {

    public final StudyData<?> studyDefinition;
	public final HashMap<String, Double> inputValues;

	public StudyChart(final int studyId, final StudyData<?> chartStudy, final PlotDataMap chart) {
		super(studyId, chart);
		this.studyDefinition = chartStudy;
		// This constructor leaves inputValues null, so getValues returns null and writeXml passes
		// null inputs on.
		this.inputValues = null;
	}

	public StudyChart(final int studyId, final StudyData<?> chartStudy, final PlotDataMap chart, final HashMap<String, Double> inputs) {
		super(studyId, chart);
		this.studyDefinition = chartStudy;
		this.inputValues = inputs;
	}

	@Override
	public final StudyData<?> getPlot() {
		return this.studyDefinition;
	}

	@Override
	public HashMap<String, Double> getValues() {
		return inputValues;
	}
	
	@Override
	public void writeXml(final XmlSerializer ser, ApplicationChartDatabase db)throws IllegalArgumentException, IllegalStateException, IOException {
		List<BaseSeriesXml> chartPlots = db.buildChartPlots(-1, -1, inputValues, study, studyDefinition);
		for(int ndx = 0; ndx < chartPlots.size(); ndx++) {
			// Each element must be a MappedSeries, or the cast throws ClassCastException.
			MappedSeries plot = (MappedSeries) chartPlots.get(ndx);
			plot.writeXml(ser);
		}
	}
}
