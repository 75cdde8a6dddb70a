/*
 * Opens market-data study interests for a plot series and its dependent studies in dependency
 * order, then closes the handles it queued. The base data comes either straight from the binding's
 * chart or from a study interest, and its output series are registered under the plot series
 * index. Each pass opens every unopened study whose input series are all registered, and registers
 * its outputs under the study id so later studies can use them. The overridable hooks matchSeries,
 * matchStudy, isMultiSeries and getStudyIndex default to true, true, false and null, and decide
 * which extra handles are opened and which are queued for closing.
 */
package app.chart.xml;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

public abstract class ChartStudyBuilder {

    public final MarketDataManager marketData;

    /**
     * Returning true queues the extra multi-series handle to be closed at the end of buildStudies.
     */
    public boolean matchSeries(PlotDataMap source, InterestHandle2 handle) {
        return true;
    }

    public boolean matchStudy(int id, Map<String, StudyValue> params,
                              PlotDataMap source, InterestHandle2 handle) {
        return true;
    }

    public boolean isMultiSeries() {
        return false;
    }

    /**
     * A null result treats the study as unlinked, so it is opened without the listener and always
     * queued for closing.
     */
    public Integer getStudyIndex(int studyId) {
        return null;
    }

    public ChartStudyBuilder(MarketDataManager marketData) {
        this.marketData = marketData;
    }

    public final void buildStudies(
            PlotSeries plotSeries, List<ChartStudy> studies, ChartData2 binding, StudyInterestListener listener)
            throws SAXException, MarketDataException {
        List<InterestHandle2> handles = new ArrayList<InterestHandle2>();
        StudyDataSettings baseSettings = plotSeries.getSettings(binding);
        StudyData<?> baseData;
        // Without settings no interest is opened and the binding's chart is used as is.
        if (baseSettings == null) {
            baseData = binding.getChart();
        } else {
            InterestHandle2 baseHandle = marketData.openStudyInterest(baseSettings, 200, null);
            handles.add(baseHandle);
            baseData = baseHandle.getStudy();
        }
        OutputSeriesMap seriesMap = new OutputSeriesMap();
        // Registered under the plot series index so studies whose inputs name that index can
        // resolve them.
        seriesMap.putAll(plotSeries.getIndex(), baseData);
        int i = 0;
        // Marks studies already opened so later passes skip them while still counting them toward
        // i.
        boolean[] opened = new boolean[studies.size()];
        // Each pass recounts the studies whose inputs are all available.
        while (i < studies.size()) {
            // The loop exits after a pass in which every study finds all of its inputs, or after
            // a pass that opens no new study. An empty list skips it.
            i = 0;
            boolean progress = false;
            // Example with studies [B, A], where A reads the base and B reads A: pass one skips B
            // and opens A (i=1); pass two counts A and opens B (i=2), so the loop ends.
            for (int j = 0; j < studies.size(); j++) {
                if (opened[j]) {
                    i++;
                    continue;
                }
                ChartStudy study = studies.get(j);
                List<LabelEntry> plots = study.getPlots();
                Map<String, Series> series = new HashMap<String, Series>(plots.size());
                boolean valid = true;
                for (int k = 0; k < plots.size(); k++) {
                    // Stops at the first input that cannot be resolved yet.
                    if (valid == false) break;
                    LabelEntry et = plots.get(k);
                    // Lookup is by the entry's value and label; the series is stored under the
                    // entry's name for the settings call.
                    Series serie = seriesMap.getOutputSeries(et.getValue(), et.getLabel());
                    if (serie == null) valid = false;
                    else series.put(et.getName(), serie);
                }
                if (valid) {
                    i++;
                    opened[j] = true;
                    progress = true;
                    Map<String, Object> params = study.getAllValues();
                    StudyDataSettings dataSettings = StudiesRepository.getInstance()
                            .getStudySettings(study.getStudyCode(), params, series);
                    Integer linkedIndex = getStudyIndex(study.getStudyId());
                    // Only linked studies, those with a non-null index, get the listener.
                    StudyInterestListener sl = linkedIndex == null ? null : listener;
                    InterestHandle2 handle2 = marketData.openStudyInterest(dataSettings, 200, sl);
                    if (linkedIndex == null) handles.add(handle2);
                    seriesMap.putAll(study.getStudyId(), handle2.getStudy());
                    if (linkedIndex != null) {
                        PlotDataMap source = study.toChart();
                        Map<String, StudyValue> values = study.getValues();
                        // A linked handle is queued for closing only when matchStudy accepts it;
                        // otherwise it is not closed here.
                        if (matchStudy(linkedIndex, values, source, handle2)) {
                            handles.add(handle2);
                        }
                    }
                    if (isMultiSeries()) {
                        // A second interest with the same settings is opened with the listener,
                        // and its outputs are also registered under the study id.
                        InterestHandle2 h2 = marketData.openStudyInterest(dataSettings, 200, listener);
                        seriesMap.putAll(study.getStudyId(), h2.getStudy());
                        if (matchSeries(study.toChart(), h2)) {
                            handles.add(h2);
                        }
                    }
                }
            }
            // Studies whose inputs never resolve stay unopened, without an error.
            if (!progress) break;
        }
        // Only queued handles are closed, and only after every study that can be opened has been
        // opened.
        for (int i1 = 0; i1 < handles.size(); i1++) {
            handles.get(i1).close();
        }
    }

}
