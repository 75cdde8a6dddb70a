/*
 * Wraps a SelectableItem so it can be passed where the imported analysis-object base class is
 * expected. The headline goes to the super constructor once, while JSON data and timeframe are
 * read from the item's model on every call. Equality and hash code delegate to the wrapped item,
 * so two adapters over equal items count as one.
 */
package app.chart.analysis;

import app.chart.draw.SelectableItem;

import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisAdapter extends NDChartAnalysisObject {
    public final SelectableItem analysis;

    public AnalysisAdapter(SelectableItem analysis) {
        super(analysis.getModel().getNewsHeadline().getHeadline());
        this.analysis = analysis;
    }

    @Override
    public JSONObject getJsonData() throws JSONException {
        return analysis.getModel().toJson();
    }

    @Override
    public NDChartAnalysisTimeFrame getTimeframe() {
        return NDChartAnalysisTimeFrame.valueOf(analysis.getModel().getNewsId().getTf());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass is never equal to a plain adapter,
        // even over the same item.
        if (obj == null || (AnalysisAdapter.class != obj.getClass())) {
            return false;
        }
        AnalysisAdapter other = (AnalysisAdapter) obj;
        return analysis.equals(other.analysis);
    }

    @Override
    public int hashCode() {
        return analysis.hashCode();
    }

    @Override
    public boolean isLastAnalysis() {
        // The item's selection state is what callers get as the "last analysis" flag.
        return analysis.isSelected();
    }
}
