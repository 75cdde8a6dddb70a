/*
 * Keeps one main study, loaded through a FibDataLoader, plus a list of overlay PlotBuilder
 * subscriptions, and routes chart-data and study-interest callbacks to them. Each callback first
 * asks the controller whether the ChartInterest is its own data. If it is, the main study, the
 * cached ChartStyle overlay and the chartView studies are updated; if not, the matching
 * subscription is looked up and updated. Renderer changes happen inside the shared lock, followed
 * by chartView.dispose or updateData, while the subscription list is guarded by its own monitor.
 * Updates return early until reload has loaded the main study.
 */
package app.chart.plot;

import app.chart.api2.ChartApiManager;
import app.chart.model.SubscriptionKey;
import app.chart.series.ChartResult;
import app.chart.series.ChartStyle;
import app.chart.series.RenkoChart;
import app.chart.series.model.Shape;
import app.chart.study.OverlayInstrumentTask;
import app.chart.studyui.StudyInstance;
import app.chart.xml.PlotSeries;
import app.chart.xy.AbstractXYChartRenderer;
import app.util.holder.IdSource;
import app.util.holder.SyncHolder;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.ConstantSeries;
import com.veldefen.atas.framework.markets.series.impl.SwappableSeries;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Maintains and controls list of studies and their chart representation.
 *
 */
public abstract class StudyManager implements ChartDataListener.FullListener, StudyInterestListener {

    /**
     * Time-scale source shared with the controller and with every PlotBuilder created in
     * subscribe.
     */
    public final TimeScaleProvider sourceKey;
    /**
     * Most accessors synchronize on this list itself.
     */
    public final List<PlotBuilder> subscriptions;   // active overlay subscriptions
    /**
     * Volume overlay made by createCachedData; it is null until then, and pushLatestData takes and
     * clears it.
     */
    public final SyncHolder<ChartStyle> cachedData;

    /** Set by each data rebuild; reload() rebuilds once more when data came while it loaded the study. */
    private volatile boolean rebuildWaiting;
    public final FibDataLoader controller;

    /**
     * Shared monitor around every change to the renderers and every chartView.dispose or
     * updateData that follows one.
     */
    public final Object lock;

    /**
     * It never exceeds 1000, in the constructor or in extendLimit.
     */
    public int /**
     *
     amount of bars displayable and available in chart
     */
            limit;
    public final DataLoader chartView;
    public final IdSource idGenerator;

    public StudyManager(DataLoader chartView, ChartApiManager chartApi, NDChartInstrument instrument,
                        int period /**
     *   @param chartView visual chart representing studies
     *   @param period study data amount
     */ , TimeScaleProvider source, Object lock, IdSource idGenerator) {
        // For example, a period of 1500 gives 1000, and 300 stays 300.
        this.limit = (period < 1000) ? period : 1000;
        this.chartView = chartView;
        this.lock = lock;
        this.idGenerator = idGenerator;
        this.sourceKey = source;
        subscriptions = new ArrayList<>();
        cachedData = new SyncHolder<>(null);
        this.controller = new FibDataLoader(instrument, source, 0, chartApi, this);
    }

    /**
     * Static accessor used by the anonymous task in subscribe.
     */
    public static DataLoader getChartView(StudyManager manager) {
        return manager.chartView;
    }

    @Override
    public final void afterChartDataIncreased(ChartInterest interest) {

        // A Renko main study gets added=false, so new data refreshes its latest bar instead of
        // appending a bar.
        if( controller.getStudy() instanceof RenkoChart) {
            updateFromChartData( false, interest);
        } else {
            updateFromChartData(true, interest);
        }
    }

    @Override
    public final void afterChartDataUpdated(ChartInterest interest) {
        updateFromChartData(false, interest);
    }

    /**
     * Copies and clears the list under its monitor, then closes each study outside it. The data
     * period is set to the study's interval before each close, and a failing close is logged while
     * the loop goes on to the next one.
     */
    public void detachAll() {
        PlotBuilder[] toClose = null;
        synchronized (subscriptions) {
            toClose = new PlotBuilder[subscriptions.size()];
            for (int i = 0; i < subscriptions.size(); i++) {
                toClose[i] = subscriptions.get(i);
            }
            subscriptions.clear();
        }
        for (int i = 0; i < toClose.length; i++) {
            try {
                chartView.setDataPeriod(toClose[i].getIntervalId());
                toClose[i].closeStudy();
            }catch (MarketDataException ex) {
                ex.printStackTrace();
            }
        }

    }
    public void pushLatestData() {
        // getAndClear hands the overlay over at most once; a later call does nothing until a new
        // overlay is cached.
        ChartStyle priceOverlay = cachedData.getAndClear();
        if( priceOverlay != null) {
            chartView.setRenderer(priceOverlay.getChart());
        }
    }

