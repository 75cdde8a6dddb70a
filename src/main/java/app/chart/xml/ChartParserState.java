/*
 * Builds a chart drawing from chart XML through android.sax listeners that write into shared parse
 * state. parseChartXml clears the drawing's overlay and series lists, resets the current study and
 * plot series, strips the conf wrapper and runs the content handler of the root element that a
 * subclass supplies. While the parse runs, addStudy makes a plot series current and appends it to
 * the drawing, and the "st" listeners make a ChartStudy current from element start to element end.
 * Each plot callback routes its item either to the current study or to the current plot series,
 * and does nothing while that target is null. setChartContent must run before a parse, because
 * parseChartXml and addStudy dereference the drawing.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import app.chart.holder.BandPlot;
import app.chart.holder.BarSeries;
import app.chart.holder.CandleStickSeries;
import app.chart.holder.ChartSeries;
import app.chart.holder.DualLineSeries;
import app.chart.holder.HlcSeries;
import app.chart.holder.LinePlot;
import app.chart.holder.LineSeries;
import app.chart.holder.PairSeries;
import app.chart.holder.SpreadSeries;
import app.chart.data.ChartData2;
import app.chart.series.model.Series;
import app.util.holder.IdSource;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class ChartParserState extends ChartTemplateParser {

    public final IdSource idSource;

    public ChartParserState(IdSource idSource, ApplicationChartDatabase chartDatabase) {
        super(chartDatabase);
        this.idSource = idSource;
    }

    /**
     * Target drawing whose overlay and series lists this parser fills; replaced by
     * setChartContent.
     */
    public DrawingBase drawing;
    /**
     * Main series currently receiving bindings; set by addStudy and cleared by endChart,
     * setChartContent and parseChartXml.
     */
    public PlotSeries plotSeries;
    /**
     * Study currently being parsed; set by the "st" start listener only when its code resolves,
     * and cleared when that element ends.
     */
    public ChartStudy chartStudy;

    public static ChartStudy currentStudy(ChartParserState parser) {
        return parser.chartStudy;
    }

    public static ChartStudy setCurrentStudy(ChartParserState parser, ChartStudy study) {
        parser.chartStudy = study;
        return study;
    }

    /**
     * Returns the drawing itself; the "st" start listener uses it to reach the overlay list.
     */
    public static DrawingBase getStudies(ChartParserState parser) {
        return parser.drawing;
    }

    @Override
    public void addCandleStickOverlay(CandleStickSeries series) {
        if (chartStudy != null) {
            chartStudy.addSeries(series);
        }
    }

    @Override
    public void addBarColor(int index, String color) {
        if (chartStudy != null) {
            // The color goes to the study's most recently added series, and only when that series
            // is a BarSeries; otherwise the call is ignored.
            ChartSeries bar = chartStudy.getLastSeries();
            if (bar != null && bar instanceof BarSeries) {
                ((BarSeries) bar).getParams().getOutlinePoints().addPoint(index, color);
            }
        }
    }

    @Override
    public void addLineSymbolColor(int index, String color) {
        if (chartStudy != null) {
            ChartSeries bar = chartStudy.getLastSeries();
            // Line symbol colors go to the last series when it is a LinePlot or a LineSeries; any
            // other kind ignores the color.
            if (bar != null && bar instanceof LinePlot) {
                ((LinePlot) bar).getParams().getPoints().addPoint(index, color);
            } else if (bar != null && bar instanceof LineSeries) {
                ((LineSeries) bar).getParams().getPoints().addPoint(index, color);
            }
        }
    }

    /**
     * Listens for "s" elements under "in" of each study; Integer.parseInt throws
     * NumberFormatException when "ref" is missing or not numeric.
     */
    public final void bindSubStudyListener(Element study) {
        Element state = study.getChild("in").getChild("s");
        state.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (chartStudy == null) return;
                int ref = Integer.parseInt(attributes.getValue("ref"));
                String inputCode = attributes.getValue("icd");
                String outputCode = attributes.getValue("ocd");
                StudySettingsHelper.getInstance().updateSeries(ref, inputCode, outputCode, chartStudy);
            }
        });
    }

    @Override
    public void addLineRef(LinePlot reference) {
        if (chartStudy != null) {
            chartStudy.addSeries(reference);
        }
    }

    /**
     * Dropping the current series and study keeps callbacks left over from an earlier chart from
     * writing into the new drawing.
     */
    public final void setChartContent(DrawingBase drawing) {
        this.drawing = drawing;
        plotSeries = null;
        chartStudy = null;
    }

    @Override
    public void addAreaColor(int index, String color) {
        if (chartStudy != null) {
            ChartSeries line = chartStudy.getLastSeries();
            // Area colors apply only when the last study series is a pair, spread or dual-line
            // series.
            if (line != null && line instanceof PairSeries) {
                ((PairSeries) line).getParams().getPoints().addPoint(index, color);
            } else if (line != null && line instanceof SpreadSeries) {
                ((SpreadSeries) line).getParams().getPoints().addPoint(index, color);
            } else if (line != null && line instanceof DualLineSeries) {
                ((DualLineSeries) line).getParams().getPoints().addPoint(index, color);
            }
        }
    }

    @Override
    public final void endChart() {
        // Hands the bound series to plot with a null key and null colors, then clears plotSeries
        // so later main-series callbacks are ignored until addStudy runs again.
        if (plotSeries != null && plotSeries.getBinding() != null) {
            plotSeries.getBinding().plot(null, null, chartDatabase);
        }
        plotSeries = null;
    }

    @Override
    public void addPlainPlot(PairSeries series) {
        if (chartStudy != null) {
            chartStudy.addSeries(series);
        }
    }

    @Override
    public void addSpreadPlot(SpreadSeries series) {
        if (chartStudy != null) {
            chartStudy.addSeries(series);
        }
    }

    @Override
    public void addCustomValue(String id, StudyValue value) {
        if (chartStudy != null)
            chartStudy.setValue(id, value);
    }

    @Override
    public void addSeriesLine(LineSeries line) {
        if (chartStudy != null)
            chartStudy.addSeries(line);
    }

    @Override
    public void addDualPlot(DualLineSeries line) {
        if (chartStudy != null) {
            chartStudy.addSeries(line);
        }
    }

    @Override
    public void addBarSeries(BarSeries bar) {
        if (chartStudy != null)
            chartStudy.addSeries(bar);
    }

    @Override
    public void addLineColor(int index, String color) {
        // Assumes the current plot series is bound to a LinePlot; any other binding throws
        // ClassCastException.
        if (plotSeries != null) {
            ((LinePlot) plotSeries.getBinding()).getParams().getPoints().addPoint(index, color);
        }
    }

    @Override
    public void applySymbolParameters(Series parameters, boolean overwrite) {
        // Assumes the study's last series is a LinePlot, like the cast in applyDefaultLine does
        // for the main series.
        if (chartStudy != null) {
            ((LinePlot) chartStudy.getLastSeries()).addSeries(parameters, overwrite);
        }
    }

    @Override
    public void addPatternPlot(BandPlot pattern) {
        if (chartStudy != null) {
            chartStudy.addSeries(pattern);
        }
    }

    @Override
    public void addHiddenLineRef(LinePlot reference) {
        // Unlike addLineRef, which adds to the study, this replaces the main series' binding.
        if (plotSeries != null) {
            plotSeries.setBinding(reference);
        }
    }

    @Override
    public void addCandleStickPlot(CandleStickSeries candleStick) {
        if (plotSeries != null) {
            plotSeries.setBinding(candleStick);
        }
    }

    @Override
    public StudyProperty getChartStudy() {
        // Resolves the property through the available study registered for the current study's
        // code; null when no study is current or the code is not registered.
        if (chartStudy == null) return null;
        StudyInstance instance = chartDatabase.getAvailableStudy(chartStudy.getStudyCode());
        return instance != null ? instance.getStudyProperty() : null;
    }

    @Override
    public Double findNumericValue(String code) {
        if (chartStudy == null) return null;
        return chartStudy.getDoubleValue(code);
    }

    @Override
    public void addOhlcPlot(ChartStudyDefinition ohlc) {
        if (plotSeries != null) {
            plotSeries.setBinding(ohlc);
        }
    }

    @Override
    public void addHlcPlot(HlcSeries hlc) {
        if (plotSeries != null) {
            plotSeries.setBinding(hlc);
        }
    }

    @Override
    public void addBarPlot(BarSeries bar) {
        if (plotSeries != null) {
            plotSeries.setBinding(bar);
        }
    }

    @Override
    public void applyDefaultLine(Series parameters, boolean overwrite) {
        if (plotSeries != null) {
            ((LinePlot) plotSeries.getBinding()).addSeries(parameters, overwrite);
        }
    }

    @Override
    public final StudyProperty findStudyProperty(String code) {
        // The Heikin-Ashi code resolves through HeikinAshiStudy; every other code is cast to
        // RenkoChart.
        return code.equals(HeikinAshiProperty.STUDY_CODE)
                ? ((HeikinAshiStudy) chartDatabase.getAvailableChart(code)).getStudy()
                : ((RenkoChart) chartDatabase.getAvailableChart(code)).getStudy();
    }

    @Override
    public final void addStudy(PlotSeries plotSeries, ChartData2 binding) {
        // A null argument still clears the current series, so later binding callbacks are ignored.
        this.plotSeries = plotSeries;
        if (plotSeries != null) {
            plotSeries.setSource(binding);
            // Each call appends, so the drawing's series list grows in document order.
            drawing.getSeriesList().add(this.plotSeries);
        }
    }

    public final void parseChartXml(String xml) throws SAXException, MarketDataException {
        // Clearing first keeps a second parse into the same drawing from duplicating overlays and
        // series.
        drawing.getOverlays().clear();
        drawing.getSeriesList().clear();
        chartStudy = null;
        plotSeries = null;
        // Every conf tag is removed, so "<conf><chart/></conf>" becomes "<chart/>" and the
        // outermost element must match the root that createRootElement names.
        xml = xml.replace("<conf>", "").replace("</conf>", "");
        Xml.parse(xml, createRootElement().getContentHandler());
    }

    public StudyInstance findStudy(String code) {
        return chartDatabase.getAvailableStudy(code);
    }

    public final void bindStudyElement(Element root, boolean overwrite) {
        // Wires the listeners for "st" elements under the given parent.
        Element study = root.getChild("st");
        study.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Resetting first means that when the code does not resolve, every callback for
                // this element's children finds no current study and is ignored.
                chartStudy = null;
                String code = attributes.getValue("cd");
                StudyInstance available = findStudy(code);
                if (available != null) {
                    // Integer.parseInt throws NumberFormatException when "id" is missing or not
                    // numeric.
                    int id = Integer.parseInt(attributes.getValue("id"));
                    chartStudy = new ChartStudy(id, code);

                    // Settings are applied before the study joins the drawing's overlays.
                    StudySettingsHelper.getInstance().applySettings(chartStudy);
                    getStudies(ChartParserState.this).getOverlays().add(chartStudy);
                }
            }
        });
        study.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (chartStudy != null) {
                    // Series are loaded at element end, after every child callback has added its
                    // series and parameters.
                    chartStudy.loadSeries(chartDatabase);
                }
                chartStudy = null;
            }
        });
        bindParameters(study);
        bindSubStudyListener(study);
        bindCustomValue(study);
        Element line = study.getChild("stl");
        // Unless overwriting, the plot elements are read from the "stl" child.
        Element symbol = !overwrite ? line : study;
        bindLineSymbols(symbol);
        bindCandleStickOverlay(symbol);
        bindAreaPlot(symbol);
        bindBarPlot(symbol);
        bindPatternPlot(symbol);
        // Runs once per binding call, not once per parsed "st" element.
        addDefaultCandleStickOverlay();
    }

    /**
     * All setParameter* calls are ignored while no study is current.
     */
    @Override
    public void setParameterBool(String key, boolean value) {
        if (chartStudy == null) return;
        chartStudy.putBoolean(key, value);
    }

    @Override
    public void setParameterDouble(String key, double value) {
        if (chartStudy == null) return;
        chartStudy.putDouble(key, value);
    }

    @Override
    public void setParameterInt(String key, int value) {
        if (chartStudy == null) return;
        chartStudy.putInt(key, value);
    }

    @Override
    public void setParameterObject(String key, Object value) {
        if (chartStudy == null) return;
        chartStudy.putObject(key, value);
    }

    @Override
    public void setParameterString(String key, String value) {
        if (chartStudy == null) return;
        chartStudy.putString(key, value);
    }

    /**
     * Subclasses return the root element whose content handler drives parseChartXml; its name must
     * match the outermost element left after the conf tags are stripped.
     */
    public abstract RootElement createRootElement();

}
