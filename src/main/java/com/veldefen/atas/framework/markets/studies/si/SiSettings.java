/*
 * Validates and holds the swing-index inputs: one limit-move double and four price series. Both
 * constructors end in the map-based one, which reads each value from the supplied maps and throws
 * IllegalArgumentException naming the first missing parameter or series. getInputParameters and
 * getInputSeries rebuild new maps from the stored fields under the same keys the constructor
 * reads. As a result, passing those maps back into the constructor produces equivalent settings.
 * getSourceMinimumPoints defers to IndicatorAlgo.SI.
 */
package com.veldefen.atas.framework.markets.studies.si;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds all the settings for the Swing Index Study.
 * <p>Use {@link #getInstance(Map, Map)} to obtain new instances; {@link SiSettings}
 * are <em>not</em> cached!</p>
 */
public class SiSettings extends StudyDataSettings {

	/**
	 * Set once at construction from the limit-move parameter.
	 */
	public final double limitMove;

    public final Series sourceOpens;

    public final Series sourceHighs;

    public final Series sourceLows;

    public final Series sourceCloses;

    /**
     * Factory method to get a new {@link SiSettings} for the given input parameters.
     *
     * @param inputParams the input parameters mapped with their code.
     * @param inputSeries the input series mapped with their code.
     * @return the obtained {@link SiSettings}.
     */
    public static final SiSettings getInstance(Map<String, Object> inputParams, Map<String, Series> inputSeries) {
        // Builds a new object on every call; nothing is cached here.
        return new SiSettings(inputParams, inputSeries);
    }

    /**
     * Builds a new instance of {@link SiSettings} for the given primitive values.
     */
    public SiSettings(double cap, Series open, Series high,Series low,Series close){
		// Packs the primitives into maps under the same keys the map constructor reads, so both
		// paths share one validation. The parameter named cap becomes the limit move.
		this(buildInputParameters(cap), buildInputSeries(open, high, low, close));
	}

    public SiSettings(Map<String, Object> inputParams, Map<String, Series> inputSeries) {
        // The superclass receives the raw maps first; the checks below run only after it returns.
        super(SiProperty.getInstance(), inputParams, inputSeries);

        // Checks run in field order: limit move, then opens, highs, lows and closes. When several
        // inputs are missing, only the first one is reported.
        final Double limitMoveParam = SiProperty.getInstance().<Double>getParameterValue(SiProperty.INPUT_PARAMETER_LIMIT_MOVE, inputParams, Double.class);
        if( limitMoveParam == null ){
            throw new IllegalArgumentException("No value for paramer: "+SiProperty.INPUT_PARAMETER_LIMIT_MOVE+" specified for study: "+SiProperty.getInstance().getStudyCode());
        }
        this.limitMove = limitMoveParam.doubleValue();

        // Series are looked up by their SiProperty codes, so an entry that is present but maps to
        // null counts as missing.
        this.sourceOpens = inputSeries.get(SiProperty.INPUT_SERIES_OPENS);
        if( sourceOpens == null ){
            throw new IllegalArgumentException("No series: "+SiProperty.INPUT_SERIES_OPENS+" specified for study: "+SiProperty.getInstance().getStudyCode());
        }
        
        this.sourceHighs = inputSeries.get(SiProperty.INPUT_SERIES_HIGHS);
        if( sourceHighs == null ){
            throw new IllegalArgumentException("No series: "+SiProperty.INPUT_SERIES_HIGHS+" specified for study: "+SiProperty.getInstance().getStudyCode());
        }
        
        this.sourceLows = inputSeries.get(SiProperty.INPUT_SERIES_LOWS);
        if( sourceLows == null ){
            throw new IllegalArgumentException("No series: "+SiProperty.INPUT_SERIES_LOWS+" specified for study: "+SiProperty.getInstance().getStudyCode());
        }
        
        this.sourceCloses = inputSeries.get(SiProperty.INPUT_SERIES_CLOSES);
        if( sourceCloses == null ){
            throw new IllegalArgumentException("No series: "+SiProperty.INPUT_SERIES_CLOSES+" specified for study: "+SiProperty.getInstance().getStudyCode());
        }

    }

    public final double getLimitMove() {
        return limitMove;
    }

    public final Series getSourceOpens() {
        return sourceOpens;
    }

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new HashMap on each call, so changes a caller makes to it never touch this
        // object's fields.
        return buildInputParameters(limitMove);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses);
    }
    
    @Override
    public int getSourceMinimumPoints() {
      // Passes the limit move as the algorithm's argument when asking for its minimum point count.
      return IndicatorAlgo.SI.getSourceMinimumPoints(limitMove);
    }

    /**
     * Boxes the limit move under the same key the map constructor reads back.
     */
    public static final Map<String, Object> buildInputParameters(double limitMove) {
        final Map<String,Object> inputParams = new HashMap<String,Object>();
        inputParams.put(SiProperty.INPUT_PARAMETER_LIMIT_MOVE, Double.valueOf(limitMove));
        return inputParams;
    }

    /**
     * Stores the series as given, so a null argument is kept and would fail validation if these
     * maps were passed back to the constructor.
     */
    public static final Map<String, Series> buildInputSeries(Series open, Series high, Series low, Series close) {
        final Map<String,Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(SiProperty.INPUT_SERIES_OPENS, open);
        inputSeries.put(SiProperty.INPUT_SERIES_HIGHS, high);
        inputSeries.put(SiProperty.INPUT_SERIES_LOWS, low);
        inputSeries.put(SiProperty.INPUT_SERIES_CLOSES, close);
        return inputSeries;
    }

}//~ END CLASS
