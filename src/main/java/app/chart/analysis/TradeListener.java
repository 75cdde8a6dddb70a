/*
 * Turns NewsListener events into requests on a ChartSocketService. Each article event sends a
 * request keyed "sessionKey|id", stores the returned app request id on the RequestWrapper and then
 * starts the stream. Response visitors wrap their results in the adapter types and pass them to
 * the FeedRequestManager, and any response flag calls deliverResponses for that request id.
 * onCount and onIdsLoaded drop requests by id and restart the stream. setListener has to run
 * before responses arrive, because every visitor dereferences listener.
 */
package app.chart.analysis;

import app.cache.FeedRequestManager;
import app.callback.NewsListener;
import app.chart.api.ChartSocketService;
import app.chart.events.visitors.DepthVisitor;
import app.chart.events.visitors.QuoteVisitor;
import app.chart.events.visitors.SummaryVisitor;
import app.chart.label.ChartLabel;
import app.chart.label.ContractBuffer;
import app.chart.label.ContractInfoResponse;
import app.chart.label.ContractListResponse;
import app.pelrefen.request.RequestWrapper;

public class TradeListener implements NewsListener {

    public final ChartSocketService chartSession;

    public TradeListener(ChartSocketService chartSession) {
        this.chartSession = chartSession;
    }

    /**
     * Null until setListener runs. It is read only when a visitor callback fires, not when a
     * request is sent.
     */
    public FeedRequestManager listener;

    @Override
    public void onArticleUpdated(RequestWrapper session, String id) {
        // The key joins the session key and the article id with a bar, e.g. session key "abc" and
        // id "42" give "abc|42". The returned id is kept on the session so it can later be passed
        // to removeRequest.
        session.setAppReqId(
                chartSession.sendIntRequest(session.getNftaRequest().getSessionKey().toString() + "|" + id, 1, new QuoteVisitor() {
                    @Override
                    public void onTrade(ContractBuffer trade) {
                        SeriesListAdapter resultObject = new SeriesListAdapter(trade);
                        // A ContractBuffer trade becomes a group of series items for
                        // handleSignalUpdate.
                        listener.handleSignalUpdate(resultObject);

                    }

                    @Override
                    public void onQuote(ContractInfoResponse quote) {
                        SeriesItemAdapter resultObject = new SeriesItemAdapter(quote);
                        // A single quote becomes one SeriesItemAdapter for handleAnalysisUpdate.
                        listener.handleAnalysisUpdate(resultObject);
                    }

                    @Override
                    public void handleFlag(int appReqId, byte flag) {
                        listener.deliverResponses(appReqId);
                    }
                })
        );
        // The stream is started only after the request is registered, on the existing connection
        // or a new one.
        chartSession.startStream(chartSession.getOrCreateConnection());
    }

    @Override
    public void onArticleRemoved(RequestWrapper session, String id) {
        session.setAppReqId(
                chartSession.sendFullRequest(session.getNftaRequest().getSessionKey().toString() + "|" + id, "", -1, -1L, -1L, (byte) 0, new DepthVisitor() {
                    @Override
                    public void onDepth(ContractListResponse depth) {
                        ItemListAdapter resultObject = new ItemListAdapter(depth);
                        // The depth response becomes an ItemListAdapter, whose size is the
                        // response's request id.
                        listener.handleStoryUpdate(resultObject);
                    }

                    @Override
                    public void handleFlag(int appReqId, byte responseFlag) {
                        listener.deliverResponses(appReqId);
                    }
                })
        );
        chartSession.startStream(chartSession.getOrCreateConnection());
    }

    public void setListener(FeedRequestManager requestManager) {
        this.listener = requestManager;
    }

    @Override
    public void onArticleLoaded(RequestWrapper session, String id) {
        session.setAppReqId(
                chartSession.sendSimpleRequest(session.getNftaRequest().getSessionKey().toString() + "|" + id, new SummaryVisitor() {
                    @Override
                    public void onSummary(ChartLabel chartLabel) {
                        ItemAdapter resultObject = new ItemAdapter(chartLabel);
                        // The summary label becomes an ItemAdapter with its text as headline and
                        // its kind as id.
                        listener.handleHeadlinesUpdate(resultObject);
                    }

                    @Override
                    public void handleFlag(int appReqId, byte responseFlag) {
                        listener.deliverResponses(appReqId);
                    }
                })

        );
        chartSession.startStream(chartSession.getOrCreateConnection());
    }

    @Override
    public void onCount(int size) {
        // The count argument is passed on as a request id to remove.
        chartSession.removeRequest(size);
        chartSession.startStream(chartSession.getOrCreateConnection());
    }

    @Override
    public void onIdsLoaded(int[] appReqIds) {
        // Every listed request is removed before a single stream restart.
        for (int id : appReqIds) {
            chartSession.removeRequest(id);
        }
        chartSession.startStream(chartSession.getOrCreateConnection());
    }

}
