/*
 * Holds one instrument's chart state: a lazily requested market-data subscription and the study
 * result calculated from it, each kept in a SyncHolder. loadStudy is the entry point: it makes
 * sure market data is loaded, calculates a ChartResult from the subclass's data array, installs it
 * and only then starts any study interest. Most accessors read the current study or market data
 * and expect loadStudy to have run first. updateStudy swaps in a new result, converting it on an
 * executor when its offset registry type differs, and reports through the plot and chart-type
 * callbacks.
 */
package app.chart.plot;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.ToolbarChartInner;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.ChartSeries;
import app.chart.StudyConfig;
import app.chart.api2.ChartApiManager;
import app.chart.cache.SeriesRegistry;
import app.chart.data.ChartData2;
import app.chart.model.SubscriptionKey;
import app.chart.series.ChartResult;
import app.chart.study.StudyConversionTask;
import app.chart.study.ChartTypeHost.ChartTypeCallback;
import c.a.i.StudyManager;
import app.chart.xml.PlotSeries;
import app.util.holder.SyncHolder;

import java.util.Map;
import java.util.concurrent.Executor;

public abstract class InstrumentChartBase implements ToolbarChartInner.InnerItem {

    public final NDChartInstrument instrument;

    public final ChartApiManager apiManager;

    public final int seriesIndex;

    public final ChartDataListener.FullListener marketDataSource;

    /**
     * A fresh value from the data feed's usage counter, drawn once at construction.
     */
    public final int intervalId;

    public final TimeScaleProvider timeScaleProvider;

    /**
     * Both start empty; studyRef holds the calculated result and marketDataRef the subscription,
     * which also serves as the lock for loading and closing.
     */
    public final SyncHolder<ChartResult> studyRef;
    public final SyncHolder<ChartInterest> marketDataRef;

    public InstrumentChartBase(NDChartInstrument instrument,
                               TimeScaleProvider timeScaleProvider,
                               int seriesIndex,
                               ChartApiManager apiManager,
                               ChartDataListener.FullListener marketDataSource) {
        this.apiManager = apiManager;
        this.seriesIndex = seriesIndex;
        this.timeScaleProvider = timeScaleProvider;
        this.marketDataSource = marketDataSource;
        this.instrument = instrument;
        this.studyRef = new SyncHolder<>(null);
        this.marketDataRef = new SyncHolder<>(null);
        intervalId = apiManager.getDataFeedHolder().getUsages().nextId();
    }

    public final int getIntervalId() {
        return intervalId;
    }

    /**
     * Needs a study to have been installed; returns size2() of its series settings.
     */
    public int getDataCount() {
        return studyRef.get().getSeriesSettings().size2();
    }

    public void setChartItem(PlotSeries chartItem) {
        if (instrument != null) {
            instrument.setChartItem(chartItem);
        }
    }

    /**
     * Requests chart data at the provider's current time scale and stores the returned
     * subscription; ensureLoaded calls it only while none is held.
     */
    public final void loadMarketData(int fallback, ChartData2 currentData) throws MarketDataException {
        ChartInterest instrumentData = apiManager.requestChartData(instrument, timeScaleProvider.getTimeScale(), fallback, marketDataSource, currentData);
        marketDataRef.set(instrumentData);
    }

    public PlotSeries getChartItem() {
        return instrument != null
                ? instrument.getChartItem()
                : null;
    }

    public NDChartInstrument getInstrument() {
        return instrument;
    }

    public void loadStudy(CheckThread doc, Integer ndopt, StudyInterestListener studyListener, int fallback, PlotSeries chartItem)
            throws MarketDataException {
        // The key ties the result to symbol, provider and time scale.
        SubscriptionKey key = new SubscriptionKey(instrument.getSymbol(), instrument.getProvider(), timeScaleProvider.getTimeScale());
        double[] data = buildDataArray();

        ChartResult result;
        InterestHandle2 st = null;
        // With a study, the data is calculated against a new study interest built from the loaded
        // market data; without one, directly against the market chart data.
        if (chartItem.getStudy() != null) {

            ensureLoaded(fallback, chartItem.getSource());
            com.veldefen.atas.framework.markets.ChartData2 chartData = getMarketItem();
            StudyDataSettings studySettings = ApplicationChartDatabase.buildNewStudySettings(chartItem.getStudy(), chartData);
            st = apiManager.getMarketManager().createStudyInterest(studySettings, fallback, studyListener);
            result = chartItem.calculate(data, st, key, null, null, seriesIndex);

        } else {
            ensureLoaded(fallback, chartItem.getSource());
            com.veldefen.atas.framework.markets.ChartData2 chartData = getMarketItem();
            result = chartItem.calculate(data, null, key, chartData, null, seriesIndex);
        }
        // The new result is installed before the study interest is started; a result computed
        // without a study starts nothing.
        replaceStudy(result);
        if (st != null) {
            st.start();
        }
    }

    public abstract double[] buildDataArray();

