/*
 * Builds study calculations that depend on other studies. buildCache walks the dependency graph
 * from the root study. It fills a StudyOutputStore with each input series, either computed by the
 * subclass or produced by an intermediate study that gets its own interest. buildSettings then
 * maps the root's inputs onto the stored series. calculate opens a live interest from those
 * settings, while fetchSettings only returns them. The store must be built before buildSettings or
 * calculateWithCache is called on it.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public abstract class StudyLoader {

    public final MarketDataManager provider;

    public StudyLoader(MarketDataManager provider) {
        this.provider = provider;
    }

    /**
     * The store is closed if opening the root interest fails; otherwise its input interests stay
     * open to feed the returned handle.
     */
    public final InterestHandle2 calculate(ChartData2 chart, StudyData<?> root, StudyInterestListener listener) throws MarketDataException {
        StudyOutputStore store = buildCache(chart, root);
        try {
            return calculateWithCache(root, listener, store);
        } catch (Throwable e) {
            store.closeAll();
            throw e;
        }
    }

    /**
     * The store must already hold the study's inputs, since buildSettings looks each of them up
     * there. The root interest is opened with the same 200 argument that buildCache gives
     * intermediate studies.
     */
    public final InterestHandle2 calculateWithCache(StudyData<?> study, StudyInterestListener listener, StudyOutputStore store) throws MarketDataException {
        StudyDataSettings settings = buildSettings(study, store);
        return provider.openStudyInterest(settings, 200, listener);
    }

    /**
     * The store is closed in the finally block even on success, so the returned settings outlive
     * the interests created while they were built.
     */
    public final StudyDataSettings fetchSettings(ChartData2 chart, StudyData<?> study) throws MarketDataException {
        StudyOutputStore store = buildCache(chart, study);
        try {
            return buildSettings(study, store);
        } finally {
            store.closeAll();
        }
    }

    /**
     * Each input role is rebound to the store's series with the same study code and code. If the
     * store has no such series, null is put for that role.
     */
    public final StudyDataSettings buildSettings(StudyData<?> study, StudyOutputStore cache) throws MarketDataException {
        StudyProperty studyProp = study.getProperties();
        Map<String, Object> params = study.getSettings().getInputParameters();
        Map<String, Series> inputs = study.getSettings().getInputSeries();
        Map<String, Series> resolved = new HashMap<String, Series>(inputs.size());
        for (Map.Entry<String, Series> entry : inputs.entrySet()) {
            String role = entry.getKey();
            Series s = entry.getValue();
            StudySeriesProperty prop = s.getSeriesProperty();
            Series resolvedSeries = cache.getOutputSeries(prop.getStudyCode(), prop.getCode());
            resolved.put(role, resolvedSeries);
        }
        StudiesRepository repo = StudiesRepository.getInstance();
        return repo.getStudySettings(studyProp.getStudyCode(), params, resolved);
    }

    /**
     * If anything fails, the partly built store is closed before the error is rethrown, so callers
     * get a store only on success.
     */
    public final StudyOutputStore buildCache(ChartData2 chart, StudyData<?> root) throws MarketDataException {

        StudyOutputStore store = new StudyOutputStore();
        try {
            // depth-first: a study whose input is not available yet is pushed back below the study producing that input
            Stack<StudyData<?>> pending = new Stack<StudyData<?>>();
            pending.push(root);

            while (!pending.isEmpty()) {
                StudyData<?> current = pending.pop();
                StudyProperty prop = current.getProperties();
                Map<String, Series> inputs = current.getSettings().getInputSeries();
                Map<String, Series> resolved = new HashMap<String, Series>(inputs.size());

                boolean ready = true;
                // The loop stops at the first input that cannot be resolved. Inputs already
                // computed in this pass stay in the store and are found again when the study is
                // popped later.
                for (Iterator<Map.Entry<String, Series>> it = inputs.entrySet().iterator(); it.hasNext() && ready;) {
                    Map.Entry<String, Series> entry = it.next();
                    String key = entry.getKey();
                    Series s = entry.getValue();
                    StudySeriesProperty prop2 = s.getSeriesProperty();
                    Series outputSeries = store.getOutputSeries(prop2.getStudyCode(), prop2.getCode());
                    if (outputSeries == null) {
                        // A null from compute means the input has to come from its own study. The
                        // current study is pushed back first and the producing study on top of it,
                        // so the producer is processed before the study is retried.
                        Series computed = compute(key, chart, s);
                        if (computed == null) {
                            pending.push(current);
                            pending.push(s.getStudy());
                            ready = false;
                        } else {
                            // The transformed series is what gets stored, so later lookups and
                            // buildSettings see the same object.
                            computed = transform(computed);
                            store.putOutputSeries(prop2.getStudyCode(), prop2.getCode(), computed);
                            resolved.put(key, computed);
                        }
                    } else {
                        resolved.put(key, outputSeries);
                    }
                }

                // the root study (last one on the stack) gets no interest here
                if (!ready || pending.isEmpty()) {
                    continue;
                }
                StudyDataSettings sds = StudiesRepository.getInstance()
                                .getStudySettings(prop.getStudyCode(), current.getSettings().getInputParameters(), resolved);

                // Every non-root study whose inputs are all resolved gets an interest of its own,
                // handed to the store.
                store.registerStudy(provider.createStudyInterest(sds, 200));
            }
            return store;
        } catch (Throwable e) {
            store.closeAll();
            throw e;
        }

    }

    /**
     * Applied to every series that compute returns before it is stored.
     */
    public abstract Series transform(Series series);
    /**
     * Returns the series for an input role, or null when that input must be produced by running
     * its own study first.
     */
    public abstract Series compute(String role, ChartData2 chart, Series s);
}
