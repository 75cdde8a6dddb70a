/*
 * Turns chart template XML into calls on subclass hooks by registering android.sax listeners on an
 * element tree supplied by the caller. The bind methods attach listeners to named elements: the
 * chart, its style list, the bar data, parameters and custom values. When the SAX pass reaches
 * those elements, the listeners read attributes, merge them over defaults taken from the
 * ApplicationChartDatabase, build series or style objects through the read methods, and hand them
 * to the abstract add, apply and set methods. Bar data arrives through bindData, which fills the
 * shared seriesData map keyed by each series' ref, and the chart listener wraps that map in a
 * ChartData2 when a ct element starts. Binding has to happen before parsing starts, because
 * listeners only fire for elements reached after they are set.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.StartElementListener;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.Domain;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.common.NDChartField;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.data.ChartData2;
import app.util.ColorUtils;
import app.chart.series.model.Annotation;
import app.chart.series.model.BaseStyle;
import app.chart.series.model.ExtendedStyle;
import app.chart.series.model.Series;
import app.chart.series.model.Shape;
import app.chart.series.model.StyleOverride;
import app.chart.holder.BandPlot;
import app.chart.holder.BarSeries;
import app.chart.holder.CandleStickSeries;
import app.chart.holder.ChlcSeries;
import app.chart.holder.DualLineSeries;
import app.chart.holder.HlcSeries;
import app.chart.holder.HollowCandleStickSeries;
import app.chart.holder.LinePlot;
import app.chart.holder.LinePlotParameters;
import app.chart.holder.LineSeries;
import app.chart.holder.PairSeries;
import app.chart.holder.SeriesStyle;
import app.chart.holder.SpreadSeries;
import app.chart.series.marker.MarkerStyleSpec;
import app.common.InstrumentTypeMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Subclasses decide what each parsed item becomes; this class only reads attributes, applies
 * defaults and chooses which hook to call.
 */
public abstract class ChartTemplateParser {
  /**
   * Source of every default style and of the chart version; defaults are looked up when an element
   * is met, while the version is read once at bind time.
   */
  public final ApplicationChartDatabase chartDatabase;
  /**
   * Bars per data series, keyed by the ref attribute of each s element; a later s with the same
   * ref replaces the earlier entry.
   */
  public Map<Integer, ChartData2.Bars> seriesData;

  public ChartTemplateParser(ApplicationChartDatabase chartDatabase) {
    this.seriesData = new HashMap<Integer, ChartData2.Bars>();
    this.chartDatabase = chartDatabase;
  }

  /**
   * Returning null makes bindAreaPlot and bindBarPlot ignore their colors and bars, and makes
   * addSeriesPlot skip its draw-type check.
   */
  public abstract StudyProperty getChartStudy();

  public abstract void addLineSymbolColor(int color, String label);

  /**
   * The series passed in can be null when the database has no default line parameters.
   */
  public abstract void applyDefaultLine(Series series, boolean filled);

  public abstract void addBarSeries(BarSeries barSeries);

  /**
   * Used only by createStudy; a null result makes it fall back to a plain PlotSeries.
   */
  public abstract StudyProperty findStudyProperty(String code);

  public abstract void addBarColor(int color, String label);

  public abstract void addSpreadPlot(SpreadSeries spreadSeries);

  public abstract void addAreaColor(int color, String label);

  public abstract void addPlainPlot(PairSeries pairPlot);

  public abstract void addDualPlot(DualLineSeries pairPlot);

  public abstract void addCandleStickPlot(CandleStickSeries candleStickSeries);

  public abstract void addHlcPlot(HlcSeries hlcSeries);

  public abstract void applySymbolParameters(Series parameters, boolean filled);

  public abstract void addSeriesLine(LineSeries lineSeries);

  public abstract void addLineColor(int color, String label);

  public abstract void addCandleStickOverlay(CandleStickSeries candleStickSeries);

  public abstract void addBarPlot(BarSeries barSeries);

  public abstract void addLineRef(LinePlot linePlot);

  public abstract void addHiddenLineRef(LinePlot linePlot);

  public abstract void addPatternPlot(BandPlot bandPlot);

  /**
   * Receives both plain ChartStudyDefinition objects and CohlcChart objects, depending on which
   * element was read.
   */
  public abstract void addOhlcPlot(ChartStudyDefinition chartStudy);

  /**
   * chartRef is null when the study code is not one createStudy recognises.
   */
  public abstract void addStudy(PlotSeries chartRef, ChartData2 chartData);

  /**
   * A non-null result marks a ref as numeric: addRangePlot uses it to pick the series type, and
   * addSeriesPlot uses it to choose between a visible and a hidden line.
   */
  public abstract Double findNumericValue(String strSeriesRef);

  /**
   * The key is the raw cd attribute, which is null when the element has none.
   */
  public abstract void setParameterInt(String algo, int paramInt);

  public abstract void setParameterDouble(String algo, double paramFloat);

  public abstract void addCustomValue(String code, StudyValue studyValue);

  public abstract void setParameterObject(String cd, Object obj);

  public abstract void setParameterString(String cd, String val);

  public abstract void setParameterBool(String cd, boolean val);

  /**
   * Called when a ct element closes, after every listener bound under it has run for that chart.
   */
  public abstract void endChart();

