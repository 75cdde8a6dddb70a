/*
 * Presents a ContractBuffer as a HeadlineGroup. getCount reports the buffer's request id, and
 * getHeadlines wraps each element of source.toArray() in a SeriesItemAdapter.
 */
package app.chart.analysis;

import app.callback.HeadlineGroup;
import app.callback.HeadlineInfo;
import app.chart.label.ContractBuffer;

public class SeriesListAdapter implements HeadlineGroup {

    public ContractBuffer source;
    public SeriesListAdapter(ContractBuffer source) {
        this.source = source;
    }

    @Override
    public HeadlineInfo[] getHeadlines() {
        return toItemArray();
    }

    @Override
    public int getCount() {
        return source.getRequestId();
    }

    public SeriesItemAdapter[] toItemArray(){
        // source.toArray() is called again for the null check, the sizing and every element, so
        // the buffer's contents must not change while this runs. A null array yields null.
        if(source.toArray()==null){
            return null;
        }
        SeriesItemAdapter resultObjects[] = new SeriesItemAdapter[source.toArray().length];
        for(int i = 0; i < source.toArray().length;i++){
            resultObjects[i] = new SeriesItemAdapter(source.toArray()[i]);
        }
        return resultObjects;
    }


}
