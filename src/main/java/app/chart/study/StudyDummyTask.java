/*
 * Background task that collects study names for each chart whose series offset is not an
 * OhlcSeriesMatcher. It does this by asking the chart's data manager to map those series onto a
 * default OHLC output series. The per-chart maps merge into one map that is passed to
 * onInterestsConverted, which receives null instead when any step threw.
 */
package app.chart.study;

import app.chart.cache.OhlcSeriesMatcher;
import app.chart.cache.SeriesRegistry;
import app.chart.plot.ChartView;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StudyDummyTask extends AbstractAsyncTask<Void, Map<Integer, String>>
{

    public final List<ChartView> studyInterests;

    public StudyDummyTask(final List<ChartView> studyInterests)
    {
        this.studyInterests = studyInterests;
    }

    @Override
    public final Map<Integer, String> executeInBackground(CheckThread checkThread) throws Exception
    {
        Map<Integer, String> convertLog = new HashMap<Integer, String>();

        for (int i = 0; i < this .studyInterests.size(); ++i)
        {
            ChartView instrument = this .studyInterests.get (i);
            ChartData2	converted = instrument .getChartData().getChartController().getMarketItem();
            SeriesRegistry series = instrument .getChartData().getChartData2().getOffset(converted);
            // Charts whose offset is already an OhlcSeriesMatcher are skipped; if every chart is
            // skipped, the result is an empty map, not null.
            if (!(series instanceof OhlcSeriesMatcher))
            {
                Map<Integer, String> convert = instrument .getDataManager() .getStudyNames(checkThread, series,
                        ApplicationChartDatabase.buildDefaultChartOutputSeries (converted));
                // With putAll, a later chart's entry overwrites an earlier one that has the same
                // key.
                convertLog.putAll (convert);
            }
        }
        return convertLog;
    }

    @Override
    public final String getExceptionMessageToLog()
    {
        return "Exception while converting the study interests to dummy.";
    }

    @Override
    public final void onPostExecute(Exception e, Map<Integer, String> convertLog)
    {
        if (e != null)
        {
            // null signals failure, and any names gathered before the exception are dropped.
            this.onInterestsConverted(null, studyInterests);
        }
        else
        {
            this.onInterestsConverted(convertLog, studyInterests);
        }
    }

    public abstract void onInterestsConverted(Map<Integer, String> convertLog, List<ChartView> studyInterests);
}
