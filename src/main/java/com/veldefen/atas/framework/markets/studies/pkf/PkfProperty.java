/*
 * Describes the study to the framework: its code, three input parameters with defaults and allowed
 * values, the chart's highs, lows and closes as inputs, and the %K and %D outputs with colour and
 * line style. One shared instance is built lazily through a holder class, which passes these lists
 * to the private constructor. The parameter and series name constants are the keys PkfSettings
 * uses to read and write its maps, so renaming one changes what a settings map must contain.
 */
package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class PkfProperty extends StudyProperty {

  /**
   * The nested holder builds the single instance on first use. Creating it initialises PkfProperty
   * first, so STUDY_CODE is already set when the constructor reads it.
   */
  public static class SingletonHolder {

    public static final PkfProperty INSTANCE = new PkfProperty();

  }

  public static final String INPUT_PARAMETER_PERIOD = "period";

  public static final String INPUT_PARAMETER_SMA_ALGO = "smaAlgo";

  public static final String INPUT_PARAMETER_SMA_PERIOD = "smaPeriod";

  public static final String INPUT_SERIES_CLOSES = "closes";

  public static final String INPUT_SERIES_HIGHS = "highs";

  public static final String INPUT_SERIES_LOWS = "lows";

  public static final List<StudyParameterProperty <?>> buildInputParameters() {
    final List<StudyParameterProperty <?>> inputParameters = new ArrayList <StudyParameterProperty <?>>(3);

    // Each property's index is the list size at insertion, so this order fixes indices 0, 1 and 2;
    // period defaults to 14 and the smoothing period to 3.
    inputParameters.add(new StudyParameterProperty <Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(1, 5541, 1)));
    inputParameters.add(new StudyParameterProperty <Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SMA_PERIOD, 3, new IntegerRange(1, 5541, 1)));
    // The smoothing method defaults to SMA and is limited to the five listed moving averages, the
    // same names PkfAlgo's constructor registers.
    inputParameters.add(new StudyParameterProperty <MvgAlgo>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SMA_ALGO, IndicatorAlgo.SMA, new ObjectSet <MvgAlgo>(new MvgAlgo[] { IndicatorAlgo.SMA, IndicatorAlgo.EMA, IndicatorAlgo.TMA, IndicatorAlgo.WMA, IndicatorAlgo.WSMA })));
    return inputParameters;

  }

  public static final List<StudySeriesProperty> buildInputSeriesProperties() {
    final List<StudySeriesProperty> inputSeriesProperties = new ArrayList <StudySeriesProperty>(3);

    // Inputs are the chart's own output series, looked up by the codes it publishes, in the order
    // highs, lows, closes, matching the argument order of PkfAlgo's compute methods.
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
    inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

    return inputSeriesProperties;

  }

  public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
    final List<StudySeriesProperty> outputSeriesProperties = new ArrayList <StudySeriesProperty>(2);

    // %K takes index 0 and %D index 1, each drawn as a solid line in its own colour; Pkf looks
    // them up by the code constants.
    outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_PERCENT_K, new DrawColor[] { new DrawColor(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
    outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_PERCENT_D, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

    return outputSeriesProperties;

  }

  public static final PkfProperty getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static final String OUTPUT_SERIES_PERCENT_D = "percentD";

  public static final String OUTPUT_SERIES_PERCENT_K = "percentK";

  /**
   * Taken from the algorithm so the property and IndicatorAlgo.PKF share one code; it is computed
   * when the class is initialised, not as a compile-time constant.
   */
  public static final String STUDY_CODE = IndicatorAlgo.PKF.getCode();

  private PkfProperty() {
    super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 50d);
  }

}
