/*
 * Presents a ContractListResponse as a HeadlineSet. getSize reports the response's request id, and
 * getItems wraps each contract in a new SeriesItemAdapter.
 */
package app.chart.analysis;

import app.callback.HeadlineInfo;
import app.callback.HeadlineSet;
import app.chart.label.ContractListResponse;

public class ItemListAdapter implements HeadlineSet {

    public ContractListResponse source;
    public ItemListAdapter(ContractListResponse source) {
        this.source = source;
    }

    @Override
    public int getSize() {
        return source.getRequestId();
    }

    @Override
    public HeadlineInfo[] getItems() {
        return toItemArray();
    }

    public SeriesItemAdapter[] toItemArray(){
        // With no contracts array the result is null, not an empty array, so callers of getItems
        // must handle null.
        if(source.getContracts()==null){
            return null;
        }
        // The result keeps the contracts' order, one adapter per index.
        SeriesItemAdapter resultObjects[] = new SeriesItemAdapter[source.getContracts().length];
        for(int i = 0; i < source.getContracts().length;i++){
            resultObjects[i] = new SeriesItemAdapter(source.getContracts()[i]);
        }
        return resultObjects;
    }

}
