/*
 * A bar series whose per-bar color comes from a second output series: the study output named
 * seriesName is an aligned pair of values and color indexes. update reloads all bars and a padded
 * color-index list into a BarChart2. fillValues copies the latest value and color index into a
 * map, and setData uses that map to add one bar's color on a new bar.
 */
package app.chart.series;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.ChartSeries;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xy.BarChart2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.AlignedSeries;

public class SingleSeriesStudy extends MappedSeries {

	public final String seriesName;
	/**
	 * Only its presence matters here: a non-null baseline adds "|zero" to the saved ref, and the
	 * value itself is not written.
	 */
	public final Double baselineValue;

	public SingleSeriesStudy(Double baselineValue, float seriesWidth, String seriesName, int labelCount, int position, Tick[] entries, String newColor) {
		this.seriesName = seriesName;
		this.baselineValue = baselineValue;
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer r = new XYMultipleSeriesRenderer();
		SeriesStyle renderer = new DefaultSeriesStyle();
		renderer.setLabelCount(labelCount);
		renderer.setPosition(position);
		renderer.setWidth(seriesWidth);
		renderer.setEntries(entries);
		renderer.setColors(new int[]{0});
		r.addSeriesRenderer(renderer);
		dataset.addSeries(new ChartSeries(newColor));
		// The series width is given both to the style and to the BarChart2 itself.
		chart = new BarChart2(dataset, r, seriesWidth);
	}


    @Override
    public void update(int barCount, Map<String, Series> seriesData, Map<String, Series> chartData) {
		AlignedSeries aligned = (AlignedSeries) seriesData.get(this.seriesName);

    	Series valueSeries = aligned.getFirstSeries();
		Series colorSeries = aligned.getSecondSeries();

    	int length = appendValues(barCount, valueSeries);
    	double[] padded = BaseSeriesXml.padValues(barCount, colorSeries);

    	// padding to avoid invalid indices
    	List<Integer> paddedIndex = new ArrayList<>(length);
    	// The indexes are aligned with the values. With length 4 and padded [1, NaN], the indexes
    	// are [-1, -1, 1, -1].
    	int for_pad = length - padded.length;
    	for (int i = 0; i < for_pad; i++) {
    		paddedIndex.add(-1);
    	}

    	for (int i = 0; i < padded.length; i++) {
    		if (Double.isNaN(padded[i])) {
    			paddedIndex.add(-1);
    		} else {
    			paddedIndex.add((int) padded[i]);
    		}
    	}
		((BarChart2) chart).setColorIndexes(paddedIndex);
	}


	@Override
	public String getName() {
		return this.seriesName;
	}

	/**
	 * Stores the latest value and, on a new bar, appends its color index.
	 */
	@Override
	public void setData(boolean newBar, Map<String, Double> latestValues, double open, double high, double low, double close) {
		// setValue is called on every tick, and only a new bar also extends the color indexes.
		this.setValue(newBar, this.seriesName ,latestValues);

		if (newBar) {
			// Reads the key that fillValues wrote. intValue turns NaN into 0, and a missing key
			// throws NullPointerException.
			int index = latestValues.get("decoratedSeriesValue").intValue();
			((BarChart2) this.chart).addColorIndex(index);
		}
	}

	@Override
	public void fillValues(Map<String, Double> latestValues, InterestHandle2 handle) {
		StudyData<?> study = handle.getStudy();
		@SuppressWarnings("unchecked")
		AlignedSeries aligned = (AlignedSeries) study.getOutputSeries(this.seriesName);

		Series valueSeries = aligned.getFirstSeries();
		Series colorSeries = aligned.getSecondSeries();

		latestValues.put(this.seriesName, valueSeries.getLatestValue());
		latestValues.put("decoratedSeriesValue", colorSeries.getLatestValue());
	}

	@Override
	public void writeXml(XmlSerializer xml) throws IllegalArgumentException, IllegalStateException, IOException {
		String ref = this.seriesName;
		if (this.baselineValue != null) {
			// For seriesName "osc" with a baseline set, the ref becomes "osc|zero".
			ref += "|zero";
		}

		SeriesStyle style = ((BarChart2) this.chart).getRenderer().getSeriesRendererAt(0);
		// Writes the style's entries, the ones the constructor set with setEntries.
		Tick[] filled = style.getEntries();
		BaseSeriesXml.writeBarp(filled, xml, ref);
	}

}