  /**
   * On each ct start, the study is built and reported with the data collected so far, and a
   * default candlestick plot is added before any stl child is seen, so subclasses always receive
   * that default first.
   */
  public final void bindChart(Element root) {
    Element ct = root.getChild("ct");
    ct.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        PlotSeries chartRef = readStudy(attributes);
        // seriesData holds only the s sections that have already ended when ct starts, so data
        // sections must come before the ct element in the document for their bars to be present at
        // this point.
        addStudy(chartRef, new ChartData2(seriesData));
        addDefaultCandleStick();
      }
    });
    ct.setEndElementListener(new EndElementListener() {
      public void end() {
        endChart();
      }
    });

    // Each bind call below attaches to a different child of stl; bindLineSymbols,
    // bindCandleStickOverlay and bindBarPlot target lnp, csp and barp too, so they are
    // alternatives to these handlers rather than additions.
    Element stl = ct.getChild("stl");
    bindLinePlot(stl);
    bindDefaultLinePlot(stl);
    bindCandleStick(stl);
    bindHcPlot(stl);
    bindOhlcPlot(stl);
    bindCombinedOhlc(stl);
    bindHlcPlot(stl);
    bindChlcPlot(stl);
    bindBarPlotBasic(stl);
  }

  /**
   * Handles lnp line plots: the element becomes a LinePlot through addReferencedLine, each
   * stks/clr child reports a named color, and a sym child may attach a symbol style.
   */
  public final void bindLinePlot(Element stl) {
    Element lnp = stl.getChild("lnp");
    lnp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        addReferencedLine(attributes);
      }
    });
    Element clr = lnp.getChild("stks").getChild("clr");
    clr.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String label = attributes.getValue("nam");
        String rgba = attributes.getValue("rgba");
        int color = ColorUtils.parseArgb(rgba);
        addLineColor(color, label);
      }
    });
    // The version is read here at bind time, so it must be set in the database before binding; a
    // positive version reads sym directly under lnp, otherwise under lnp/syms.
    double version = chartDatabase.getChartVersion();
    // getChild creates the syms/sym path even when the direct child is chosen; only the chosen
    // element gets a listener.
    Element sym = lnp.getChild("syms").getChild("sym");
    Element ref = version > 0 ? lnp.getChild("sym") : sym;
    ref.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String stVis = attributes.getValue("vis");
        // parseBoolean gives false for a missing vis or any value other than a case-insensitive
        // true, and then the symbol is ignored entirely, including its tp.
        boolean filled = Boolean.parseBoolean(stVis);

        if (filled) {
          String stType = attributes.getValue("tp");
          // Without tp, the first series of the default line parameters is used; it is null when
          // those parameters are missing, and that null is passed on to applyDefaultLine.
          if (stType == null) {
            LinePlotParameters parameters = chartDatabase.getDefaultLinePlotParameters();
            Series lineSymbol = parameters != null ? parameters.getFirstSeries() : null;
            applyDefaultLine(lineSymbol, filled);
          } else if (stType.equals("circle")) {
            MarkerStyleSpec symbol = readCirclePlot(attributes);
            applyDefaultLine(symbol, filled);
          } else {
            // Any tp other than circle throws, and the exception propagates out of the SAX pass.
            throw new IllegalArgumentException("Unknown symbol type '" + stType + "'.");
          }
        }
      }
    });
  }

  /**
   * Collects bars: each s element is one series and each b child is one bar. The six lists are
   * shared by all s elements and emptied at the end of each one, so bars never carry over from one
   * series to the next.
   */
  public final void bindData(Element root) {
    Element data = root.getChild("data");
    Element s = data.getChild("s");

    final List<Double> opens = new ArrayList<Double>();
    final List<Double> highs = new ArrayList<Double>();
    final List<Double> lows = new ArrayList<Double>();
    final List<Double> closes = new ArrayList<Double>();
    final List<Double> volume = new ArrayList<Double>();
    final List<Double> timestamps = new ArrayList<Double>();

    // A one-slot array lets the anonymous listeners share the current series ref, because they can
    // only capture effectively final locals.
    final Integer[] ref = new Integer[1];
    s.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        // A missing or non-numeric ref makes Integer.valueOf throw NumberFormatException.
        ref[0] = Integer.valueOf(attributes.getValue("ref"));

      }
    });
    Element b = s.getChild("b");
    b.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String open = attributes.getValue("o");
        String high = attributes.getValue("h");
        String low = attributes.getValue("l");
        String close = attributes.getValue("c");
        String stamp = attributes.getValue("t");
        String vol = attributes.getValue("v");
        // A bar is kept only if all six attributes are present; otherwise it is skipped as a
        // whole, so the six lists always stay the same length and index i describes one bar in
        // each list.
        if (open != null && high != null && low != null && close != null && vol != null && stamp != null) {
          // The null check does not cover malformed text: a non-numeric value still throws
          // NumberFormatException here.
          double dOpen = Double.valueOf(open);
          double dHigh = Double.valueOf(high);
          double dLow = Double.valueOf(low);
          double dClose = Double.valueOf(close);
          double dDate = Double.valueOf(stamp);
          double dVolume = Double.valueOf(vol);
          opens.add(dOpen);
          highs.add(dHigh);
          lows.add(dLow);
          closes.add(dClose);
          timestamps.add(dDate);
          volume.add(dVolume);
        }

      }
    });
    s.setEndElementListener(new EndElementListener() {
      @Override
      public void end() {
        // The arrays are passed in timestamp, open, high, low, close, volume order. For example,
        // two complete b elements give six arrays of length two, stored under key ref[0].
        seriesData.put(ref[0], new ChartData2.Bars(
            InstrumentTypeMapper.toDoubleArray(timestamps),
            InstrumentTypeMapper.toDoubleArray(opens),
            InstrumentTypeMapper.toDoubleArray(highs),
            InstrumentTypeMapper.toDoubleArray(lows),
            InstrumentTypeMapper.toDoubleArray(closes),
            InstrumentTypeMapper.toDoubleArray(volume)
        ));
        // The lists are cleared only after the arrays have been built from them, so the stored
        // series is complete and the next s starts empty.
        opens.clear();
        highs.clear();
        lows.clear();
        closes.clear();
        volume.clear();
        timestamps.clear();
      }
    });
    data.setEndElementListener(new EndElementListener() {
      @Override
      public void end() {
        // Sets a static flag on StudyChartParser once the whole data element has closed, after
        // every series has been stored.
        StudyChartParser.ready = true;
      }
    });
  }

  /**
   * Forwards ps children as typed parameters keyed by their cd attribute: int and float values are
   * parsed from val, algo values are resolved to an object or kept as text, and bool values are
   * parsed leniently.
   */
  public void bindParameters(Element root) {
    Element ps = root.getChild("ps");
    Element integer = ps.getChild("int");
    integer.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String val = attributes.getValue("val");
        // A missing or malformed val throws NumberFormatException here; for float, a missing val
        // makes Double.parseDouble throw NullPointerException.
        int paramField = Integer.parseInt(val);
        String algo = attributes.getValue("cd");
        setParameterInt(algo, paramField);
      }
    });
    Element flt = ps.getChild("float");
    flt.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String val = attributes.getValue("val");
        double paramField = Double.parseDouble(val);
        String algo = attributes.getValue("cd");
        setParameterDouble(algo, paramField);
      }
    });
    // Unlike the other children, this element is obtained through XmlAttributes.getChildElement.
    Element algo = XmlAttributes.getChildElement(ps, "algo");
    algo.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String name = attributes.getValue("cd");
        // Only the cd candleStickAlgo gets an object value; every other algo cd is forwarded with
        // its raw val string.
        if ("candleStickAlgo".equals(name)) {
          List<CandleStickAlgo> algos = listCandleStickAlgos();
          String value = attributes.getValue("val");
          CandleStickAlgo algoItem = null;
          // The scan has no break, so if several algos share the code the last one wins; with no
          // match, algoItem stays null and null is passed to setParameterObject.
          for (int i = 0; i < algos.size(); i++) {
            CandleStickAlgo candleStickAlgo = algos.get(i);
            if (candleStickAlgo.getCode().equals(value)) {
              algoItem = algos.get(i);
            }
          }
          setParameterObject(attributes.getValue("cd"), algoItem);
        } else {
          setParameterString(attributes.getValue("cd"), attributes.getValue("val"));
        }
      }
    });
    Element bool = ps.getChild("bool");
    bool.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String val = attributes.getValue("val");
        // Any val other than a case-insensitive true, including a missing one, gives false.
        boolean paramField = Boolean.parseBoolean(val);
        String algo = attributes.getValue("cd");
        setParameterBool(algo, paramField);
      }
    });
  }

  /**
   * A dcp element becomes a visible line through addLineWithFlag, and then always gets the default
   * symbol applied with filled set to true, whatever its attributes say.
   */
  public final void bindDefaultLinePlot(Element stl) {
    Element dcp = stl.getChild("dcp");
    dcp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        addLineWithFlag(attributes);
        LinePlotParameters parameters = chartDatabase.getDefaultLinePlotParameters();
        // Passes null when the database has no default line parameters.
        Series lineSymbol = parameters != null ? parameters.getFirstSeries() : null;
        applyDefaultLine(lineSymbol, true);
      }
    });
  }

  /**
   * Alternative lnp handler: lines go through addSeriesPlot, which consults the chart study and
   * numeric refs, and colors and symbols go to the symbol hooks instead of the line hooks. Version
   * handling is the same as in bindLinePlot.
   */
  public final void bindLineSymbols(Element stl) {
    Element lnp = stl.getChild("lnp");
    lnp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        addSeriesPlot(attributes);
      }
    });
    Element clr = lnp.getChild("stks").getChild("clr");
    clr.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String label = attributes.getValue("nam");
        String rgba = attributes.getValue("rgba");
        int color = ColorUtils.parseArgb(rgba);
        addLineSymbolColor(color, label);
      }
    });
    double version = chartDatabase.getChartVersion();
    Element sym = lnp.getChild("syms").getChild("sym");
    Element ref = version > 0 ? lnp.getChild("sym") : sym;
    ref.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        String stVis = attributes.getValue("vis");
        boolean filled = Boolean.parseBoolean(stVis);

        if (filled) {
          String stType = attributes.getValue("tp");
          if (stType == null) {
            // The default line parameters are dereferenced directly here, so they must exist when
            // a visible sym without tp is met.
            Series parameters = chartDatabase.getDefaultLinePlotParameters().getFirstSeries();
            applySymbolParameters(parameters, filled);
          } else if (stType.equals("circle")) {
            MarkerStyleSpec circlePlot = readCirclePlot(attributes);
            applySymbolParameters(circlePlot, filled);
          } else {
            throw new IllegalArgumentException("Unknown symbol type '" + stType + "'.");
          }
        }
      }
    });
  }

  /**
   * arp elements become area series through addRangePlot; their cfls/clr colors are reported only
   * while a chart study is available.
   */
  public final void bindAreaPlot(Element stl) {
    Element arp = stl.getChild("arp");
    arp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        addRangePlot(attributes);
      }
    });
    Element cfls = arp.getChild("cfls");
    Element clr = cfls.getChild("clr");
    clr.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        // getChartStudy is asked once per color element, so the answer reflects the study at that
        // point in the parse.
        StudyProperty cs = getChartStudy();
        if (cs != null) {
          String label = attributes.getValue("nam");
          String rgba = attributes.getValue("rgba");
          int color = ColorUtils.parseArgb(rgba);
          addAreaColor(color, label);
        }
      }
    });
  }

  /**
   * Each csp element becomes a CandleStickSeries passed to addCandleStickPlot, after the default
   * one added at ct start.
   */
  public final void bindCandleStick(Element stl) {
    Element csp = stl.getChild("csp");
    csp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        CandleStickSeries candleStick = readCandleStickPlot(attributes);
        addCandleStickPlot(candleStick);
      }
    });
  }

  /**
   * Binds the same csp element as bindCandleStick but routes the series to addCandleStickOverlay,
   * so only one of the two should be applied to a given stl.
   */
  public final void bindCandleStickOverlay(Element stl) {
    Element csp = stl.getChild("csp");
    csp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        CandleStickSeries candleStick = readCandleStickPlot(attributes);
        addCandleStickOverlay(candleStick);
      }
    });
  }

  /**
   * hcp is parsed with readCandleStickPlotV2, and its HollowCandleStickSeries goes to the same
   * addCandleStickPlot hook as csp.
   */
  public final void bindHcPlot(Element stl) {
    Element hcp = stl.getChild("hcp");
    hcp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        HollowCandleStickSeries hollowCandleStick = readCandleStickPlotV2(attributes);
        addCandleStickPlot(hollowCandleStick);
      }
    });
  }

  /**
   * ohlcp passes false so readOhlcPlot uses the plain OHLC defaults and returns a
   * ChartStudyDefinition.
   */
  public final void bindOhlcPlot(Element stl) {
    Element ohlcp = stl.getChild("ohlcp");
    ohlcp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        ChartStudyDefinition ohlc = readOhlcPlot(attributes, false);
        addOhlcPlot(ohlc);
      }
    });
  }

  /**
   * cohlcp passes true so readOhlcPlot uses the combined defaults and returns a CohlcChart; both
   * kinds reach addOhlcPlot.
   */
  public final void bindCombinedOhlc(Element stl) {
    Element cohlc = stl.getChild("cohlcp");
    cohlc.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        ChartStudyDefinition ohlc = readOhlcPlot(attributes, true);
        addOhlcPlot(ohlc);
      }
    });
  }

  /**
   * Each cts/ct element becomes a StudyValue keyed by its ocd attribute.
   */
  public final void bindCustomValue(Element root) {
    Element cts = root.getChild("cts");
    Element ct = cts.getChild("ct");
    ct.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        final String code = attributes.getValue("ocd");
        StudyValue val = new StudyValue();
        String stVal = attributes.getValue("val");
        // val is required: parseDouble throws on a missing or malformed value.
        val.setDoubleValue(Double.parseDouble(stVal));
        val.setDisplayName(attributes.getValue("nam"));
        String stVis = attributes.getValue("vis");
        // Without vis, the boolean value is left at the StudyValue default instead of being forced
        // to false.
        if (stVis != null) {
          val.setBooleanValue(Boolean.parseBoolean(stVis));
        }
        // The ocd code is stored as the string value as well as used as the key.
        val.setStringValue(code);
        addCustomValue(code, val);
      }
    });
  }

  /**
   * hlcp uses the HLC defaults and yields a plain HlcSeries.
   */
  public final void bindHlcPlot(Element stl) {
    Element hlc = stl.getChild("hlcp");
    hlc.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        HlcSeries hlcSeries = readHlcPlot(attributes, false);
        addHlcPlot(hlcSeries);
      }
    });
  }

  /**
   * chlcp passes true so the CHLC defaults are used and a ChlcSeries reaches the same addHlcPlot
   * hook.
   */
  public final void bindChlcPlot(Element stl) {
    Element chlc = stl.getChild("chlcp");
    chlc.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        HlcSeries hlcSeries = readHlcPlot(attributes, true);
        addHlcPlot(hlcSeries);
      }
    });
  }

  /**
   * Null attributes make readCandleStickPlot use only database defaults and the ref
   * opens|highs|lows|closes.
   */
  public final void addDefaultCandleStickOverlay() {
    addCandleStickOverlay(readCandleStickPlot(null));
  }

  public final void addDefaultCandleStick() {
    addCandleStickPlot(readCandleStickPlot(null));
  }

  /**
   * Splits ref at the first separator and lets findNumericValue pick the series: neither side
   * numeric gives a PairSeries, only the right a SpreadSeries with false, only the left a
   * SpreadSeries with true, and both a DualLineSeries. For example, upper|lower where only lower
   * resolves gives SpreadSeries(params, upper, lower, false).
   */
  public final void addRangePlot(Attributes attributes) {
    Annotation areaPlotParameters = readAreaParameters(attributes);
    String ref = attributes.getValue("ref");
    // Only the first separator splits, so a|b|c gives a and b|c. A missing ref throws
    // NullPointerException here.
    int index = ref.indexOf("|");

    if (index >= 0) {
      String leftName = ref.substring(0, index);
      String rightName = ref.substring(index + 1);
      Double leftValue = findNumericValue(leftName);
      if (leftValue == null) {
        Double rightValue = findNumericValue(rightName);
        if (rightValue == null) {
          addPlainPlot(new PairSeries(areaPlotParameters, leftName, rightName));
        } else {
          addSpreadPlot(new SpreadSeries(areaPlotParameters, leftName, rightName, false));
        }
      } else {
        Double rightValue = findNumericValue(rightName);
        if (rightValue == null) {
          addSpreadPlot(new SpreadSeries(areaPlotParameters, leftName, rightName, true));
        } else {
          addDualPlot(new DualLineSeries(areaPlotParameters, leftName, rightName));
        }
      }
    } else {
      // Without a separator no lookup is made, and the second name is null.
      addPlainPlot(new PairSeries(areaPlotParameters, ref, null));
    }
  }

  /**
   * Study-aware barp handler: bars and their colors are handled only while getChartStudy returns a
   * study, and the study lets a zero value reference become its neutral value.
   */
  public final void bindBarPlot(Element stl) {
    Element barp = stl.getChild("barp");
    barp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        StudyProperty cs = getChartStudy();
        if (cs != null) {
          BarSeries barSeries = readBarPlot(cs, attributes);
          // readBarPlot returns null when the neutral value is NaN, and such bars are dropped.
          if (barSeries != null) {
            addBarSeries(barSeries);
          }
        }
      }
    });
    Element cfls = barp.getChild("cfls");
    Element clr = cfls.getChild("clr");
    clr.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        StudyProperty cs = getChartStudy();
        if (cs != null) {
          String rgba = attributes.getValue("rgba");
          int color = ColorUtils.parseArgb(rgba);
          String label = attributes.getValue("nam");
          addBarColor(color, label);
        }
      }
    });
  }

  /**
   * Builds the line from attributes without a forced width and passes it on under its ref.
   */
  public final void addReferencedLine(Attributes attributes) {
    LinePlotParameters parameters = readLinePlot(attributes, null);
    String ref = attributes.getValue("ref");
    addLineRef(new LinePlot(parameters, ref));
  }

  public final void addLineWithFlag(Attributes attributes) {
    LinePlotParameters lineFromPlot = readLinePlot(attributes, null);
    // Forces visibility on, whatever the attributes say, before the line is passed on.
    lineFromPlot.setVisible(true);
    String ref = attributes.getValue("ref");
    LinePlot linePlot = new LinePlot(lineFromPlot, ref);
    addLineRef(linePlot);
  }

  public final PlotSeries readStudy(Attributes attributes) {
    String stId = attributes.getValue("id");
    NDChartField field = null;
    // id is optional: if it is absent the id is null, and if it is malformed NumberFormatException
    // is thrown.
    Integer id = stId != null ? Integer.valueOf(Integer.parseInt(stId)) : null;
    String instrument = attributes.getValue("instr");
    String code = attributes.getValue("cd");
    // ovl and fld are read through XmlAttributes.getAttributeOr, with false and b as second
    // arguments; the null checks still guard a null result.
    String stOverlay = XmlAttributes.getAttributeOr(attributes, "ovl", "false");
    boolean overlay = stOverlay != null ? Boolean.parseBoolean(stOverlay) : false;
    String stField = XmlAttributes.getAttributeOr(attributes, "fld", "b");
    // fld is compared case-insensitively with the names of ASK, BID and LAST, in that order; the
    // first match is kept, and no match throws IllegalArgumentException.
    if (stField != null) {
      field = NDChartField.ASK;
      if (!stField.equalsIgnoreCase(field.getName())) {
        field = NDChartField.BID;
        if (!stField.equalsIgnoreCase(field.getName())) {
          field = NDChartField.LAST;
          if (!stField.equalsIgnoreCase(field.getName())) {
            throw new IllegalArgumentException("Unknown field '" + stField + "'.");
          }
        }
      }
    }
    return createStudy(id, instrument, code, overlay, field, XmlAttributes.getAttribute(attributes, "nam"));
  }

  /**
   * Heikin Ashi and Renko codes get their dedicated series only when findStudyProperty knows the
   * code, otherwise a plain PlotSeries. CHART gives a plain PlotSeries, and any other code returns
   * null, which bindChart still passes to addStudy. A null code throws NullPointerException at the
   * first equals.
   */
  public final PlotSeries createStudy(Integer id, String instrument, String code, boolean overlay,
      NDChartField field, String name) {
    PlotSeries series;
    if (code.equals(HeikinAshiProperty.STUDY_CODE)) {
      StudyProperty studyProperty = findStudyProperty(code);
      series = studyProperty == null ? new PlotSeries(id, code, instrument, overlay, field, name)
          : new HeikinAshiStudy(id, code, studyProperty, instrument, overlay, field, name);
    } else if (code.equals(RenkoProperty.STUDY_CODE)) {
      StudyProperty studyProperty = findStudyProperty(code);
      series = studyProperty == null ? new PlotSeries(id, code, instrument, overlay, field, name)
          : new RenkoChart(id, code, studyProperty, instrument, overlay, field, name);
    } else {
      series = code.equals("CHART") ? new PlotSeries(id, code, instrument, overlay, field, name) : null;
    }
    return series;
  }

  public final BarSeries readBarPlot(StudyProperty studyProperty, Attributes attributes) {
    Shape barPlotParameters = chartDatabase.getDefaultBarPlotParameters();
    String stVis = attributes.getValue("vis");
    boolean filled;
    float width;
    float height;

    // With no database defaults, vis, sw and bw are not read at all, and the shape is zero-sized
    // and unfilled.
    if (barPlotParameters != null) {
      filled = barPlotParameters.isClosed();
      if (stVis != null) {
        filled = Boolean.parseBoolean(stVis);
      }
      String stSw = attributes.getValue("sw");
      width = barPlotParameters.getWidth();
      if (stSw != null) {
        width = Float.parseFloat(stSw);
      }
      String stBw = attributes.getValue("bw");
      height = barPlotParameters.getHeight();
      if (stBw != null) {
        height = Float.parseFloat(stBw);
      }
    } else {
      width = 0.0f;
      height = 0.0f;
      filled = false;
    }
    //values and reference
    String ref = attributes.getValue("ref");
    String reference;
    String valueRef;
    // Example: hist|zero gives reference hist and valueRef zero, while plain hist gives hist for
    // both. A missing ref throws NullPointerException.
    int index = ref.indexOf("|");
    if (index != -1) {
      reference = ref.substring(0, index);
      valueRef = ref.substring(index + 1);
    } else {
      // without a separator the whole reference is also compared against "zero"
      reference = ref;
      valueRef = ref;
    }
    Shape barfill = new Shape(width, height, filled);
    // The neutral value is used only when a study is given, so bindBarPlotBasic, which passes
    // null, always gets a null base.
    if (studyProperty != null && "zero".equals(valueRef)) {
      double zero = studyProperty.getDefaultNeutralValue();
      return !Double.isNaN(zero) ? new BarSeries(barfill, reference, zero) : null;
    }
    return new BarSeries(barfill, reference, null);
  }

  /**
   * Study-free barp handler used by bindChart: every barp becomes a bar with no base value and is
   * always passed to addBarPlot.
   */
  public final void bindBarPlotBasic(Element stl) {
    Element barp = stl.getChild("barp");
    barp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        BarSeries barSeries = readBarPlot(null, attributes);
        addBarPlot(barSeries);
      }
    });
  }


  /**
   * patp elements become band plots styled by readPatternPlot.
   */
  public final void bindPatternPlot(Element stl) {
    Element patp = stl.getChild("patp");
    patp.setStartElementListener(new StartElementListener() {
      @Override
      public void start(Attributes attributes) {
        BandPlot bandPlot = readPatternPlot(attributes);
        addPatternPlot(bandPlot);
      }
    });
  }

  public final void addSeriesPlot(Attributes attributes) {
    String ref = attributes.getValue("ref");
    StudyProperty cs = getChartStudy();
    Double value = findNumericValue(ref);
    Float width = null;
    if (cs != null) {
      StudySeriesProperty studySeriesProperty = cs.getOutputSeriesProperty(ref);
      // Series drawn as signs get a forced width of 0, which overrides any sw attribute inside
      // readLinePlot.
      if (studySeriesProperty != null && studySeriesProperty.getDrawType() == DrawType.DRAW_SIGN) {
        width = 0.0f;
      }
    }
    LinePlotParameters parameters = readLinePlot(attributes, width);
    // A ref with no numeric value becomes a hidden LinePlot, and one with a value becomes a
    // LineSeries.
    if (value == null) {
      LinePlot linePlot = new LinePlot(parameters, ref);
      addHiddenLineRef(linePlot);
    } else {
      LineSeries line = new LineSeries(parameters, ref);
      addSeriesLine(line);
    }
  }

  /**
   * Only visibility is carried over: it starts from isEnabled on the database area defaults and is
   * overridden by vis. The defaults are dereferenced without a check, so they must be present.
   */
  public final Annotation readAreaParameters(Attributes attributes) {
    Annotation areaPlotParameters = chartDatabase.getDefaultAreaPlotParameters();
    String stVis = attributes.getValue("vis");
    boolean visible = areaPlotParameters.isEnabled();

    if (stVis != null) {
      visible = Boolean.parseBoolean(stVis);
    }

    return new Annotation(visible);
  }

  /**
   * Each field starts from a getter of the default pattern SeriesStyle and is replaced when its
   * attribute is present: vis over isDashed() for visible, sw over getAlpha() for opacity, cfl
   * over getWidth() for the fill color, and stk over getDashIndex() for the stroke color.
   */
  public final BandPlot readPatternPlot(Attributes attributes) {
    SeriesStyle bandDefaults = chartDatabase.getDefaultPatternPlotParameters();

    String cfl = attributes.getValue("cfl");
    String stk = attributes.getValue("stk");
    String stVis = attributes.getValue("vis");
    boolean visible;
    float opacity;
    int fillColor;
    Integer strokeColor;
    visible = bandDefaults.isDashed();
    if (stVis != null) {
      visible = Boolean.parseBoolean(stVis);
    }
    String stSw = attributes.getValue("sw");
    opacity = bandDefaults.getAlpha();
    if (stSw != null) {
      opacity = Float.parseFloat(stSw);
    }
    //cfl
    fillColor = bandDefaults.getWidth();
    if (cfl != null) {
      fillColor = ColorUtils.parseArgb(cfl);
    }
    //stk
    strokeColor = bandDefaults.getDashIndex();
    if (stk != null) {
      int stkInt = ColorUtils.parseArgb(stk);
      strokeColor = stkInt;
    }
    SeriesStyle bandParameters = new SeriesStyle(fillColor, strokeColor, opacity, visible);

    String ref = attributes.getValue("ref");
    BandPlot bandPlot = new BandPlot(bandParameters, ref);

    return bandPlot;
  }

  public final LinePlotParameters readLinePlot(Attributes attributes, Float forceLineWidth) {
    LinePlotParameters plotParameters = chartDatabase.getDefaultLinePlotParameters();
    String stSw = attributes.getValue("sw");
    String customLabel = attributes.getValue("ls");
    String stVis = attributes.getValue("vis");
    String cfl = attributes.getValue("cfl");
    Boolean smooth = null;
    Float lineWidth = null;
    String label = null;
    Integer color = null;

    boolean applyBrush = false;

    if (plotParameters != null) {
      smooth = plotParameters.isSmooth();
      lineWidth = plotParameters.getThickness();
      label = plotParameters.getLabel();
      color = plotParameters.getColor();
    }

    // A forced width wins over sw, which is read only when forceLineWidth is null. Example:
    // addSeriesPlot passing 0 for a sign series ignores sw=2.
    if (forceLineWidth == null) {
      if (stSw != null) {
        lineWidth = Float.parseFloat(stSw);
      }
    } else {
      lineWidth = forceLineWidth;
    }
    if (customLabel != null) {
      label = customLabel;
    }
    // vis sets the smooth flag passed to LinePlotParameters.
    if (stVis != null) {
      smooth = Boolean.parseBoolean(stVis);
    }
    // Any cfl, even an empty one, marks the result filled, but only a non-empty cfl replaces the
    // color; so cfl="" gives a filled line that keeps the default color.
    if (cfl != null) {
      applyBrush = true;

    }
    if (cfl != null && !"".equals(cfl)) {
      color = ColorUtils.parseArgb(cfl);
    }
    LinePlotParameters parameters = new LinePlotParameters(lineWidth, label, smooth,
        color != null ? color : ColorUtils.parseArgb("64646464"));
    if (applyBrush) {
      parameters.setFilled(true);
    }
    return parameters;
  }

  /**
   * candle picks the CHLC defaults and a ChlcSeries; otherwise the HLC defaults and an HlcSeries
   * are used. The defaults supply the flag, three colors and width, which vis, dstk, ustk, cstk
   * and sw override one by one.
   */
  public final HlcSeries readHlcPlot(Attributes attributes, boolean candle) {
    BaseStyle hlcPlotParameters;
    if (candle) {
      hlcPlotParameters = chartDatabase.getDefaultCHLCPlotParameters();
    } else {
      hlcPlotParameters = chartDatabase.getDefaultHLCPlotParameters();
    }

    String stVis = attributes.getValue("vis");
    String dstk = attributes.getValue("dstk");
    String ustk = attributes.getValue("ustk");
    String cstk = attributes.getValue("cstk");
    String stSw = attributes.getValue("sw");
    String ref = attributes.getValue("ref");

    Boolean filled = null;
    Integer dstkInt = null;
    Integer ustkInt = null;
    Integer cstkInt = null;
    Float lineWidth = null;

    if (hlcPlotParameters != null) {
      filled = hlcPlotParameters.isDashed();
      dstkInt = hlcPlotParameters.getLineColor();
      ustkInt = hlcPlotParameters.getFillColor();
      cstkInt = hlcPlotParameters.getTextColor();
      lineWidth = hlcPlotParameters.getLineWidth();
    }

    if (stVis != null) {
      filled = Boolean.parseBoolean(stVis);
    }
    if (dstk != null) {
      dstkInt = ColorUtils.parseArgb(dstk);
    }
    if (ustk != null) {
      ustkInt = ColorUtils.parseArgb(ustk);
    }
    if (cstk != null) {
      cstkInt = ColorUtils.parseArgb(cstk);
    }
    if (stSw != null) {
      lineWidth = Float.parseFloat(stSw);
    }

    // The ref needs at least two '|' separators, otherwise substring throws
    // StringIndexOutOfBoundsException. For example, "a|b|c|d" gives "a", "b", "c" and "d".
    int index = ref.indexOf("|");
    String valRef = ref.substring(0, index);

    int newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String suplyRef = ref.substring(newIndex, index);

    // the third reference ends at its next separator, the fourth starts after that separator
    newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String demandRef = index >= 0 ? ref.substring(newIndex, index) : ref.substring(newIndex);
    // The search restarts from newIndex instead of reusing index; with four parts both find the
    // third separator, so stockRef starts just after it.
    String stockRef = ref.substring(ref.indexOf("|", newIndex) + 1);

    BaseStyle parameters = new BaseStyle(dstkInt, ustkInt, cstkInt, lineWidth, filled);

    if (candle) {
      return new ChlcSeries(parameters, valRef, suplyRef, demandRef, stockRef);
    } else {
      return new HlcSeries(parameters, valRef, suplyRef, demandRef, stockRef);
    }
  }

  /**
   * Uses the same merge as readHlcPlot plus an extra ostk color; postion true selects the COHLC
   * defaults and a CohlcChart.
   */
  public final ChartStudyDefinition readOhlcPlot(Attributes attributes, boolean postion) {
    ExtendedStyle ohlcPlotParameters;
    if (postion) {
      ohlcPlotParameters = chartDatabase.getDefaultCOHLCPlotParameters();
    } else {
      ohlcPlotParameters = chartDatabase.getDefaultOHLCPlotParameters();
    }

    String stVis = attributes.getValue("vis");
    String ostk = attributes.getValue("ostk");
    String dstk = attributes.getValue("dstk");
    String ustk = attributes.getValue("ustk");
    String cstk = attributes.getValue("cstk");
    String stSw = attributes.getValue("sw");
    String ref = attributes.getValue("ref");

    Boolean filled = null;
    Integer ostkInt = null;
    Integer dstkInt = null;
    Integer ustkInt = null;
    Integer cstkInt = null;
    Float strokeWidth = null;

    if (ohlcPlotParameters != null) {
      filled = ohlcPlotParameters.isDashed();
      ostkInt = ohlcPlotParameters.getOutlineColor();
      dstkInt = ohlcPlotParameters.getLineColor();
      ustkInt = ohlcPlotParameters.getFillColor();
      cstkInt = ohlcPlotParameters.getTextColor();
      strokeWidth = ohlcPlotParameters.getLineWidth();
    }

    if (stVis != null) {
      filled = Boolean.parseBoolean(stVis);
    }
    if (ostk != null) {
      ostkInt = ColorUtils.parseArgb(ostk);
    }
    if (dstk != null) {
      dstkInt = ColorUtils.parseArgb(dstk);
    }
    if (ustk != null) {
      ustkInt = ColorUtils.parseArgb(ustk);
    }
    if (cstk != null) {
      cstkInt = ColorUtils.parseArgb(cstk);
    }
    if (stSw != null) {
      strokeWidth = Float.parseFloat(stSw);
    }

    // ref must hold at least three separators or substring throws. Example:
    // opens|highs|lows|closes has separators at 5, 11 and 16, giving opens, highs, lows, and
    // closes from index 17.
    int index = ref.indexOf("|");
    String openRef = ref.substring(0, index);

    int newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String highRef = ref.substring(newIndex, index);

    newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String lowRef = ref.substring(newIndex, index);

    newIndex = index + 1;
    // Everything after the third separator becomes the close ref, including any further
    // separators.
    String closeRef = ref.substring(newIndex);

    ExtendedStyle parameters = new ExtendedStyle(ostkInt, dstkInt, ustkInt, cstkInt, strokeWidth,
        filled);

    if (postion) {
      return new CohlcChart(parameters, openRef, highRef, lowRef, closeRef);
    } else {
      return new ChartStudyDefinition(parameters, openRef, highRef, lowRef, closeRef);
    }
  }

  /**
   * Parses exactly like readCandleStickPlot and differs only in returning a
   * HollowCandleStickSeries.
   */
  public final HollowCandleStickSeries readCandleStickPlotV2(Attributes attributes) {
    StyleOverride csPlotParameters = chartDatabase.getDefaultCandleStickPlotParameters();

    String stVis = null;
    String stSw = null;
    String stk = null;
    String ucfl = null;
    String dcfl = null;
    String bw = null;
    String ref = "opens|highs|lows|closes";

    // Null attributes keep every override null and keep the default ref; with attributes, a
    // missing ref replaces the default with null, and the split below then throws.
    if (attributes != null) {
      stVis = attributes.getValue("vis");
      stSw = attributes.getValue("sw");
      stk = attributes.getValue("stk");
      ucfl = attributes.getValue("ucfl");
      dcfl = attributes.getValue("dcfl");
      bw = attributes.getValue("bw");
      ref = attributes.getValue("ref");
    }

    Boolean visible = null;
    Integer color = null;
    Float thickness = null;
    Integer colorFalling = null;
    Integer colorRising = null;
    Float alpha = null;

    if (csPlotParameters != null) {
      visible = csPlotParameters.isVisible();
      color = csPlotParameters.getColor();
      thickness = csPlotParameters.getThickness();
      colorFalling = csPlotParameters.getFillColor();
      colorRising = csPlotParameters.getStrokeColor();
      alpha = csPlotParameters.getAlpha();
    }

    if (stVis != null) {
      visible = Boolean.parseBoolean(stVis);
    }
    if (stk != null) {
      color = ColorUtils.parseArgb(stk);
    }
    if (stSw != null) {
      thickness = Float.parseFloat(stSw);
    }
    // ucfl overrides the getFillColor default and dcfl overrides the getStrokeColor default; they
    // are stored as colorFalling and colorRising.
    if (ucfl != null) {
      colorFalling = ColorUtils.parseArgb(ucfl);
    }
    if (dcfl != null) {
      colorRising = ColorUtils.parseArgb(dcfl);
    }
    if (bw != null) {
      alpha = Float.parseFloat(bw);
    }

    int index = ref.indexOf("|");
    String openRef = ref.substring(0, index);

    int newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String highRef = ref.substring(newIndex, index);

    newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String lowRef = ref.substring(newIndex, index);

    newIndex = index + 1;
    String closeRef = ref.substring(newIndex);

    StyleOverride csStyle = new StyleOverride(thickness, color, colorFalling,
        colorRising, alpha, visible);

    return new HollowCandleStickSeries(csStyle, openRef, highRef, lowRef, closeRef);
  }

  /**
   * Builds a candlestick style from the database candlestick defaults overridden by vis, stk, sw,
   * ucfl, dcfl and bw, where bw feeds alpha, then splits ref into open, high, low and close refs
   * the same way readOhlcPlot does.
   */
  public final CandleStickSeries readCandleStickPlot(Attributes attributes) {
    StyleOverride csPlotParameters = chartDatabase.getDefaultCandleStickPlotParameters();

    String stVis = null;
    String stSw = null;
    String stk = null;
    String ucfl = null;
    String dcfl = null;
    String bw = null;
    String ref = "opens|highs|lows|closes";

    if (attributes != null) {
      stVis = attributes.getValue("vis");
      stSw = attributes.getValue("sw");
      stk = attributes.getValue("stk");
      ucfl = attributes.getValue("ucfl");
      dcfl = attributes.getValue("dcfl");
      bw = attributes.getValue("bw");
      ref = attributes.getValue("ref");
    }

    Boolean visible = null;
    Integer color = null;
    Float thickness = null;
    Integer colorFalling = null;
    Integer colorRising = null;
    Float alpha = null;

    if (csPlotParameters != null) {
      visible = csPlotParameters.isVisible();
      color = csPlotParameters.getColor();
      thickness = csPlotParameters.getThickness();
      colorFalling = csPlotParameters.getFillColor();
      colorRising = csPlotParameters.getStrokeColor();
      alpha = csPlotParameters.getAlpha();
    }

    if (stVis != null) {
      visible = Boolean.parseBoolean(stVis);
    }
    if (stk != null) {
      color = ColorUtils.parseArgb(stk);
    }
    if (stSw != null) {
      thickness = Float.parseFloat(stSw);
    }
    if (ucfl != null) {
      colorFalling = ColorUtils.parseArgb(ucfl);
    }
    if (dcfl != null) {
      colorRising = ColorUtils.parseArgb(dcfl);
    }
    if (bw != null) {
      alpha = Float.parseFloat(bw);
    }

    // The default ref splits into opens, highs, lows and closes; a ref with fewer than three
    // separators throws StringIndexOutOfBoundsException.
    int index = ref.indexOf("|");
    String openRef = ref.substring(0, index);

    int newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String highRef = ref.substring(newIndex, index);

    newIndex = index + 1;
    index = ref.indexOf("|", newIndex);
    String lowRef = ref.substring(newIndex, index);

    newIndex = index + 1;
    String closeRef = ref.substring(newIndex);

    StyleOverride csStyle = new StyleOverride(thickness, color, colorFalling,
        colorRising, alpha, visible);

    return new CandleStickSeries(csStyle, openRef, highRef, lowRef, closeRef);
  }

  public final MarkerStyleSpec readCirclePlot(Attributes attributes) {
    String cfl = attributes.getValue("cfl");
    String stk = attributes.getValue("stk");
    String w = attributes.getValue("w");
    String h = attributes.getValue("h");
    String name = attributes.getValue("nam");
    // The default line parameters are dereferenced without a check, so they must be present.
    Series lineSymbol = chartDatabase.getDefaultLinePlotParameters().getFirstSeries();
    MarkerStyleSpec parameters;
    // When the default first series is a marker, its index, group index and size seed the fill,
    // stroke, width and height values, which cfl, stk, w and h then override.
    if (lineSymbol instanceof MarkerStyleSpec) {
      int fillBrush;
      int strokeBrush;
      float width;
      float symbolWidth;
      MarkerStyleSpec symbol = (MarkerStyleSpec) lineSymbol;
      int index = symbol.getIndex();
      fillBrush = index;
      if (cfl != null) {
        fillBrush = ColorUtils.parseArgb(cfl);
      }

      index = symbol.getGroupIndex();
      strokeBrush = index;
      if (stk != null) {
        strokeBrush = ColorUtils.parseArgb(stk);
      }

      width = symbol.getSize();
      if (w != null) {
        width = Float.parseFloat(w);
      }
      symbolWidth = symbol.getSize();
      if (h != null) {
        symbolWidth = Float.parseFloat(h);
      }
      // The marker size is the smaller of width and height. Example: w=6 and h=4 give 4; with
      // neither attribute, both equal the default size.
      symbolWidth = Math.min(width, symbolWidth);
      parameters = new MarkerStyleSpec(fillBrush, strokeBrush, symbolWidth, name);
    } else {
      int fillBrush;
      int strokeBrush;
      float width;
      float symbolWidth;
      // Without a default marker, every attribute is parsed directly, so w and h must be present;
      // Float.parseFloat throws NullPointerException on a missing one.
      fillBrush = ColorUtils.parseArgb(cfl);

      strokeBrush = ColorUtils.parseArgb(stk);

      width = Float.parseFloat(w);

      symbolWidth = Float.parseFloat(h);

      symbolWidth = Math.min(width, symbolWidth);
      parameters = new MarkerStyleSpec(fillBrush, strokeBrush, symbolWidth, name);
    }

    return parameters;
  }

  /**
   * Collects, in parameter order, every value of every ObjectSet domain among the candlestick
   * pattern study's parameters; it returns null rather than an empty list when the repository has
   * no such study.
   */
  public final List<CandleStickAlgo> listCandleStickAlgos() {
    StudyProperty studyProperty = StudiesRepository.getInstance().getStudyProperty(CandleStickPatternProperty.STUDY_CODE);
    List<CandleStickAlgo> list = new ArrayList<CandleStickAlgo>();
    if (studyProperty == null) {
      return null;
    }
    StudyParameterProperty[] parameters = studyProperty.getParametersProperties();
    for (int i = 0; i < parameters.length; i++) {
      StudyParameterProperty parameter = parameters[i];
      Domain domain = parameter.getDomain();

      if (domain instanceof ObjectSet) {
        // The values array is cast to CandleStickAlgo[], so any other runtime array type throws
        // ClassCastException.
        CandleStickAlgo[] algos = (CandleStickAlgo[]) ((ObjectSet) domain).getValues();
        for (int j = 0; j < algos.length; j++) {
          list.add(algos[j]);
        }
      }
    }
    return list;
  }
}
