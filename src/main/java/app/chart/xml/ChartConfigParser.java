/*
 * Registers android.sax listeners that read a `chartconf` XML document into the shared chart
 * database: default styles per plot type, study styles and Fibonacci line items. createRootElement
 * builds the element tree, and each parse method attaches start or end listeners to one element
 * path, so nothing is read until the caller runs a SAX parse with the returned root. A plot
 * element's start listener creates and stores a default parameter object. The listeners of its
 * nested color or symbol elements then fetch that object from the database and add to it, which
 * relies on SAX delivering a parent's start before its children. End listeners on `plots` and
 * `its` let the database rebuild or complete its plot set once all nested data has arrived.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.data.ChartData2;
import app.chart.holder.LinePlotParameters;
import app.chart.holder.SeriesStyle;
import app.chart.series.marker.MarkerStyleSpec;
import app.chart.series.model.Annotation;
import app.chart.series.model.BaseStyle;
import app.chart.series.model.ExtendedStyle;
import app.chart.series.model.StyleOverride;
import app.util.ColorUtils;

import org.xml.sax.Attributes;

public class ChartConfigParser extends ChartXmlLoader {

    /**
     * Holds the same repository that is passed to the base constructor; parseStudy uses it to
     * check study codes.
     */
    public StudiesRepository studiesRepository3;

    public ChartConfigParser(ApplicationChartDatabase chartDatabase, StudiesRepository studiesRepository) {
        super(chartDatabase, studiesRepository);
        this.studiesRepository3 = studiesRepository;
    }

    /**
     * Binds `arp` under the given element: its start replaces the default area parameters, then
     * each `clr` under `cfls` or `stks` adds a named color to that object's point list.
     */
    public final void parseAreaPlots(Element itemsElement) {
        Element plotsElement = itemsElement.getChild("arp");
        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String isVisibleAttr = attributes.getValue("vis");
                // Boolean.parseBoolean yields true only for "true" in any letter case, so a
                // missing or different `vis` value makes the plot hidden; the same holds for every
                // `vis` in this class.
                boolean isVisible = Boolean.parseBoolean(isVisibleAttr);
                Annotation areaStyle = new Annotation(isVisible);
                ChartConfigParser.this.chartDatabase.setDefaultAreaPlotParameters(areaStyle);
            }
        });
        Element fillElement = plotsElement.getChild("cfls");
        Element fillColorElement = fillElement.getChild("clr");
        fillColorElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String colorValue = attributes.getValue("rgba");
                int color = ColorUtils.parseArgb(colorValue);
                // Fill colors are appended in document order.
                ChartConfigParser.this.chartDatabase.getDefaultAreaPlotParameters().getPoints().addPoint(color, name);
            }
        });
        Element strokeElement = plotsElement.getChild("stks");
        Element strokeColorElement = strokeElement.getChild("clr");
        strokeColorElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String colorValue = attributes.getValue("rgba");
                int color = ColorUtils.parseArgb(colorValue);
                // Each stroke color is inserted at index 0, so strokes end up ahead of all fills
                // and in reverse order: fills F1, F2 with strokes S1, S2 give S2, S1, F1, F2,
                // whichever group comes first in the document.
                ChartConfigParser.this.chartDatabase.getDefaultAreaPlotParameters().getPoints().insertPoint(0, color, name);
            }
        });
    }

    /**
     * Binds `barp`: the start attributes become the default bar parameters, and each `clr` under
     * its `cfls` adds a named color to that object's outline points.
     */
    public final void parseBarPlots(Element itemsElement) {
        final Element plotsElement = itemsElement.getChild("barp");
        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String sw = attributes.getValue("sw");
                String barscale = attributes.getValue("bw");
                // Float.parseFloat throws for a missing or non-numeric `sw` or `bw`, and the
                // exception propagates out of the listener; every float attribute in this class
                // behaves this way.
                float strokeWidth = Float.parseFloat(sw);
                float barWidth = Float.parseFloat(barscale);
                boolean isVisible = Boolean.parseBoolean(visible);
                app.chart.series.model.Shape barStyle = new app.chart.series.model.Shape(strokeWidth, barWidth, isVisible);
                ChartConfigParser.this.chartDatabase.setDefaultBarPlotParameters(barStyle);
            }
        });
        Element fillElement = plotsElement.getChild("cfls");
        Element strokeColorElement = fillElement.getChild("clr");
        strokeColorElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String colorValue = attributes.getValue("rgba");
                String name = attributes.getValue("nam");
                int color = ColorUtils.parseArgb(colorValue);
                ChartConfigParser.this.chartDatabase.getDefaultBarPlotParameters().getOutlinePoints().addPoint(color, name);
            }
        });
    }

    /**
     * Binds `csp`, whose attributes alone (stroke width, stroke color, up and down fill colors,
     * bar width, visibility) form the default candlestick parameters; no nested elements are read.
     */
    public final void parseCandlePlots(Element itemsElement) {
        final Element plotsElement = itemsElement.getChild("csp");

        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String fillUp = attributes.getValue("ucfl");
                String fillDown = attributes.getValue("dcfl");
                String sw = attributes.getValue("sw");
                String stroke = attributes.getValue("stk");
                String barscale = attributes.getValue("bw");
                float strokeWidth = Float.parseFloat(sw);

                int color = ColorUtils.parseArgb(stroke);
                int fillUpColor = ColorUtils.parseArgb(fillUp);
                int fillDownColor = ColorUtils.parseArgb(fillDown);
                float barWidth = Float.parseFloat(barscale);
                boolean isVisible = Boolean.parseBoolean(visible);
                StyleOverride style = new StyleOverride(strokeWidth, color, fillUpColor, fillDownColor, barWidth, isVisible);
                ChartConfigParser.this.chartDatabase.setDefaultCandleStickPlotParameters(style);
            }
        });
    }

    /**
     * Binds `lnp`: the start sets the default line parameters, each `clr` under `stks` appends a
     * named stroke color, and each `sym` under `syms` adds a marker series to those same
     * parameters.
     */
    public final void parseLinePlots(Element itemsElement) {
        final Element plotsElement = itemsElement.getChild("lnp");
        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String sw = attributes.getValue("sw");
                String ls = attributes.getValue("ls");
                String cfl = attributes.getValue("cfl");
                float strokeWidth = Float.parseFloat(sw);
                boolean isVisible = Boolean.parseBoolean(visible);
                // `cfl` is optional; when it is absent the fill color stays null instead of being
                // parsed.
                Integer color = cfl != null ? ColorUtils.parseArgb(cfl) : null;
                LinePlotParameters plotParameters = new LinePlotParameters(strokeWidth, ls, isVisible, color);
                ChartConfigParser.this.chartDatabase.setDefaultLinePlotParameters(plotParameters);
            }
        });
        Element strokeElement = plotsElement.getChild("stks");
        Element strokeColorElement = strokeElement.getChild("clr");
        strokeColorElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String colorStr = attributes.getValue("rgba");
                int color = ColorUtils.parseArgb(colorStr);
                ChartConfigParser.this.chartDatabase.getDefaultLinePlotParameters().getPoints().addPoint(color, name);
            }
        });
        Element pointsElement = plotsElement.getChild("syms");
        Element pointElement = pointsElement.getChild("sym");
        pointElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String type = attributes.getValue("tp");
                // Only circle markers are accepted; any other `tp` throws IllegalArgumentException
                // out of the listener.
                if (!type.equals("circle")) {
                    throw new IllegalArgumentException("Unknown symbol type \'" + type + "\'.");
                } else {
                    String visible = attributes.getValue("vis");
                    String fill = attributes.getValue("cfl");
                    String stroke = attributes.getValue("stk");
                    String width = attributes.getValue("w");
                    String height = attributes.getValue("h");
                    String name = attributes.getValue("nam");
                    int fillColor = ColorUtils.parseArgb(fill);
                    int strokeColor = ColorUtils.parseArgb(stroke);
                    float w = Float.parseFloat(width);
                    float h = Float.parseFloat(height);
                    // The marker is sized by the smaller of width and height, so w=6 and h=4 give
                    // a size of 4.
                    float size = Math.min(w, h);
                    ChartConfigParser.this.chartDatabase.getDefaultLinePlotParameters().addSeries(new MarkerStyleSpec(fillColor, strokeColor, size, name), Boolean.parseBoolean(visible));
                }
            }
        });
    }

    /**
     * Binds either the combined `cohlcp` or the plain `ohlcp` element; isCombined, captured by the
     * listener, also picks which default setter receives the style, so each variant needs its own
     * call.
     */
    public final void parseOhlcPlots(Element itemsElement, final boolean isCombined) {
        Element plotsElement = isCombined ? itemsElement.getChild("cohlcp") : itemsElement.getChild("ohlcp");
        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String ostk = attributes.getValue("ostk");
                String dstk = attributes.getValue("dstk");
                String ustk = attributes.getValue("ustk");
                String cstk = attributes.getValue("cstk");
                String sw = attributes.getValue("sw");
                float strokeWidth = Float.parseFloat(sw);
                ColorUtils colorsUtil = null;
                int ostkColor = colorsUtil.parseArgb(ostk);
                int dstkColor = colorsUtil.parseArgb(dstk);
                int ustkColor = colorsUtil.parseArgb(ustk);
                int cstkColor = colorsUtil.parseArgb(cstk);
                boolean isVisible = Boolean.parseBoolean(visible);
                ExtendedStyle style = new ExtendedStyle(ostkColor, dstkColor, ustkColor, cstkColor, strokeWidth, isVisible);
                if (isCombined)
                    ChartConfigParser.this.chartDatabase.setDefaultCOHLCPlotParameters(style);
                else
                    ChartConfigParser.this.chartDatabase.setDefaultOHLCPlotParameters(style);
            }
        });
    }

    /**
     * Follows the same scheme as parseOhlcPlots for `chlcp` or `hlcp`, with three stroke colors
     * instead of four.
     */
    public final void parseHlcPlots(Element itemsElement, final boolean isCombined) {
        Element plotsElement = isCombined ? itemsElement.getChild("chlcp") : itemsElement.getChild("hlcp");
        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String dstk = attributes.getValue("dstk");
                String ustk = attributes.getValue("ustk");
                String cstk = attributes.getValue("cstk");
                String sw = attributes.getValue("sw");
                float strokeWidth = Float.parseFloat(sw);
                ColorUtils colorsUtil = null;
                int dstkColor = colorsUtil.parseArgb(dstk);
                int ustkColor = colorsUtil.parseArgb(ustk);
                int cstkColor = colorsUtil.parseArgb(cstk);
                boolean isVisible = Boolean.parseBoolean(visible);
                BaseStyle style = new BaseStyle(dstkColor, ustkColor, cstkColor, strokeWidth, isVisible);
                if (isCombined)
                    ChartConfigParser.this.chartDatabase.setDefaultCHLCPlotParameters(style);
                else
                    ChartConfigParser.this.chartDatabase.setDefaultHLCPlotParameters(style);
            }
        });
    }

    /**
     * Binds `patp`, whose fill color, stroke color, stroke width and visibility become the default
     * pattern parameters.
     */
    public final void parsePatternPlots(Element itemsElement) {
        Element plotsElement = itemsElement.getChild("patp");
        plotsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visible = attributes.getValue("vis");
                String fillColorStr = attributes.getValue("cfl");
                String strokeColorStr = attributes.getValue("stk");
                String sw = attributes.getValue("sw");
                float strokeWidth = Float.parseFloat(sw);
                int fillColor = ColorUtils.parseArgb(fillColorStr);
                int strokeColor = ColorUtils.parseArgb(strokeColorStr);
                boolean isVisible = Boolean.parseBoolean(visible);
                SeriesStyle style = new SeriesStyle(fillColor, strokeColor, strokeWidth, isVisible);
                ChartConfigParser.this.chartDatabase.setDefaultPatternPlotParameters(style);
            }
        });
    }

    /**
     * Binds `fbln`: on each start, fiboLine is set to the database item named by `tp`, and
     * bindLineListeners attaches further listeners to the same element.
     */
    public final void parseFibonacciLines(Element itemsElement) {
        Element lineElement = itemsElement.getChild("fbln");
        lineElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Clearing first means that if the lookup throws, fiboLine is null instead of
                // still pointing at the previous line's item.
                ChartConfigParser.this.fiboLine = null;
                String code = attributes.getValue("tp");
                ChartConfigParser.this.fiboLine = ChartConfigParser.this.chartDatabase.getFiboLineItem(code);
            }
        });
        bindLineListeners(lineElement);
    }

    /**
     * Binds `plots` and all its plot children; the OHLC and HLC binders are each called twice so
     * that both the combined and the plain variants are read.
     */
    public final void parsePlots(Element itemsElement) {
        Element plotsElement = itemsElement.getChild("plots");
        plotsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Runs after every nested plot default has been stored, so the database rebuilds
                // its chart plot parameters from the complete set.
                ChartConfigParser.this.chartDatabase.recreateChartPlotParameters();
            }
        });
        this.parseLinePlots(plotsElement);
        this.parseAreaPlots(plotsElement);
        this.parseCandlePlots(plotsElement);
        this.parseBarPlots(plotsElement);
        this.parseOhlcPlots(plotsElement, true);
        this.parseOhlcPlots(plotsElement, false);
        this.parseHlcPlots(plotsElement, true);
        this.parseHlcPlots(plotsElement, false);
        this.parsePatternPlots(plotsElement);
    }

    /**
     * Builds the tree for a `chartconf` root: `plots` sits directly under the root, while charts,
     * studies and Fibonacci lines are bound under `its`.
     */
    @Override
    public RootElement createRootElement() {
        RootElement root = new RootElement("chartconf");
        this.parsePlots(root);
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // The `vers` value is stored as given and is null when the attribute is absent.
                ChartConfigParser.this.chartDatabase.setChartVersion(attributes.getValue("vers"));
            }
        });
        Element itemsElement = root.getChild("its");
        itemsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Fires once `its` closes, after all of its chart, study and line children have
                // been read.
                ChartConfigParser.this.chartDatabase.addMissingPlots();
            }
        });
        // The static StudyChartParser.ready flag is set while the tree is built, before any
        // element has been parsed.
        StudyChartParser.ready = true;
        this.bindChart(itemsElement);
        this.parseStudy(itemsElement);
        this.parseFibonacciLines(itemsElement);
        return root;
    }

    /**
     * Binds `st`: a study's settings are written into the database's existing study for code `cd`,
     * and its `stl` styles are bound under it.
     */
    public void parseStudy(Element itemsElement) {
        Element studyElement = itemsElement.getChild("st");
        studyElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Reset on every start, so a code the repository does not know leaves chartSink
                // null instead of holding the previous study's object.
                chartSink = null;
                String studyCode = attributes.getValue("cd");
                StudiesRepository studiesRepository = ChartConfigParser.this.studiesRepository3;
                StudyProperty studyProperty = studiesRepository.getStudyProperty(studyCode);
                if (studyProperty != null) {
                    chartSink = chartDatabase.getAvailableStudy(studyCode);
                }
            }
        });
        studyElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Cleared at the end so that listeners running after this `st` closes cannot write
                // into it.
                chartSink = null;
            }
        });
        bindParameters(studyElement);
        Element stylesElement = studyElement.getChild("stl");
        bindLineSymbols(stylesElement);
        bindCandleStickOverlay(stylesElement);
        bindAreaPlot(stylesElement);
        bindBarPlot(stylesElement);
        bindPatternPlot(stylesElement);
    }

    /**
     * Makes chartItem the current item and reuses the database entry with the same label and title
     * when one exists, so a reload rebinds that entry's source instead of adding a duplicate; a
     * null item only clears the current item.
     */
    @Override
    public void addStudy(PlotSeries chartItem, ChartData2 binding) {
        this.chartItem = chartItem;
        if (chartItem != null) {
            PlotSeries existingItem = this.chartDatabase.getChartItem(chartItem.getLabel(), chartItem.getTitle());
            if (existingItem != null) {
                this.chartItem = existingItem;
                this.chartItem.setSource(binding);
            } else {
                this.chartItem.setSource(binding);
                this.chartDatabase.addChartItem(this.chartItem);
            }

            StudyChartParser.ready = true;
        }

    }
}
