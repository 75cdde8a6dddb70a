/*
 * Binds one study, reached through its InterestHandle2 source, to the chart plots built for it,
 * and passes each data operation on to those plots. The plot list is empty until buildPlots
 * replaces it with the list the database builds. The update, setData and fillValues paths then
 * cast each plot to MappedSeries and forward the call. writeXml writes only the plots that are
 * valid for the study's database entry. getPlotLabels and isPlottable together decide which plots
 * add a value to a semicolon-joined label string.
 */
package app.chart.studyui;

import app.common.InstrumentTypeMapper;

import app.chart.ChartSeries;
import app.chart.series.BandOutput;
import app.chart.series.BarMappedSeries;
import app.chart.series.BaseSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ConstantSeries;
import app.chart.series.LinePairSeries;
import app.chart.series.MappedSeries;

import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class StudyInstance extends BaseStudy {
	public InterestHandle2 source;
	public List<BaseSeriesXml> plots;
	
	public StudyInstance(int id, PlotDataMap values, InterestHandle2 handle) {
		super(id, values);
		this.source = handle;
		// Starts as an immutable empty list, so every loop below does nothing until buildPlots
		// assigns real plots.
		this.plots = Collections.emptyList();
	}

	@Override
	public void writeXml(XmlSerializer serializer, ApplicationChartDatabase database) throws IllegalArgumentException, IllegalStateException, IOException {
        // instance is the database entry found by the study code, and each plot checks itself
        // against it. The "stl" tag opens on the first valid plot and closes only if it was
        // opened, so a study with no valid plots writes nothing.
        app.chart.xml.StudyInstance instance = database.getAvailableStudy(source.getStudy().getStudyCode());
        boolean write = false;
		for (int i = 0; i < plots.size(); i ++) {
			MappedSeries p = (MappedSeries) plots.get(i);
            if(p.isValid(instance)) {
                if(!write) {
                    serializer.startTag("", "stl");
                    write = true;
                }
                p.writeXml(serializer);
            }
		}
        if(write) {
            serializer.endTag("", "stl");
        }
	}

	public boolean isOverlayable2() {
        // Candlestick pattern studies count as overlayable whatever their properties say; every
        // other study uses its properties flag.
        if (CandleStickPatternProperty.STUDY_CODE.equals(source.getStudy().getStudyCode())) {
            return true;
        } else {
            return source.getStudy().getProperties().isOverlayable();
        }
	}
	
	public void updatePlotData() {
		StudyData<?> study = source.getStudy();
		// total is the number of time stamps. With no plots or zero stamps nothing is copied;
		// otherwise both data maps are copied once and shared by all plots.
		int total = study.getTimeStamps().getValueCount();

		if(plots.size() > 0 && total > 0) {
			Map<String, Series> study_data = study.getDataCopy();
			Map<String, Series> chart_data = study.getChartData().getDataCopy();
			
			for(int p = 0; p < plots.size(); p++) {
				BaseSeriesXml plot = plots.get(p);
				((MappedSeries) plot).update(total, study_data, chart_data);
			}
		}
	}
	
	@Override
	public final StudyData<?> getPlot() {
		return source.getStudy();
	}

    /**
     * Returns the field itself rather than a copy.
     */
    public Collection<BaseSeriesXml> getPlots() {
        return this.plots;
    }

    /**
     * Visibility is held in the first series renderer of each plot's chart.
     */
    public void setAllPlotsVisible(boolean b) {
        for(BaseSeriesXml s : plots) {
            s.getChart().getRenderer().getSeriesRendererAt(0).setVisible(b);
        }
    }

    /**
     * This changes the highlight, not the visible flag. p is matched by identity, not by
     * equals.
     */
    public void setPlotVisible(BaseSeriesXml p, boolean b) {
        for(BaseSeriesXml s : plots) {
            if(s == p ) {
                s.getChart().setHighlighted(b);
            }
        }
    }

	/**
	 * Replacing the source at once recomputes every plot from the new source's study.
	 */
	public void setSource(InterestHandle2 source) {
        this.source = source;
        //update plot data with new source
        updatePlotData();
	}

    /**
     * Only the handle is closed; the source reference and the plots are kept.
     */
    public void closeSource() throws MarketDataException {
        source.close();
    }

    public InterestHandle2 getSource() {
        return source;
    }

	/**
	 * Replaces the plot list with the one the database builds from index, offset, the stored
	 * values, the inherited study field and the source's study data, and returns that same list.
	 */
	public Collection<BaseSeriesXml> buildPlots(int index, int offset, ApplicationChartDatabase database) {
        StudyData<?> study = source.getStudy();
        plots = database.buildChartPlots(index, offset, this.values, this.study, study);
        return plots;
	}

    public void updatePlotsWithData(int readFrom, Map<String, Series> studyData, Map<String, Series> priceData) {
        // Does nothing when there are no plots or readFrom is zero or below.
        if (plots.size() > 0 && readFrom > 0) {
            for (int p = 0; p < plots.size(); p++) {
                BaseSeriesXml plot = plots.get(p);
                ((MappedSeries) plot).update(readFrom, priceData, studyData);
            }
        }
    }

    /**
     * Forwards the same live values to every plot unchanged.
     */
    public void updatePlotValues(boolean ended, Map<String, Double> study, double bidLow, double askHigh, double price, double volume) {
        if(plots.size() > 0) {
            for(int p = 0; p < plots.size(); p ++ ) {
                BaseSeriesXml plot = plots.get(p);
                ((MappedSeries) plot).setData(ended, study, bidLow, askHigh, price, volume);
            }
        }
    }

    /**
     * All plots fill one shared map sized by the plot count; with no plots an immutable empty map
     * is returned.
     */
    public Map<String, Double> collectPlotValues() {
        if(plots.size() > 0) {
            Map<String, Double> data = new HashMap<String, Double>(plots.size());
            for(int p = 0; p < plots.size(); p ++ ) {
                BaseSeriesXml plot = plots.get(p);
                ((MappedSeries) plot).fillValues(data, source);
            }
            return data;
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * result[0] is the study signature, or for candlestick pattern settings the algorithm's label
     * in the root locale. result[1] holds one entry per plottable MappedSeries, each followed by
     * ";", with the last separator cut off. If the formatter gives 1.5 and 2 for two plots,
     * result[1] is "1.5;2".
     */
    public String[] getPlotLabels(int date, NumberFormat formatter) {
        final String[] result = new String[2];
        result[0] = this.source.getStudy().getSigniature();
        if(this.source.getStudy().getSettings() instanceof CandleStickPatternSettings) {
            result[0] = ((CandleStickPatternSettings) this.source.getStudy().getSettings()).getCandleStickAlgo().getLabel(Locale.ROOT);
        }
        StringBuilder labelBuilder = new StringBuilder();
        for(BaseSeriesXml ps : this.getPlots()) {
            if(ps instanceof MappedSeries) {
                final MappedSeries p = (MappedSeries)ps;
                if(isPlottable(p)) {
                    ChartSeries s = p.getChart().getDataset().getSeriesAt(0);
                    double[][] data = s.getData().getSeries();
                    String label = InstrumentTypeMapper.DEFAULT_VALUE;
                    // date indexes the first data row. When date is not below size2, the label
                    // keeps the default value.
                    if(s.size2() > 0 && s.size2() > date) {
                        label = formatter.format(data[0][date]);
                    }
                    // A band output shows only whether the formatted label is the text NaN
                    // ("false") or anything else ("true").
                    if(ps instanceof BandOutput) {
                        if(label.equals("NaN")) {
                            labelBuilder.append("false");
                        } else {
                            labelBuilder.append("true");
                        }
                    } else {
                        labelBuilder.append(label);
                    }
                    labelBuilder.append(";");
                }
            }
        }
        // drop the trailing separator
        result[1] = (labelBuilder.length() == 0) ? "" : labelBuilder.toString().substring(0, labelBuilder.toString().length() - 1);
        return result;
    }

    public boolean isPlottable(MappedSeries p) {
        if(p instanceof BaseSeries || p instanceof LinePairSeries) return false;
        if(p instanceof ConstantSeries) return false;
        if(p instanceof BarMappedSeries) {
            // index is the plot's 1-based position in the whole plot list, counted over every plot
            // but recorded only for bar series. barplots includes p itself, so a size above 1
            // means another bar plot shares its name. With plots [barA, barA], the first returns
            // false and the second true.
            int index = 0;

            List<BaseSeriesXml> barplots = new ArrayList<BaseSeriesXml>();
            int index2 = 0;
            Iterator<BaseSeriesXml> iterator = this.getPlots().iterator();
            while (iterator.hasNext()) {
                index2++;
                BaseSeriesXml ps2 = iterator.next();
                if (ps2 instanceof BarMappedSeries) {
                    if (p.getName().equals(((MappedSeries) ps2).getName())) {
                        barplots.add(ps2);
                    }
                    if (p == ps2) index = index2;
                }
            }
            // the first of several bar plots with the same name is not plotted
            if(index == 1) {
                if(barplots.size() > 1) {
                    return false;
                }
            }
        }
        return true;
    }

}
