/*
 * Base for a study entry in the chart UI, holding its position, its plot data and an optional
 * name-to-value map; subclasses supply the study data and its XML writing. Label, display name,
 * code and Java name are all read from that study data. Candlestick-pattern studies use the label
 * of their configured algorithm in place of the property label or signature.
 */
package app.chart.studyui;

import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPattern;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

public abstract class BaseStudy {
	public final PlotDataMap study;
	public final int index;
	/**
	 * Set only through setValues and null until then.
	 */
	public HashMap<String, Double> values;
	
	public BaseStudy(int index, PlotDataMap study) {
		this.study = study;
		this.index = index;
	}
	
	public abstract StudyData<?> getPlot();
	
	public static String labelOf(StudyData<?> sd) {
		StudyProperty prop = sd.getProperties();
		String label;
		
		// Candlestick-pattern studies take their label from the configured algorithm in the
		// default locale; the cast relies on such properties belonging to CandleStickPattern data.
		if (prop instanceof CandleStickPatternProperty) {
			label = ((CandleStickPattern) sd).getSettings().getCandleStickAlgo().getLabel(Locale.getDefault());
		} else {
			label = prop.getLabel(Locale.getDefault());
		}
		
		return label;
	}
	
	public final PlotDataMap copyStudy() {
		// Returns the plot data's clone rather than the shared field.
		return study.clone();
	}
	
	public static String signatureOf(StudyData<?> sd) {
		StudyProperty prop = sd.getProperties();
		String signature;
		
		// Uses the same algorithm label as labelOf, so for candlestick studies the display name
		// and label match.
		if (prop instanceof CandleStickPatternProperty) {
			signature = ((CandleStickPattern) sd).getSettings().getCandleStickAlgo().getLabel(Locale.getDefault());
		} else {
			signature = sd.getSigniature();
		}
		
		return signature;
		
	}
	
	public final String getJavaName() {
		StudyData<?> sd = getPlot();
		
		return sd.getJavaString();
	}
	
	public final String getDisplayName() {
		return signatureOf(getPlot());
	}
	
	public abstract void writeXml(XmlSerializer xml, ApplicationChartDatabase db) throws IllegalArgumentException, IllegalStateException, IOException;
	
	public boolean isCandleStick() {
		return isCandleStickProperty(getPlot());
	}
	
	public final boolean isCandleStickProperty(StudyData<?> sd) {
		StudyProperty prop = sd.getProperties();
		if (prop instanceof CandleStickPatternProperty) {
			return true;
		}
		
		return false;
	}
	
	public final String getStudyCode2() {
		return getPlot().getStudyCode();
	}
	
	public final String getLabel2() {
		return labelOf(getPlot());
	}

	public final int getIndex() {
		return index;
	}

	public final PlotDataMap getStudy() {
		return study;
	}
	
	// Keeps "CHART(" but drops its arguments up to the closing parenthesis
	public static String stripChartArguments(String formula) {
		// For example, "A+CHART(x,y)*2" copies "A+", appends "CHART(", jumps to the ")" and copies
		// it with the rest, giving "A+CHART()*2"; each CHART( is handled the same way.
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while(i < formula.length()) {
			if (formula.startsWith("CHART(", i)) {
				sb.append("CHART(");
				i += "CHART(".length();
				i = formula.indexOf(")", i);
			}
			
			sb.append(formula.charAt(i));
			i++;
		}
		
		return sb.toString();
	}

	public HashMap<String, Double> getValues() {
		return values;
	}

	public void setValues(HashMap<String, Double> goodValues) {
		values = goodValues;
	}


}
