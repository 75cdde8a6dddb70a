/*
 * Receives DataProcessor's decoded responses; each handle method makes at most one of these calls,
 * after any storeResult for the same message.
 */
package app.feed;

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

public interface MessageHandler {

    void onQuote(ChartUpdateResponse chartUpdateResponse);

    void onSymbolInfo(ContractInfoResponse symbolInfoResponse);

    void onSymbolList(ContractListResponse symbolListResponse);

    /**
     * Gets both single-part series and combined subscription buffers built by a SegmentTracker.
     */
    void onSeries(ContractBuffer contractList);

    void onChart(ChartSeries chart);

    void onColumns(ListResponse listResponse);

    void onDocument(MapObjectResponse mapObjectResponse);

    void onLogin(ByteValueResponse connectivityResponse);

    void onPriceUpdate(StatusMapResponse statusMapResponse);

    void onNotice(FlagResponse flagResponse);

    void onTextBlock(ChartLabel textBlockResponse);

    /**
     * Receives the request id, or a tracker's key for a finished subscription with no segments,
     * together with the status byte as read.
     */
    void onCode(int requestId, byte statusCode);

    void onInfo(CountryDetailsByIpResponse ipGeographyResponse);
}
