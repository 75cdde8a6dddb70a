/*
 * Background task that adds a study through StudyManager, or replaces the one at timeScale. When
 * both chartSpec and converter are given, it then runs the market through a composite handler
 * built from the converter's series and a default OHLC output series, and takes that handler's
 * study as the result. onStudyComplete receives the outcome on completion, and only when no
 * exception occurred. lastData carries the study from the background step to completion: either
 * the original market or the composite result.
 */
package app.chart.study;

import app.chart.cache.CompositeStudyHandler;
import app.chart.cache.OhlcSeriesMatcher;
import app.chart.cache.SeriesRegistry;
import app.chart.series.ChartResult;
import c.a.i.StudyManager;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.HashMap;

public abstract class DummyInterestStudyTask extends AbstractAsyncTask<Void, Boolean>
{

    public final StudyManager studyRunner;
    public final StudyData<?> market;
    public final PlotDataMap settings;
    public final HashMap<String, Double> results;
    /**
     * When null, a new study is added; when non-null, replaceStudy is called with this value.
     */
    public final Integer timeScale;
    public final ChartResult converter;
    public final MarketDataManager chartSpec;
    public final Integer limit;
    /**
     * Written in executeInBackground and read in onPostExecute.
     */
    public StudyData<?> lastData;
    public DummyInterestStudyTask(StudyManager studyRunner, StudyData<?> market, HashMap<String, Double> results,
                             PlotDataMap settings, Integer timeScale,
                             ChartResult converter, MarketDataManager chartSpec, Integer limit)
    {
        this.studyRunner = studyRunner;
        this.market = market;
        this.settings = settings;
        this.results 					= results;
        this.timeScale					= timeScale;
        this.limit						= limit;
        this.chartSpec					= chartSpec;
        this.converter					= converter;
    }

    @Override
    public final String getExceptionMessageToLog()
    {
        return "Exception while converting the dummy interest study.";
    }

    @Override
    public final void onPostExecute(Exception e, Boolean isStudyCreated)
    {
        // On an exception, onStudyComplete is skipped entirely.
        if (e == null)
        {
            this.onStudyComplete(this.lastData, results, settings, isStudyCreated);
        }
    }

    @Override
    public final Boolean executeInBackground(CheckThread checkThread) throws Exception
    {
        Boolean callLis;
        if (timeScale == null)
        {
            // Success here means that addStudy returned a non-null value.
            callLis = this.studyRunner .addStudy(checkThread, market, settings, results, this .limit) != null;
        }
        else
        {
            boolean suc = this.studyRunner .replaceStudy(checkThread, timeScale, market, results, settings, limit);
            callLis = suc;
        }

        // Defaults to market, so onStudyComplete still gets a study when no conversion runs.
        this.lastData = this.market;
        if (chartSpec != null && this.converter != null)
        {

            final ChartData2 chartPrev		= this.lastData.getChartData();

            SeriesRegistry offset = this .converter.getOffset(chartPrev);

            // When the offset is already an OhlcSeriesMatcher, no composite step runs and lastData
            // stays market.
            if (!(offset instanceof OhlcSeriesMatcher))
            {
                OhlcSeriesMatcher def2 = ApplicationChartDatabase.buildDefaultChartOutputSeries (chartPrev);
                CompositeStudyHandler c	= new CompositeStudyHandler (this.chartSpec, offset, def2);
                InterestHandle2	hnd		= c .runComposite (this.market, (StudyInterestListener)null);
                // The handle is closed even if getStudy throws. A MarketDataException from close
                // is discarded, so it never replaces the result or an earlier exception.
                try
                {
                    this.lastData = hnd .getStudy ();
                }
                finally
                {
                    try
                    {
                        hnd .close();
                    }
                    catch (MarketDataException x)
                    {
                    }
                }
            }

        }
        // The returned flag reflects only the add or replace step, not the composite conversion.
        return callLis;
    }

    public abstract void onStudyComplete(StudyData<?> lastData, HashMap<String, Double> stringDoubleHashMap,
                                              PlotDataMap plotSettings, Boolean complete);
}
