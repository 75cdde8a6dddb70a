/*
 * Adapts a monitor update response into PriceData. It uses two index-aligned four-entry arrays,
 * one of field ids and one of values as text, and stamps each update with the local time at
 * construction. isComplete reports every update as complete.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.monitor.PriceData;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartMonitorUpdateResponse;

public class MonitorUpdate implements PriceData {

    public final String[] values;
    public final short[] fieldIds;
    public long timestamp;
    
    /**
     * ASK and LAST both give the close the id 6, and BID gives it 10. Any other field throws
     * IllegalArgumentException before values is built.
     */
    public MonitorUpdate(NDChartMonitorUpdateResponse response, NDChartInstrument instrument) {
        // monitor field ids of the entries in values, the last one depends on the instrument's price field
        fieldIds = new short[4];
        fieldIds[0] = 17;
        fieldIds[1] = 8;
        fieldIds[2] = 7;
        NDChartField field = instrument.getField();
        if (field == NDChartField.ASK) {
            fieldIds[3] = 6;
        } else if (field == NDChartField.BID) {
            fieldIds[3] = 10;
        } else if (field == NDChartField.LAST) {
            fieldIds[3] = 6;
        } else {
            throw new IllegalArgumentException("Unknown instrument field '" + field + "'.");
        }

        // Each number is stored as Double.toString text, in the order timestamp, volume, open
        // interest, close, matching fieldIds entry by entry.
        values = new String[4];
        values[0] = Double.toString(response.getTimeStamp());
        values[1] = Double.toString(response.getVolume());
        values[2] = Double.toString(response.getOpenInterest());
        values[3] = Double.toString(response.getClose());
        
        // This is the local receive time in milliseconds; the response's own timestamp is the text
        // in values[0].
        timestamp = System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * getStatuses and getSymbols hand out the internal arrays themselves, so a caller writing into
     * them changes this update.
     */
    @Override
    public short[] getStatuses() {
        return fieldIds;
    }

    @Override
    public String[] getSymbols() {
        return values;
    }

    @Override
    public boolean isComplete() {
        return true;
    }
}
