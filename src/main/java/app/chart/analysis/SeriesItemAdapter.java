/*
 * Presents one ContractInfoResponse as a HeadlineInfo, mapping headline to symbol, timestamp to
 * kind, id to contract number and provider to description. It holds a reference to the response
 * and reads through it on each call.
 */
package app.chart.analysis;

import app.callback.HeadlineInfo;
import app.chart.label.ContractInfoResponse;

public class SeriesItemAdapter implements HeadlineInfo {

    public ContractInfoResponse item;
    public SeriesItemAdapter(ContractInfoResponse item) {
        this.item = item;
    }

    @Override
    public String getHeadline() {
        return item.getSymbol();
    }

    @Override
    public int getTimestamp() {
        return item.getKind();
    }

    @Override
    public int getId() {
        return item.getContractNumber();
    }

    @Override
    public String getProvider() {
        return item.getDescription();
    }

}
