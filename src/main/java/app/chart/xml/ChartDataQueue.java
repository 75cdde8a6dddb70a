/*
 * Holds a public list of plot serializers; size caps the reported count at five, while getItem
 * reads any index of the full list directly.
 */
package app.chart.xml;

import app.util.holder.IdSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ChartDataQueue {

    public List<ChartPlotSerializer> items = new ArrayList<ChartPlotSerializer>();

    public ChartDataQueue(Executor executor, IdSource source) {
    }

    // Reports at most five items.
    public int size() {
        return Math.min(5, items.size());
    }

    public ChartPlotSerializer getItem(int index) {
        return items.get(index);
    }
}