    /**
     * Renko charts take their period from the market data's interest points; other charts use
     * size2() of the study settings. Both the study and the market data must be loaded.
     */
    public int getDefaultPeriod() {
        ChartSeries config = getStudy().getSeriesSettings();
        if (RenkoProperty.STUDY_CODE.equals(getMarketItem().getChart().getStudyCode())) {
            return getMarketData().getChartData().getInterestPoints();
        } else {
            return config.size2();
        }
    }

    public Integer getPeriodValue() {
        return getDefaultPeriod();
    }

    /**
     * Does nothing while no market data is loaded.
     */
    public void setDataPeriod(int interestPoints) {
        final ChartInterest currentData = getMarketData();
        if (currentData != null) {
            currentData.updatePoints(interestPoints);
        }
    }

    /**
     * Compares by identity, so only the exact subscription now held matches; null never matches.
     */
    public final boolean isCurrentData(ChartInterest data) {
        ChartInterest currentData = getMarketData();
        return currentData != null && currentData == data;
    }

    public final boolean isStudyReady(InterestHandle2 interest) {
        ChartResult study = getStudy();
        return study != null && study.isOwnedBy(interest);
    }

    /**
     * Carries the old study's name over to the new one; if no study was held, or its name was
     * null, the new result keeps its own.
     */
    public final void replaceStudy(ChartResult study) {
        String nameBackup = null;
        if (studyRef.get() != null) {
            nameBackup = getStudyName();
        }
        studyRef.set(study);
        if (nameBackup != null) {
            setStudyName(nameBackup);
        }
    }

    public ChartResult getStudy() {
        return studyRef.get();
    }

    public ChartApiManager getSettings() {
        return apiManager;
    }

    public StudyConfig getStudyConfig() {
        return studyRef.get().getSeriesSettings();
    }

    /**
     * Locks on marketDataRef like ensureLoaded and does nothing when no market data is held.
     * Market data is closed before the study, and the reference is cleared in finally so the next
     * ensureLoaded requests fresh data; studyRef itself is kept.
     */
    public void closeStudy() throws MarketDataException {
        synchronized (marketDataRef) {
            if (marketDataRef.get() != null) {
                try {
                    marketDataRef.get().close();
                    studyRef.get().close();
                } finally {
                    marketDataRef.set(null);
                }
            }
        }
    }

    public SubscriptionKey getSessionInfo() {
        return getStudyConfig().getSettings();
    }

    /**
     * Synchronised with closeStudy, so concurrent callers request market data at most once until
     * it is closed.
     */
    public void ensureLoaded(int fallback, ChartData2 currentData) throws MarketDataException {
        synchronized (marketDataRef) {
            if (marketDataRef.get() == null) {
                loadMarketData(fallback, currentData);
            }
        }
    }

    /**
     * Expects market data to be loaded.
     */
    public Map<String, Series> getDataSnapshot() {
        com.veldefen.atas.framework.markets.ChartData2 cd = getMarketItem();
        return cd.getDataCopy();
    }

    /**
     * Null when no subscription is held.
     */
    public com.veldefen.atas.framework.markets.ChartData2 getMarketItem() {
        ChartInterest di = getMarketData();
        return di == null ? null : di.getChartData();
    }

    public final ChartInterest getMarketData() {
        return marketDataRef.get();
    }

    public void setStudyName(String name) {
        getStudy().getSeriesSettings().setName(name);
    }

    public String getStudyName() {
        return getStudy().getSeriesSettings().getName();
    }

    /**
     * The old and new results' offset registries for the current chart data are compared by class.
     * Same class: the result is applied at once on the caller's thread. Otherwise a
     * StudyConversionTask runs on exec; on failure the chart-type callback gets the exception and
     * null, and the held study stays unchanged.
     */
    public void updateStudy(Executor exec, ChartResult result, StudyManager studyManager,
                            final PlotCallback callback, final ChartTypeCallback callback1) {
        ChartResult mOldChartResult = getStudy();
        com.veldefen.atas.framework.markets.ChartData2 chartData = getMarketItem();
        SeriesRegistry oc = mOldChartResult.getOffset(chartData);
        SeriesRegistry nc = result.getOffset(chartData);
        if (oc.getClass().equals(nc.getClass())) {
            applyStudy(result, callback, callback1);
        } else {
            new StudyConversionTask(result, studyManager, oc, nc, callback, callback1) {
                @Override
                public void onConverted(Exception e, ChartResult resultValue, PlotCallback callback1, ChartTypeCallback callback2) {
                    if (e != null) {
                        callback2.onCompleted(e, null);
                    } else {
                        applyStudy(resultValue, callback1, callback2);
                    }
                }
            }.executeAsync(exec);
        }
    }

    /**
     * The plot callback receives this chart and the replaced result, then the chart-type callback
     * gets no error and the new result's icon resource id.
     */
    public final void applyStudy(final ChartResult resultValue, final PlotCallback callback1,
                                 final ChartTypeCallback callback2) {
        ChartResult mOldChartResult = getStudy();
        replaceStudy(resultValue);
        callback1.onPlotReady(this, mOldChartResult);
        callback2.onCompleted(null, resultValue.getIconResId());
    }
}
