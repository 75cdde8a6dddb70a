/*
 * Forwards each StreamClient callback to the matching dispatch method of one QuoteSession and
 * ignores the results. QuoteSession builds one bridge and hands it to every client it creates.
 */
package app.quote.client;

import app.feed.MessageHandler;
import app.chart.label.ByteValueResponse;
import app.chart.label.ChartLabel;
import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;
import app.chart.label.ContractBuffer;
import app.chart.label.ContractInfoResponse;
import app.chart.label.ContractListResponse;
import app.chart.label.CountryDetailsByIpResponse;
import app.chart.label.FlagResponse;
import app.chart.label.ListResponse;
import app.chart.label.MapObjectResponse;
import app.chart.label.StatusMapResponse;

public class SessionBridge implements MessageHandler {
    public QuoteSession session;

    public SessionBridge(QuoteSession session) {
        this.session = session;
    }

    @Override
    public void onPriceUpdate(StatusMapResponse response){
        this.session.dispatchUpdate(response);

    }

    @Override
    public void onLogin(ByteValueResponse response) {
        // The login code is read and discarded.
        response.getCode();
    }

    @Override
    public void onCode(int id, byte flag) {
        // routeError runs first; dispatchError is reached only when routeError found no callback
        // for the id.
        if (this.session.routeError(id, flag))
            return;

        this.session.dispatchError(id, flag);
    }

    @Override
    public final void onNotice(FlagResponse response) {
        this.session.dispatchEvent(response);
    }

    @Override
    public void onColumns(ListResponse response) {
        // The count is used as the request id to remove; removeRequest unsubscribes without
        // flushing.
        this.session.removeRequest(response.getCount());
    }

    @Override
    public void onSeries(ContractBuffer response) {
        this.session.dispatchUpdate(response);
    }

    @Override
    public void onInfo(CountryDetailsByIpResponse response) {
        this.session.dispatchStatus(response);
    }

    @Override
    public void onTextBlock(ChartLabel response) {
        this.session.dispatchRecord(response);
    }

    @Override
    public void onSymbolList(ContractListResponse response) {
        this.session.dispatchNotification(response);
    }

    @Override
    public final void onDocument(MapObjectResponse response) {
        this.session.dispatchResponse(response);
    }

    @Override
    public void onChart(ChartSeries response) {
        this.session.dispatchData(response);
    }

    @Override
    public final void onQuote(ChartUpdateResponse response) {
        this.session.dispatchTick(response);
    }

    @Override
    public void onSymbolInfo(ContractInfoResponse response) {
        this.session.dispatchQuote(response);
    }
}
