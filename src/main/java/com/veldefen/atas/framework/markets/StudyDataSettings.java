/*
 * Describes one study instance: its property, parameter values and input series, the studies that
 * own those series, and the chart they share. Both constructors check the parameter count and then
 * render two strings. javaString is a call-like expression, and signiature is a compact code. The
 * input studies' own javaString and signiature values are nested inside this study's strings. The
 * id is the instrument symbol, a colon, then javaString. Subclasses supply the input maps and may
 * override the period, neutral value and minimum source points.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.EmptySeries;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class StudyDataSettings {

	/**
	 * This study's own period, mutable and 0 by default; getRequiredPeriod adds it to the periods
	 * of the parent chain.
	 */
	public int period = 0;

	/** Parent study that provides the input series */
	public final StudyData<?> parentStudy;

	/**
	 * Distinct studies that own the input series; empty for parameter-only settings.
	 */
	public final Set<StudyData<?>> sourcesStudies;

	public final ChartData2 chartData;

	public final StudyProperty studyProperty;

	public final String javaString;

	public final String signiature;

	public final String id;

	public StudyDataSettings(final StudyProperty property,
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {

		// Only the counts are checked here; a code missing from either map is caught later by the
		// builders, which throw NullPointerException.
		if (property.getParametersProperties().length != inputParameters.size()
				|| property.getInputSeriesProperties().length != inputSeries
						.size()) {

			throw new IllegalArgumentException(
					"Incorect number of input parameters or series for study: "
							+ property.getStudyCode());
		}

		Map.Entry<StudyData<?>, Set<StudyData<?>>> pair = getInputStudies(inputSeries);

		this.parentStudy = pair.getKey();
		this.sourcesStudies = pair.getValue();

		// parent is null only when inputSeries is empty, which the count check allows for a
		// property without input series; this constructor rejects that case.
		if (this.parentStudy == null) {
			throw new IllegalArgumentException("Parent not established for study: " + property.getStudyCode()); 
		}
				
		// The chart is taken from the parent's settings, so a chain of studies built this way
		// shares the chart of its root.
		this.chartData = this.parentStudy.getSettings().getChartData();
		this.studyProperty = property;
		this.javaString = buildJavaCode(property.getStudyCode(), property,
				inputParameters, inputSeries);
		this.signiature = buildSigniature(property.getStudyCode(), property,
				inputParameters, inputSeries);
		
		// With symbol ABC and javaString SMA(14, Bars().getClose()), the id is ABC:SMA(14,
		// Bars().getClose()); StudyDataCache keys studies by this id.
		id = this.chartData.getInstrument().getSymbol() + ":" + javaString;
	}

	/**
	 * Renders studyCode(args) with the parameters first and then one getter per input series; run
	 * records whether a comma is needed. Strings are quoted, IndicatorAlgo values become
	 * StudyAlgo.code, and other values use toString. Example: code SMA, period 14, and series
	 * close from a study whose javaString is Bars() give SMA(14, Bars().getClose()).
	 */
	private final String buildJavaCode(final String studyCode,
			final StudyProperty properties,
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {

		boolean run = false;
		StringBuilder sb = new StringBuilder();
		sb.append(studyCode);

		sb.append('(');

		// parameters
		StudyParameterProperty<?>[] params = properties.getParametersProperties();

		for (StudyParameterProperty<?> param : params) {

			Object value = inputParameters.get(param.getCode());
			if (value == null) {
				throw new NullPointerException(
						"Missing value for parameter: " + param.getCode()
								+ " of study " + studyCode);
			} else if (run) {
				if (String.class.isInstance(value)) {
					sb.append(',');
					sb.append(' ');
					sb.append("\"");
					sb.append(value);
					sb.append("\"");
				} else if (IndicatorAlgo.class.isInstance(value)) {
					sb.append(',');
					sb.append(" StudyAlgo.");
					sb.append(((IndicatorAlgo) value).getCode());
				} else {
					sb.append(',');
					sb.append(' ');
					sb.append(value);
				}
			} else {
				run = true;
				if (String.class.isInstance(value)) {
					sb.append("\"");
					sb.append(value);
					sb.append("\"");
				} else if (IndicatorAlgo.class.isInstance(value)) {
					sb.append(" StudyAlgo.");
					sb.append(((IndicatorAlgo) value).getCode());
				} else {
					sb.append(value);
				}
			}
		}

		// series
		StudySeriesProperty[] series = properties.getInputSeriesProperties();

		for (StudySeriesProperty seriesProp : series) {

			Series aSeries = inputSeries.get(seriesProp.getCode());
			// The shared EmptySeries instance counts as missing, just as null does.
			if (aSeries == null || aSeries == EmptySeries.INSTANCE) {
				throw new NullPointerException("Missing input series: "
						+ seriesProp.getCode() + " of study " + studyCode);
			} else if (run) {
				sb.append(',');
				sb.append(' ');
				sb.append((aSeries.getStudy().getJavaString()));
				sb.append('.');
				sb.append("get");
				sb.append(getFirstUpperCase(aSeries.getSeriesProperty()
						.getCode()));
				sb.append("()");
			} else {
				run = true;
				sb.append((aSeries.getStudy().getJavaString()));
				sb.append('.');
				sb.append("get");
				sb.append(getFirstUpperCase(aSeries.getSeriesProperty()
						.getCode()));
				sb.append("()");
			}
		}

		sb.append(')');

		return sb.toString();
	}

	/**
	 * Writes studyCode followed directly by the parameters joined with ';', with no separator
	 * after the code. IndicatorAlgo values are written as #code and doubles go through
	 * DecimalFormat. Non-empty input signatures are then added, joined with ',' inside
	 * parentheses. Example: SMA with period 14 over a study signed Bars gives SMA14(Bars).
	 */
	private String buildSigniature(final String studyCode,
			final StudyProperty properties,
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {

		boolean run = false;
		StringBuilder sb = new StringBuilder();
		sb.append(studyCode);

		// parameters
		StudyParameterProperty<?>[] params = properties.getParametersProperties();

		for (StudyParameterProperty<?> param : params) {

			Object value = inputParameters.get(param.getCode());
			if (value == null) {
				throw new NullPointerException(
						"Missing value for parameter: " + param.getCode()
								+ " of study " + studyCode);
			} else if (run) {
				if (IndicatorAlgo.class.isInstance(value)) {
					sb.append(';');
					sb.append('#');
					sb.append(((IndicatorAlgo) value).getCode());
				} else if (Double.class.isInstance(value)) {

					// At most five fraction digits, at least one integer digit, no grouping, and
					// default-locale symbols: 0.123456 becomes 0.12346 and 2.0 becomes 2.
					DecimalFormat df = new DecimalFormat();
					df.setMaximumFractionDigits(5);
					df.setMinimumIntegerDigits(1);
					df.setGroupingUsed(false);

					sb.append(';');
					sb.append(df.format(value));

				} else {
					sb.append(';');
					sb.append(value);
				}
			} else {
				run = true;
				if (IndicatorAlgo.class.isInstance(value)) {
					sb.append('#');
					sb.append(((IndicatorAlgo) value).getCode());

				} else if (Double.class.isInstance(value)) {

					DecimalFormat df = new DecimalFormat();
					df.setMaximumFractionDigits(5);
					df.setMinimumIntegerDigits(1);
					df.setGroupingUsed(false);
					sb.append(df.format(value));

				} else {
					sb.append(value);
				}
			}
		}

		// series
		StudySeriesProperty[] series = properties.getInputSeriesProperties();
		// Reset so the first series signature gets no leading comma, even when parameters were
		// written.
		run = false;
		StringBuilder seriesSignatures = new StringBuilder();

		for (StudySeriesProperty seriesProp : series) {

			Series aSeries = inputSeries.get(seriesProp.getCode());
			if (aSeries == null || aSeries == EmptySeries.INSTANCE) {
				throw new NullPointerException("Missing input series: "
						+ seriesProp.getCode() + " of study " + studyCode);
			} else {
				String siginature = aSeries.getStudy().getSigniature();
				// Input studies with an empty signature are left out; if all of them are empty, no
				// parentheses are added.
				if (siginature.length() > 0) {

					if (run) {
						seriesSignatures.append(',');
						seriesSignatures.append(aSeries.getStudy().getSigniature());
					} else {
						run = true;
						seriesSignatures.append(aSeries.getStudy().getSigniature());
					}
				}
			}
		}

		if (seriesSignatures.length() > 0) {
			sb.append('(');
			sb.append(seriesSignatures);
			sb.append(')');
		}

		return sb.toString();
	}

	/**
	 * Upper-cases only the first character, so close becomes Close; an empty string is returned
	 * unchanged.
	 */
	private String getFirstUpperCase(final String source) {

		if (source.length() == 0) {
			return source;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(Character.toUpperCase(source.charAt(0)));
		for (int index = 1; index < source.length(); index++) {
			sb.append(source.charAt(index));
		}
		return sb.toString();
	}

	// Collects the studies of the input series; the first one found becomes the parent
	private Map.Entry<StudyData<?>, Set<StudyData<?>>> getInputStudies(
			final Map<String, Series> inputSeries) {

		Set<StudyData<?>> sources = new HashSet<>();
		StudyData<?> parent = null;

		for (Series series : inputSeries.values()) {

			final StudyData<?> s = series.getStudy();
			
			// A single input study with an interest count of zero rejects the whole settings.
			if (s.getInterestCount() == 0) {
				throw new IllegalArgumentException("Closed source study: " + s.getStudyCode());
			} else {
				
				// The set drops duplicate studies; the parent is the owner of the first series in
				// the iteration order of the map passed in.
				if (sources.add(series.getStudy()) && parent == null) {
					parent = s;
				}
			}
		}

		return new AbstractMap.SimpleEntry<StudyData<?>, Set<StudyData<?>>>(parent, sources);
	}

	public ChartData2 getChartData() {
		return chartData;
	}

	public String getId() {
		return id;
	}

	public final String getJavaString() {
		return javaString;
	}

	public double getNeutralValue() {
		// Comes from the study property unless a subclass overrides it.
		return studyProperty.getDefaultNeutralValue();
	}

	/**
	 * @return Parent study. <code>Null</code> If there is none.
	 */
	public final StudyData<?> getParentStudy() {
		return parentStudy;
	}

	public int getPeriod() {
		return period;
	}

	public final StudyProperty getProperties() {
		return studyProperty;
	}

	/**
	 * Sums periods up the parent chain: period 5 over a parent with period 10 and no parent of its
	 * own gives 15.
	 */
	public int getRequiredPeriod() {
		StudyData<?> parent = this.getParentStudy();

		if (parent == null) {
			return this.getPeriod();
		} else {
			return this.getPeriod()
					+ parent.getSettings().getRequiredPeriod();
		}
	}

	/**
	 * Code built from the study code, its parameters and the signatures of
	 * its input studies.
	 */
	public String getSigniature() {
		return signiature;
	}

	public final Set<StudyData<?>> getSourcesStudies() {
		return sourcesStudies;
	}

	@Override
	public String toString() {
		return "StudyDataSettings [javaString=" + javaString + "]";
	}

	/**
	 * Creates settings for a study without input series and parent study.
	 * 
	 * @param chartData
	 * @param studyProperty
	 * @param inputParameters
	 */
	public StudyDataSettings(final ChartData2 chartData,
			final StudyProperty studyProperty,
			final Map<String, Object> inputParameters) {

		// For parameter-only settings, a property that declares input series makes buildJavaCode
		// throw NullPointerException for the first one, because an empty series map is passed.
		if (studyProperty.getParametersProperties().length != inputParameters
				.size()) {
			throw new IllegalArgumentException(
					"Incorect number of input parameters or series for study: "
							+ studyProperty.getStudyCode());
		}

		// With no parent, getRequiredPeriod returns just this study's period, and the signature
		// has no parentheses.
		this.parentStudy = null;
		this.sourcesStudies = new HashSet<>();
		this.chartData = chartData;
		this.studyProperty = studyProperty;
		this.javaString = buildJavaCode(studyProperty.getStudyCode(),
				studyProperty, inputParameters, new HashMap<String, Series>());
		this.signiature = buildSigniature(studyProperty.getStudyCode(),
				studyProperty, inputParameters, new HashMap<String, Series>());
		this.id = this.chartData.getInstrument().getSymbol() + ":" + javaString;
	}

	public abstract Map<String, Object> getInputParameters();

	public abstract Map<String, Series> getInputSeries();

	// Default minimum number of source points; subclasses may override
	public int getSourceMinimumPoints() {
		return 1;
	}
}
