/*
 * Fills a ChartStudy from the studies repository: parameter defaults become its values, each input
 * series of the study becomes a plot entry, and the application chart database supplies its
 * series. One shared instance is exposed through getInstance. Two checks compare saved study
 * settings with the repository defaults and with a map of series values.
 */
package app.chart.xml;

import com.veldefen.NDChartAPI;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StudySettingsHelper {

    public static final StudySettingsHelper INSTANCE = new StudySettingsHelper();

    public static StudySettingsHelper getInstance() {
        return INSTANCE;
    }

    public final void applyChartDatabase(ChartStudy chartStudy) {
        // The database comes from the NDChartAPI singleton, not from the caller.
        ApplicationChartDatabase chartDb = NDChartAPI.getInstance().getApplicationChartDatabase();
        chartStudy.loadSeries(chartDb);
    }

    public final void applyParameters(ChartStudy chartStudy) {
        String studyCode = chartStudy.getStudyCode();

        Map<String, Object> params = getStudyParameters(studyCode);

        for (Map.Entry<String, Object> param : params.entrySet()) {
            chartStudy.putValue(param.getKey(), param.getValue());
        }
    }

    public void applySettings(ChartStudy chartStudy) {
        // Order: parameters, then input-series plots, then series from the chart database.
        applyParameters(chartStudy);
        applyInputSeries(chartStudy);
        applyChartDatabase(chartStudy);
    }

    public final Map<String, Object> getStudyParameters(String code) {
        // Maps each parameter code of the study to its default value; the code must be known to
        // the repository, and if a parameter code repeats, its last default is kept.
        Map<String, Object> parameters = new HashMap<String, Object>();

        StudiesRepository studiesRepository = StudiesRepository.getInstance();

        StudyProperty studyProperty = studiesRepository.getStudyProperty(code);

        for (StudyParameterProperty parameter : studyProperty.getParametersProperties()) {
            parameters.put(parameter.getCode(), parameter.getDefaultValue());
        }

        return parameters;
    }

    public final ArrayList<LabelEntry> getInputSeriesList(String categoryId) {
        StudiesRepository studiesRepository = StudiesRepository.getInstance();
        StudyProperty studyProperty = studiesRepository.getStudyProperty(categoryId);

        StudySeriesProperty[] inputSeriesPropertyArray = studyProperty.getInputSeriesProperties();
        ArrayList arrayList = new ArrayList();

        // Each input series yields an entry with value 0 whose name and label are both the series
        // code.
        for (StudySeriesProperty property : inputSeriesPropertyArray) {
            String name = property.getCode();
            int value = Integer.valueOf("0");
            String label = property.getCode();
            LabelEntry item = new LabelEntry(value, name, label);
            arrayList.add(item);
        }

        return arrayList;
    }

    public final void applyInputSeries(ChartStudy chartStudy) {
        // Adds one plot for each input series of the study's code.
        ArrayList<LabelEntry> inputSeries = getInputSeriesList(chartStudy.getStudyCode());

        for (LabelEntry entry : inputSeries) {
            chartStudy.addPlot(entry);
        }
    }

    public void updateSeries(int value, String code, String label, ChartStudy chartStudy) {
        // Every plot whose name equals code gets the new value and label; if none match, nothing
        // changes.
        for (LabelEntry entry : chartStudy.getPlots()) {
            if (entry.getName().equals(code)) {
                entry.setValue(value);
                entry.setLabel(label);
            }
        }
    }

    public boolean hasParameterChanges(StudyDataSettings studySettingsKey, String studyCode) {
        Map<String, Object> current = new HashMap<String, Object>();

        Map<String, Object> global = new HashMap<String, Object>();

        Map<String, Object> parameterMap = studySettingsKey.getInputParameters();

        for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
            current.put(entry.getKey(), entry.getValue());
        }

        StudiesRepository studiesRepository = StudiesRepository.getInstance();

        StudyProperty studyProperty = studiesRepository.getStudyProperty(studyCode);

        for (StudyParameterProperty property : studyProperty.getParametersProperties()) {
            global.put(property.getCode(), property.getDefaultValue());
        }

        // Compares whole maps, so a different key set or value counts as a change: defaults
        // {period=14} against saved {period=20}, or against {period=14, shift=0}, both give true.
        if(!global.equals(current)) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasNonZeroSeries(String studyCategoryId, StudyDataSettings studyDataSettings, Map<String, Integer> seriesMap) {
        boolean isNonZeroInputSeries = false;

        Map<String, Series> chartEntry = studyDataSettings.getInputSeries();

        for (Map.Entry<String, Series> series : chartEntry.entrySet()) {
            Series s = series.getValue();

            StudyData<?> data = s.getStudy();

            String studyCode = data.getStudyCode();

            String code = s.getSeriesProperty().getCode();

            // A series of the study itself is looked up by the study code; a series from another
            // study is looked up by the composite of that study's Java string and the series code.
            String stringValue = (studyCode.equals(studyCategoryId) ? data.getStudyCode() : ChartWriterBase.compositeKey(data.getJavaString(), code));

            Integer intValue = seriesMap.get(stringValue);

            // Stops at the first series whose mapped value is not zero.
            if (intValue != 0) {
                isNonZeroInputSeries = true;
                break;
            }
        }
        return isNonZeroInputSeries;
    }

}
