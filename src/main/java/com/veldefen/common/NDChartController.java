/*
 * The host drives a loaded chart through this contract. Time scale and chart type changes are
 * asynchronous and report through listeners that get a before call and an after call. Adding and
 * removing overlays are also asynchronous. Lines, Fibonacci lines, studies, overlays and trading
 * objects share a start, select, finish cycle for their editing UI, with select returning a
 * boolean. Each list getter reports the objects of one kind on the chart.
 */
package com.veldefen.common;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.List;

/**
 * What the host can do with a loaded chart view: time scale, chart type, studies, lines, overlays, analyses,
 * volume, crosshair, and the chart as XML.
 */
public interface NDChartController {

    /**
     * Returns before the change is done; the listener gets the old and new time scale in both
     * callbacks, and the after callback also receives an Exception parameter.
     */
    void changeInstrumentTimeScaleAsync(int newTimeScale, NDChartInstrumentTimeScaleChangedListener listener);

    int getTimeScale();

    void changeInstrumentChartTypeAsync(NDChartType newType, NDChartInstrumentChangeTypeListener typeListener);

    NDChartType getChartType();

    void setRoundVolumeType(int roundVolumeType);

    int getRoundVolumeType();

    void addStudyObject(NDChartStudyObject studyObject);

    void editStudyUI(NDChartStudyObject studyObject);

    boolean selectStudy(NDChartStudyObject object);

    void showDialogToAddStudy();

    void finishEditingStudy();

    List<NDChartStudyObject> getStudiesOnChart();

    void addOverlayInstrumentAsync(NDChartInstrument instrument);

    void removeOverlayInstrumentAsync(NDChartInstrument instrument);

    void startEditingOverlayInstrument(NDChartInstrument instrument);

    boolean selectOverlayObject(NDChartOverlayObject overlayObject);

    void finishEditingOverlayObject();

    List<NDChartOverlayObject> getOverlayInstrumentsOnChart();

    void startAddingLineUI();

    void startEditingLineUI(NDChartTrendLineObject object);

    boolean selectLine(NDChartTrendLineObject object);

    void finishEditingLine();

    List<NDChartTrendLineObject> getTrendlinesOnChart();

    void startAddingFibonacciLineUI();

    void startEditingFibonacciUI(NDChartFibonacciObject object);

    boolean selectFibonacciLine(NDChartFibonacciObject lineObject);

    List<NDChartFibonacciObject> getFibonacciLinesOnChart();

    /**
     * Takes the common base type, so one call removes any NDChartObject subtype, such as a
     * Fibonacci line or an analysis.
     */
    void deleteChartObject(NDChartObject object);

    void deleteAllChartItems();

    void addAnalysis(NDChartAnalysisObject object);

    /**
     * Latest analyses are addressed by time frame, not by object as in addAnalysis.
     */
    void addLastAnalysis(NDChartAnalysisTimeFrame timeframe);

    void removeLastAnalysis(NDChartAnalysisTimeFrame timeframe);

    boolean selectAnalysis(NDChartAnalysisObject object);

    boolean showAnalysisStoryUI(NDChartAnalysisObject object);

    void startAddingAnalysisUI();

    void refreshAnalyses();

    void setAnalysesLanguage(String language);

    List<NDChartAnalysisObject> getDisplayedAnalyses();

    void showVolume();

    void hideVolume();

    void showCrossHair();

    void hideCrossHair();

    boolean isCrossHairVisible();

    void fitChartVertically();

    void goToLastBar();

    Bitmap exportToImageWithSize(int width, int height);

    /**
     * The declared IOException is checked, so every caller must catch or rethrow it.
     */
    String writeChartAsXML() throws IllegalArgumentException, IllegalStateException, IOException;
}