    @Override
    public final void onRemoved(InterestHandle2 handle) {
        // Reacts only to removal of a Renko study, and only when it is the main study's handle.
        // This path casts the main study to RenkoChart.
        if(RenkoProperty.STUDY_CODE.equals(handle.getStudy().getStudyCode())) {
            // This is an equality check against the main study's own handle, so Renko studies held
            // by overlays are ignored.
            if(controller.getStudy() instanceof RenkoChart && ((RenkoChart)controller.getStudy()).getHandle().equals(handle)) {
                updateData( true);
            }
        }
    }


    @Override
    public void onChartDataRebuild(ChartInterest interest) {

        // Nothing to rebuild until the main study has been loaded: data that comes before it is
        // marked, and reload() rebuilds with it once the study is in place (the study may have
        // been computed before this data came).
        rebuildWaiting = true;
        ChartResult renderer = getChartData2();
        if (renderer == null) {
            return;
        }

        // The main data is rebuilt with no primary series, and the volume overlay is resized to
        // the main series-settings size.
        if (applyChartData(interest)) {

            Map<String, Series> currentData = controller.getDataSnapshot();
            ChartStyle priceOverlay = getCachedData();
            synchronized( lock) {

                renderer.updateData(null, currentData);
                if (priceOverlay != null) {
                    priceOverlay.updateVolumes(renderer.getSeriesSettings().size2(), currentData);
                }

                chartView.dispose();
            }
            // clear runs after the lock is released; dispose runs inside it.
            chartView.clear();

        } else {

            // Overlay rebuilds use the main study's buffered primary series, so the main study
            // must exist, which the null check above ensures.
            InstrumentChartBase chart = findSubscriptionByChart(interest);
            if (chart != null) {

                ChartResult subscription = chart.getStudy();
                if (subscription != null) {
                    Map<String, Series> subscriptionData = chart.getDataSnapshot();
                    synchronized( lock) {
                        subscription.updateData(renderer.getSeriesSettings().getBufferedPrimary(), subscriptionData);
                        chartView.dispose();
                    }
                }


            }
        }


    }

    /**
     * Static bridge used by the anonymous task in subscribe.
     */
    public static boolean removeFrom(StudyManager study, PlotBuilder subscription) {
        return study.removeSubscription(subscription);
    }

    /**
     * Three cases: the handle belongs to the main study, so its series are reapplied; the handle
     * matches no subscription, so chartView builds a new StudyInstance from it; or it belongs to a
     * subscription, whose series are redrawn against the main buffered primary.
     */
    @Override
    public final void onAttached(InterestHandle2 handle) {

        ChartResult renderer = getChartData2();
        if (renderer == null) {
            return;
        }

        if (renderer.isOwnedBy(handle)) {

            Map<String, Series> values = renderer.getSeriesData();
            Map<String, Series> previousValues = renderer.getInputData();
            synchronized( lock) {
                renderer.updateSeries(null, previousValues, values);
                chartView.dispose();
            }
        } else {

            InstrumentChartBase subscription = findSubscriptionByRequest(handle);
            if( subscription == null) {

                // A null result means the chart view does not display this handle, and nothing is
                // drawn.
                StudyInstance study = chartView.createStudy(handle);
                if( study != null) {

                    InterestHandle2 request = study.getSource();
                    Map<String, Series> values = request.getData();
                    Map<String, Series> previousValues = request.getStudy().getChartData().getDataCopy();
                    // The count of timestamps in the handle's study tells how many bars the new
                    // plots cover.
                    int count = request.getStudy().getTimeStamps().getValueCount();
                    synchronized( lock) {
                        study.updatePlotsWithData(count, previousValues, values);
                        chartView.dispose();
                    }
                }

            }  else {

                ChartResult plotSeries = subscription.getStudy();
                if( plotSeries != null) {

                    Map<String, Series> values = plotSeries.getSeriesData();
                    Map<String, Series> previousValues = plotSeries.getInputData();
                    synchronized( lock) {
                        plotSeries.updateSeries(renderer.getSeriesSettings().getBufferedPrimary(), previousValues, values);
                        chartView.dispose();
                    }
                }
            }

        }
    }

    /**
     * Matches by identity and removes only the first match. It returns false if the subscription
     * is absent, so callers close only what they removed.
     */
    public final boolean removeSubscription(PlotBuilder subscription) {
        synchronized (subscriptions) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (subscriptions.get(i) == subscription) {
                    subscriptions.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCachedData() {
        return cachedData.get() != null;
    }

    public NDChartInstrument getInstrument() {
        return controller.getInstrument();
    }



    /**
     * get lock used to synchronize data update
     */
    public Object getLock() {
        return lock;
    }


    /**
     * The flag is cleared before loading, so only a rebuild arriving during loadStudy sets it
     * again. The new renderer is installed before that rebuild is replayed, so the replay disposes
     * the study now shown.
     */
    public final void /**
     *
     Reload study
     */ reload(CheckThread updater, PlotSeries chartItem) throws MarketDataException {

        this.controller.setChartItem(chartItem);
        rebuildWaiting = false;
        controller.loadStudy(updater, null, getSource(), limit, chartItem);
        AbstractXYChartRenderer studyRenderer = controller.getStudy().getChart();
        chartView.setRenderer(studyRenderer);
        if (rebuildWaiting) {
            onChartDataRebuild(controller.getMarketData());
        }

    }

    public ChartStyle getCachedData() {
        return cachedData.get();
    }

    /**
     * Sets the data period to the subscription's interval before closing, as detachAll does.
     */
    public boolean removeAndClose(PlotBuilder subscription) throws MarketDataException {
        if(removeSubscription(subscription)) {
            chartView.setDataPeriod(subscription.getIntervalId());
            subscription.closeStudy();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Matches on symbol and exchange; when several subscriptions match, the last one in list order
     * is removed. It returns false if none match or if the entry was removed in the meantime.
     */
    public boolean removeByCodes(String symbol, String exchange, String interval) throws MarketDataException {
        PlotBuilder subscription = null;
        for (int i = 0; i < subscriptions.size(); i++) {
            SubscriptionKey si = subscriptions.get(i).getSessionInfo();
            if (symbol.equals(si.getSymbol()) && exchange.equals(si.getExchange())) {
                subscription = subscriptions.get(i);
            }
        }
        if (subscription == null) {
            return false;
        }
        if (removeSubscription(subscription)) {
            chartView.setDataPeriod(subscription.getIntervalId());
            subscription.closeStudy();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Create plot builder and request data for given series
     */
    public final void subscribe(NDChartInstrument si, PlotSeries chartItem, Executor updater) {

        int period = controller.getDefaultPeriod();
        StudyInterestListener source = getSource();
        int id = this.idGenerator.nextId();
        PlotBuilder subscription = new PlotBuilder(si, sourceKey, id, controller.getSettings(), this);

        synchronized (subscriptions) {
            subscription.setChartItem(chartItem);
            subscriptions.add(subscription);
        }

        new OverlayInstrumentTask(subscription, source, period, chartItem) {

            @Override
            public void onOverlayAdded(Exception exception, PlotBuilder result) {

                if (exception == null) {
                    AbstractXYChartRenderer renderer = result.getStudy().getChart();
                    getChartView(StudyManager.this).setRenderer(renderer);
                } else {
                    removeFrom(StudyManager.this, result);
                    try {
                        result.closeStudy();
                    } catch (MarketDataException ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }.executeAsync(updater);
    }

    /**
     * The copy lets callers iterate without holding the list monitor; with no subscriptions the
     * shared empty list is returned.
     */
    public List<PlotBuilder> getSubscriptionsSnapshot() {
        synchronized (subscriptions) {
            if (subscriptions.size() > 0) {
                return new ArrayList<PlotBuilder>(subscriptions);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Creates the overlay only once and returns false if one is already cached. Its id comes from
     * the data-feed usages source, and it is filled from a copy of the market data taken before
     * entering the lock.
     */
    public boolean createCachedData(Shape shape) {

        ChartStyle priceOverlay = this.cachedData.get();
        if (priceOverlay == null) {
            IdSource chartOverlays = controller.getSettings().getDataFeedHolder().getUsages();
            priceOverlay = new ChartStyle( chartOverlays.nextId(), shape);
            cachedData.set(priceOverlay);
            ChartData2 data = controller.getMarketItem();
            Map<String, Series> currentData = data.getDataCopy();
            synchronized( lock) {
                priceOverlay.updateVolumes(controller.getDefaultPeriod(), currentData);
            }
            chartView.setRenderer(priceOverlay.getChart());
            return true;

        } else {
            return false;
        }

    }

    /**
     * determines if data contains non empty volumes series
     */
    public boolean hasVolumeData() {
        ChartData2 data = controller.getMarketItem();
        if (data != null) {
            Series volumes = data.getVolumes();
            // True only when the live volumes series holds a series of its own, not the
            // ConstantSeries it starts with; copies lose the wrapper, so it is read live. Null data
            // gives false.
            return (volumes instanceof SwappableSeries) ? (volumes.getFirstSeries() instanceof ConstantSeries == false) : false;
        }
        return false;
    }


    /**
     * total number of bars which represents data currently
     */
    public int getBarCount() {
        return controller.getDefaultPeriod();
    }

    public void extendLimit(int value /**
     *
     * @param value how many bars to add to data rebuild
     */
    ) {

        // Once the controller holds 1000 values, further scrolling no longer grows the window.
        if (controller.getDataCount() >= 1000) {
            return;
        }

        // Example: a limit of 900 plus 200 becomes 1000, and that value is pushed to the
        // controller and to every subscription.
        this.limit = Math.min(this.limit + value, 1000);
        this.controller.setDataPeriod(limit);
        synchronized (subscriptions) {
            for (int s = 0; s < subscriptions.size(); s++) {
                subscriptions.get(s).setDataPeriod(limit);

            }
        }

    }

    /**
     * Decides whether a callback goes to the main study (true) or to an overlay subscription
     * lookup (false).
     */
    public final boolean applyChartData(ChartInterest interest) {
        return controller.isCurrentData(interest);
    }

    public void onScrolled(double start, double end) {

        // Example: with 500 values, a start of 250 and a limit of 200, 250 exceeds 200, so the
        // limit grows by 200 to 400.
        if ((controller.getDataCount() - start) > limit) {
            extendLimit(200);
        }

    }

    /**
     * @return study with data
     */
    public ChartResult getChartData2() {
        return controller.getStudy();
    }

    /**
     * The finally block makes the chart view reload even when a close throws; that exception still
     * reaches the caller.
     */
    public final void refreshAll(CheckThread updater) throws MarketDataException {
        try {
            controller.closeStudy();
            synchronized (subscriptions) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    subscriptions.get(i).closeStudy();
                }
            }
        } finally {
            chartView.loadData(updater);
        }
    }

    /**
     * Reloads the main study and each subscription with the current limit and their own chart-item
     * sources, then reloads the view even if one of them throws.
     */
    public final void reapplyLimit() throws MarketDataException {

        try {

            controller.ensureLoaded(limit, controller.getChartItem().getSource());
            synchronized (subscriptions) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    PlotBuilder sub = subscriptions.get(i);
                    sub.ensureLoaded( limit, sub.getChartItem().getSource());
                }
            }
        } finally {
            chartView.load();
        }
    }


    public FibDataLoader getChartController() {
        return controller;
    }

    /**
     * update series data with data from chart
     */
    public final void updateFromChartData(boolean added, ChartInterest interest) {

        ChartResult renderer = controller.getStudy();
        if (renderer == null) {
            return;
        }

        if (applyChartData(interest)) {

            List<StudyInstance> studies = chartView.getStudies();
            List<Map<String, Double>> plotSnapshots = new ArrayList<>(studies.size());
            for (int i = 0; i < studies.size(); i++) {
                Map<String, Double> plots = studies.get(i).collectPlotValues();
                plotSnapshots.add(plots);
            }

            Map<String, Double> prices = renderer.getLatestValues();
            ChartData2 data = controller.getMarketItem();
            ChartStyle priceOverlay = getCachedData();

            double close = data.getCloses().getLatestValue();
            double time = data.getTimeStamps().getLatestValue();
            double low = data.getLows().getLatestValue();
            double volume = data.getVolumes().getLatestValue();
            double high = data.getHighs().getLatestValue();
            double open = data.getOpens().getLatestValue();


            synchronized( lock) {
                renderer.update(added, open, high, low, close, time, volume, prices);
                if (priceOverlay != null) {
                    priceOverlay.updateLastBar(added, volume);
                }

                for (int i = 0; i < studies.size(); i++) {
                    studies.get(i).updatePlotValues(added, plotSnapshots.get(i), open, high, low, close);
                }

                // every chart update
                chartView.updateData(added, data);
            }

        } else {

            // Overlay updates touch only the subscription's renderer and the view; the volume
            // overlay and the chart-view studies follow main data only.
            InstrumentChartBase subscription = findSubscriptionByChart(interest);
            if (subscription != null) {

                ChartResult subscriptionRenderer = subscription.getStudy();
                if (subscriptionRenderer != null) {

                    Map<String, Double> prices = subscriptionRenderer.getLatestValues();
                    ChartData2 data = subscription.getMarketItem();

                    double close = data.getCloses().getLatestValue();
                    double time = data.getTimeStamps().getLatestValue();
                    double low = data.getLows().getLatestValue();
                    double volume = data.getVolumes().getLatestValue();
                    double high = data.getHighs().getLatestValue();
                    double open = data.getOpens().getLatestValue();

                    synchronized( lock) {
                        subscriptionRenderer.update(added, open, high, low, close, time, volume, prices);
                        // every overlay chart update
                        chartView.updateData(added, data);
                    }
                }
            }
        }
    }

    /**
     * Same update as the main branch of updateFromChartData, without the interest check; onRemoved
     * uses it to append a bar after a Renko handle goes away.
     */
    public final void updateData( boolean added) {

        ChartResult renderer = controller.getStudy();
        if (renderer == null) {
            return;
        }

        List<StudyInstance> studies = chartView.getStudies();
        List<Map<String, Double>> plotSnapshots = new ArrayList<>(studies.size());
        for (int i = 0; i < studies.size(); i++) {
            Map<String, Double> plots = studies.get(i).collectPlotValues();
            plotSnapshots.add(plots);
        }

        Map<String, Double> prices = renderer.getLatestValues();
        ChartData2 data = controller.getMarketItem();
        ChartStyle priceOverlay = getCachedData();

        double close = data.getCloses().getLatestValue();
        double time = data.getTimeStamps().getLatestValue();
        double low = data.getLows().getLatestValue();
        double volume = data.getVolumes().getLatestValue();
        double high = data.getHighs().getLatestValue();
        double open = data.getOpens().getLatestValue();


        synchronized( lock) {
            renderer.update(added, open, high, low, close, time, volume, prices);
            if (priceOverlay != null) {
                priceOverlay.updateLastBar(added, volume);
            }

            for (int i = 0; i < studies.size(); i++) {
                studies.get(i).updatePlotValues(added, plotSnapshots.get(i), open, high, low, close);
            }

            // every chart update
            chartView.updateData(added, data);
        }

    }



    /**
     * Returns the first subscription that owns the interest, or null.
     */
    public final PlotBuilder findSubscriptionByChart(ChartInterest interest) {
        synchronized (subscriptions) {

            // find appropriate subscription
            for (int i = 0; i < subscriptions.size(); i++) {
                PlotBuilder subscription = subscriptions.get(i);
                if (subscription.isCurrentData(interest)) {
                    return subscription;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first subscription whose study is ready for the request, or null.
     */
    public final PlotBuilder findSubscriptionByRequest(InterestHandle2 request) {
        synchronized (subscriptions) {

            // find appropriate subscription
            for (int i = 0; i < subscriptions.size(); i++) {
                PlotBuilder subscription = subscriptions.get(i);
                if (subscription.isStudyReady(request)) {
                    return subscription;
                }
            }
        }
        return null;
    }

    /**
     * Compares renderers by identity and skips subscriptions that have no study yet.
     */
    public PlotBuilder findSubscription(AbstractXYChartRenderer renderer) {
        synchronized (subscriptions) {
            for (int i = 0; i < subscriptions.size(); i++) {
                PlotBuilder sub = subscriptions.get(i);
                ChartResult study = sub.getStudy();
                if (study != null && study.getChart() == renderer) {
                    return sub;
                }
            }
        }
        return null;
    }


    /**
     * A null interval returns every subscription. Otherwise only those with the given interval id
     * are returned, and an exception during iteration is logged while the partial list is still
     * returned.
     */
    public List<PlotBuilder> getSubscriptions(Integer interval) {



        List<PlotBuilder> list = new ArrayList<>();
        if( interval == null) {
            list.addAll(this.subscriptions);
            return list;
        }
        try {
            for (PlotBuilder sub : this.subscriptions) {
                if (sub.getIntervalId() == interval) {
                    list.add(sub);
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public StudyInterestListener getSource() {
        return this;
    }

    /**
     * The remaining callbacks are intentionally empty and final, so subclasses cannot react to
     * them.
     */
    @Override
    public final void beforeChartDataIncreased(ChartInterest interest) {
    }

    @Override
    public final void onUpdate(InterestHandle2 request) {
    }

    @Override
    public final void onDetached(InterestHandle2 request) {
    }

    @Override
    public final void onChartDataNotAvailable(ChartInterest interest) {
    }
}
