/*
 * Keeps technical analyses for one instrument in step between the chart, the analyses cache and
 * the feed. The constructor resolves the instrument's ids from the chart data or, failing that,
 * from a socket status map, and queues work in pendingActions until a ric or isin is known.
 * requestAnalyses subscribes each provider partner per timeframe and tracks the wrappers in
 * pendingRequests; feed callbacks then create or update SelectableItem points in series 0 of the
 * point selector. showDialog opens an AnalysesPanel listing cached analyses by timeframe, while
 * drawAnalysis and isNearLevel draw and hit-test each item's pivot, resistance and support lines.
 */
package app.chart.analysis;

import app.cache.ChartCache;
import app.cache.FeedRequestManager;
import app.cache.NoOpFeedListener;
import app.cache.SourceRegistry;
import app.pelrefen.dto.ProviderConfigDto;
import app.pelrefen.dto.analyses.AnalysesConfigDto;
import app.pelrefen.dto.analyses.AnalysesProviderDto;
import app.pelrefen.dto.analyses.PartnerAnalysesDto;
import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.analysis.ChartLevelDetails;
import app.analysis.StoryIdentifier;
import app.analysis.monitor.AnalysisMonitor;
import app.analysis.monitor.MonitorAnalysisParams;
import app.analysis.monitor.MonitorRequest;
import app.analysis.monitor.RequestManager;
import app.analysis.monitor.ResultListener;
import app.pelrefen.request.RequestWrapper;
import app.pelrefen.request.analysis.AnalysisRequest;
import app.pelrefen.request.analysis.AnalysisStoryRequest;
import app.pelrefen.request.analysis.InstrumentRequest;
import app.pelrefen.request.analysis.MonitorAnalysesRequest;
import app.chart.api2.SwsChartApiManager;
import app.chart.draw.ChartOverlayRenderer;
import app.chart.draw.SelectableItem;
import app.chart.api.ChartSocketService;
import app.chart.events.visitors.LevelVisitor;
import app.chart.model.SubscriptionKey;
import app.chart.label.StatusMapResponse;
import app.chart.study.AppConfig2;
import app.chart.ui.study.links.StoryLink;
import app.ui.widgets.ViewStyles;
import app.chart.ChartItem;
import app.chart.plot.ChartView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartPatternsListener;
import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.HoloRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartAnalysisHelper implements ResultListener
{
	private final ChartOverlayRenderer chartHost;
	
	private final SourceRegistry analysesStore;
	private final ChartSocketService connection;
	private final RequestManager chartRequests;
	
	/**
	 * Source of view ids for the panel's radio buttons, list and empty view; RelativeLayout BELOW
	 * rules need real ids, and values counting up from 2 stay clear of View.NO_ID.
	 */
	private final AtomicInteger idGenerator = new AtomicInteger(1);
	private final String symbol;
	private final String market;
	/**
	 * Built once as symbol|market, e.g. symbol ABC on market XYZ gives "ABC|XYZ"; getCacheKey
	 * builds the same text, and both serve as the key for cached quotes.
	 */
	private final String cacheKey;
	
	private HoloAlertDialog dialog;
	private AnalysesPanel panel;
	
	/**
	 * Timeframe ids from NftaRequest; every per-timeframe loop follows this order, and the panel
	 * starts on the first entry.
	 */
	private int[] timeframes;

	/**
	 * Indexed by timeframe id, not by position in timeframes. True means more analyses can be
	 * loaded, and showTimeframe shows the load-more footer for it.
	 */
	private boolean[] loadedFlags;
	/**
	 * Despite the name, holds the value returned by submitRequest for the panel's request, or -1
	 * when none is running; showDialog submits only while it is -1, and requestTimeframe and
	 * detach hand it back to the request manager.
	 */
	private int selectedTimeframe;
	private InstrumentIds instrumentIds;
	/**
	 * Timeframe id to the feed requests monitoring it. A present key marks the timeframe as
	 * monitored: requestAnalyses will not subscribe it twice, keepLatestOnly leaves its selection
	 * alone, and feed results for it are applied only while the key is there. Guarded by locking
	 * the map itself.
	 */
	private final Map<Integer, Set<RequestWrapper>> pendingRequests;
	/**
	 * runPendingActions holds this list's lock for its whole run, so an add from another thread
	 * waits until the list has been cleared and then stays queued.
	 */
	private List<Runnable> pendingActions;
	private String language;
	
	public ChartAnalysisHelper(final ChartOverlayRenderer renderer, final SwsChartApiManager swsChartApiManager)
	{
		timeframes = NftaRequest.getTimeFrameIds();
		// Sized from the last timeframe id so every id can index directly; this requires that id
		// to be the largest. E.g. ids {1,2,3} give a length-4 array with slot 0 unused.
		loadedFlags = new boolean[timeframes[timeframes.length-1]+1];
		selectedTimeframe = -1;
		instrumentIds = new InstrumentIds();
		pendingRequests = new HashMap<Integer, Set<RequestWrapper>>();
		pendingActions = Collections.synchronizedList(new ArrayList<Runnable>());

		chartRequests = swsChartApiManager.getAnalysisManager();
		
		this.chartHost = renderer;
		analysesStore = swsChartApiManager.getAnalysisCache();
		connection = swsChartApiManager.getSwsService2();
		
		loadInstrument();

		SubscriptionKey subscriptionKey = renderer.getChartData().getChartController().getSessionInfo();
		market = subscriptionKey.getExchange();
		symbol = subscriptionKey.getSymbol();
		// Every timeframe starts as having more to load, so its footer shows until
		// onRecordsUpdated reports hasMore false.
		Arrays.fill(loadedFlags, true);
		
		cacheKey = symbol+"|"+market;

		// Loading stored analyses needs instrument ids, so it is queued and runs right away or
		// once the status map supplies them.
		pendingActions.add(new Runnable()
		{
			@Override
			public void run()
			{
				loadStoredAnalyses();	
			}
		});

		if(instrumentIds.hasInstrument())
		{
			runPendingActions();
		}
		else
		{
			// Ids missing from the chart data are asked for on the socket; each level response may
			// fill them in, and the queue runs on the first response that leaves a ric or isin.
			// Later responses find the queue empty.
			connection.sendRequest(cacheKey, new LevelVisitor()
			{
				@Override
				public void onLevel(StatusMapResponse statusMap, int tf)
				{
					updateInstrumentIds(statusMap);

					if(instrumentIds.hasInstrument())
					{
						runPendingActions();
					}
				}
				@Override
				public void handleFlag(int n, byte flags)
				{
					// Flags are not used here.
				}
			});
			connection.startStream(connection.getOrCreateConnection());
		}
		
	}
	
	/**
	 * Closes the panel dialog and detaches the listeners of every monitor request, but leaves the
	 * entries in pendingRequests, so those timeframes still count as monitored and reload can
	 * subscribe them again.
	 */
	public void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
			panel = null;
		}
		
		synchronized (pendingRequests)
		{
			for(int timeframe : timeframes)
			{
				Set<RequestWrapper> requests = pendingRequests.get(timeframe);
				
				if(requests != null)
				{
					for(RequestWrapper request : requests)
					{
						chartRequests.getClient().removeListener(request.getAppReqId(), request.getListener());
					}
				}
			}
		}
	}
	
	public void reload()
	{
		// All requests are dropped and the feed client is reset first; the monitor subscriptions
		// recorded in pendingRequests are re-issued further down.
		chartRequests.clearAll();
		chartRequests.getClient().reset();
		
		removeUnfinishedAnalysis();
		
		// With -1 the next showDialog submits a new panel request.
		selectedTimeframe = -1;
		loadInstrument();
		loadStoredAnalyses();
		
		synchronized (pendingRequests)
		{
			// Keys are copied first because removing from the map while iterating its keySet would
			// throw ConcurrentModificationException. Each key is removed so requestAnalyses does
			// not skip it as pending; requestAnalyses(int) re-adds it only when the stored config
			// exists.
			List<Integer> pendingKeys = new ArrayList<Integer>();
			for(int timeframe : pendingRequests.keySet())
			{
				pendingKeys.add(timeframe);
			}
			
			for(int timeframe : pendingKeys)
			{
				pendingRequests.remove(timeframe);
				requestAnalyses(timeframe);
			}
		}
		
		// Runs work still queued from earlier, now that loadInstrument may have found ids.
		if(instrumentIds.hasInstrument())
		{
			runPendingActions();
		}
	}
	
	/**
	 * Removes the first live analysis object from the chart.
	 */
	public void removeUnfinishedAnalysis()
	{
		// Only series 0 of the point selector holds analysis items; a missing series means there
		// is nothing to remove.
		ArrayList<ChartItem> chartItems = chartHost.getPointSelector().pointsBySeries.get(0);
		if(chartItems == null) return;
		for(ChartItem analysisObject : chartItems)
		{
			if(!(analysisObject instanceof SelectableItem) || !((SelectableItem)analysisObject).isVisible()) continue;
			// Removing inside the for-each works only because the loop breaks right after, before
			// the iterator advances. An enabled item gets a host redraw, a disabled one a full
			// refresh.
			chartItems.remove(analysisObject);
			if(analysisObject.isEnabled()) chartHost.getChartHost().requestRedraw();
			else chartHost.refresh();
			break;
		}
	}

	public void cancelAllTimeframes()
	{
		// Applies cancelTimeframe to every timeframe while holding the pendingRequests lock.
		synchronized (pendingRequests)
		{
			for(int timeframe : timeframes)
			{
				cancelTimeframe(timeframe);
			}
		}
	}
	
	/**
	 * Runs each queued action on the calling thread; an exception from one is printed and the rest
	 * still run. The list is cleared afterwards, so each action runs once.
	 */
	private void runPendingActions()
	{
		synchronized (pendingActions)
		{
			for(Runnable action : pendingActions)
			{
				try
				{
					action.run();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			pendingActions.clear();
		}
	}

	/**
	 * Stops listening to the panel request, then removes every timeframe's monitor requests and
	 * their listeners; with the entries gone, late feed results are no longer applied.
	 */
	public void detach()
	{
		chartRequests.removeListener(selectedTimeframe, this);
		selectedTimeframe = -1;
		for(int tf : timeframes)
		{
			removeTimeframe(tf);
		}
	}
	
	private void loadInstrument()
	{
		final NDChartInstrument instrument = chartHost.getChartData()
				.getInstrument();
		String ric = instrument.getRic();
		String isin = instrument.getIsin();
		
		// Ids are taken only when at least one of ric and isin is non-null and not "N/A"; both are
		// then copied as they are, so a ric of "N/A" beside a real isin is stored as "N/A". When
		// neither qualifies nothing is cleared, and ids from an earlier call remain.
		if((ric != null && !"N/A".equals(ric)) || (isin != null && !"N/A".equals(isin)))
		{
			InstrumentIds.setRic(instrumentIds, ric);
			InstrumentIds.setIsin(instrumentIds, isin);
		}
	}
	
	private void loadStoredAnalyses()
	{
		// Without the stored analyses config nothing is monitored; while no ric or isin is known
		// configureMonitor fails and the request is dropped, not queued.
		AnalysesConfigDto storedAnalyses = analysesStore.find("veldefen_analyses");
		if(storedAnalyses == null) return;
		
		MonitorRequest request = new MonitorRequest(storedAnalyses, this);
		boolean valid = configureMonitor(request);
		if(!valid) return;
		
		chartRequests.submitMonitor(request);
	}
	
	/**
	 * Each field is read from the status map, with "N/A" treated like null. A missing isin, symbol
	 * code or fx symbol code falls back, for forex only, to "FX" plus the symbol, "FX" and the
	 * symbol; e.g. forex symbol EURUSD without an isin gets "FXEURUSD". A missing ric stays null.
	 */
	private void updateInstrumentIds(StatusMapResponse statusMap)
	{
		String ric = "N/A".equals(statusMap.getMessage((short)150)) || statusMap.getMessage((short)150) == null ? null : statusMap.getMessage((short)150);
		
		String isin = "N/A".equals(statusMap.getMessage((short)39)) || statusMap.getMessage((short)39) == null ? 
				chartHost.getChartData()
				.getInstrument().getType() == NDChartInstrumentType.FOREX ? "FX"+symbol:
				
				null
				: statusMap.getMessage((short)39);
		
		String symbolCode = "N/A".equals(statusMap.getMessage((short)247)) || statusMap.getMessage((short)247) == null ? 
				chartHost.getChartData()
				.getInstrument().getType() == NDChartInstrumentType.FOREX ? "FX":
					
					null
					: statusMap.getMessage((short)247)
				;

		String fxSymbolCode = "N/A".equals(statusMap.getMessage((short)147)) || statusMap.getMessage((short)147) == null ? 
				chartHost.getChartData()
				.getInstrument().getType() == NDChartInstrumentType.FOREX ? symbol:
					
					null
					: statusMap.getMessage((short)147)
				;
		
		// Forex instruments always reach this branch, as their isin is never null. Ric and isin
		// only fill empty slots, so the first known value wins, while symbol codes and key are
		// overwritten on every call, even with null.
		if(ric != null || isin != null)
		{
			if(InstrumentIds.getRic(instrumentIds) == null) InstrumentIds.setRic(instrumentIds,ric);
			if(InstrumentIds.getIsin(instrumentIds) == null) InstrumentIds.setIsin(instrumentIds,isin);
			InstrumentIds.setSymbolCode(instrumentIds,symbolCode);
			InstrumentIds.setFxSymbolCode(instrumentIds,fxSymbolCode);
			InstrumentIds.setKey(instrumentIds,getCacheKey());
		}
	}
	
	public void removeAnalysis(final NDChartAnalysisObject analysisObject)
	{
		if(analysisObject == null) return;
		ArrayList<ChartItem> chartItems = chartHost.getPointSelector().pointsBySeries.get(0);
		if(chartItems == null) return;
		for(ChartItem chartItem : chartItems)
		{
			if(!(chartItem instanceof SelectableItem)) continue;
			// Each item is wrapped in an AnalysisAdapter and compared with the given object's
			// equals; only the first match is removed, and the break right after keeps the
			// for-each from advancing over the changed list.
			if(analysisObject.equals(new AnalysisAdapter(((SelectableItem)chartItem))))
			{
				chartItems.remove(chartItem);
				if(chartItem.isEnabled()) chartHost.getChartHost().requestRedraw();
				 else chartHost.refresh();
				break;
			}
		}
	}
	
	public final void refreshChart()
	{
		chartHost.refresh();
	}
	
	/**
	 * Re-issues each monitor request of the timeframe with its app request id set to -1 and its
	 * original message. It takes no lock itself; cancelAllTimeframes holds the pendingRequests
	 * lock around it.
	 */
	private void cancelTimeframe(int timeframe)
	{
		Set<RequestWrapper> requests = pendingRequests.get(timeframe);
		
		if(requests != null)
		{
			for(RequestWrapper request : requests)
			{
				request.setAppReqId(-1);
				chartRequests.getClient().issueMonitorHeadlines(request, request.getMessage());
			}
		}
	}
	
	public void removeTimeframe(int timeframe)
	{
		synchronized (pendingRequests)
		{
			// Taking the set out of the map ends the timeframe's monitored state; each request's
			// listener is then detached from the client.
			Set<RequestWrapper> requests = pendingRequests.remove(Integer.valueOf(timeframe));
			
			if(requests != null)
			{
				for(RequestWrapper request : requests)
				{
					chartRequests.getClient().removeListener(request.getAppReqId(), request.getListener());
				}
			}
		}
	}
	
	/**
	 * Asks for 20 more analyses for the panel request on the timeframe the panel shows; only the
	 * panel's load-more footer calls it, so panel is set when it runs.
	 */
	private void requestTimeframe()
	{
		chartRequests.advance(selectedTimeframe, panel.selectedTimeframe, 20);
	}
	
	/**
	 * On the main thread, the timeframe's monitor requests are re-issued through cancelTimeframe
	 * and the chart listener is told the timeframe has analyses. The listener must be an
	 * NDChartPatternsListener, or the cast throws.
	 */
	public void notifyTimeframeLoaded(final int timeframe)
	{
		AppConfig2.mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				cancelTimeframe(timeframe);
				((NDChartPatternsListener)chartHost.getListener()).onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame.valueOf(timeframe));
			}
		});
	}
	
	/**
	 * Only refreshes the chart; the records are not read here.
	 */
	@Override
	public void onRecords(final String key, final int tf, final List<AnalysisSimpleHeadline> records, final boolean isEmpty)
	{
		refreshChart();
	}
	
	@Override
	public void onResult(final String key, final int timeframe, final AnalysisDetail analysisDetail)
	{
		// A single result deselects older items of its timeframe through keepLatestOnly.
		keepLatestOnly(analysisDetail);
	}
	@Override
	public void onBatch(final String key, final int tf, final AnalysisSimpleHeadline lastAnalysis, final List<AnalysisSimpleHeadline> records)
	{
		refreshChart();
	}
	@Override
	public void onRecordsUpdated(final String key, final int timeframe, final List<AnalysisDetail> records, final boolean hasMore)
	{
		if(records == null) return;
		
		// The posted runnable reads this copy rather than the caller's list.
		final List<AnalysisDetail> records1 = new ArrayList<AnalysisDetail>(records);
		
		AppConfig2.mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Set before the panel redraws, so showTimeframe shows or hides the load-more
				// footer from hasMore. The panel may have been closed by then, hence the null
				// check.
				loadedFlags[timeframe] = hasMore;
				if(panel != null)
				{
					panel.setAnalyses(timeframe, records1);
					
					// The timeframe's button is revealed and its list shown only when the panel
					// holds no list for its currently selected timeframe.
					if(panel.hasAnalyses()) ;
					else panel.showTimeframeButton(timeframe);
				}
			}
		});
		
		// Exactly one record is handled as a single update: older items of its timeframe are
		// deselected and the listener is notified. Lists of any other size only refresh.
		if(records.size() == 1)
		{
			keepLatestOnly(records1.get(0));
			notifyTimeframeLoaded(timeframe);
		}
		
		refreshChart();
	}
	@Override
	public void onResolved(String key, int timeframe)
	{
		System.out.println("MainChartAnalysisHelper.onRequestUnavailable");
	}
	/**
	 * Copies the instrument ids into the monitor and returns true, or returns false leaving the
	 * monitor untouched while neither ric nor isin is known. The key falls back to symbol|market
	 * when the status map has not set one.
	 */
	public boolean configureMonitor(AnalysisMonitor monitor)
	{
		if(!instrumentIds.hasInstrument()) return false;
		monitor.setRic(InstrumentIds.getRic(instrumentIds));
		monitor.setIsin(InstrumentIds.getIsin(instrumentIds));
		monitor.setSymbolCode(InstrumentIds.getSymbolCode(instrumentIds));
		monitor.setFxSymbolCode(InstrumentIds.getFxSymbolCode(instrumentIds));
		if(InstrumentIds.getKey(instrumentIds) == null) InstrumentIds.setKey(instrumentIds,getCacheKey());
		monitor.setKey(InstrumentIds.getKey(instrumentIds));
		return true;
	}
	/**
	 * True as soon as any timeframe has a cache entry under the symbol|market key; false when none
	 * has.
	 */
	public boolean hasAnalyses()
	{
		ChartCache analysesCache = chartRequests.getClient().getSubscriptions();
		for(int timeframe : timeframes)
		{
			if(analysesCache.hasEntry(getCacheKey(),timeframe))
			{
				return true;
			}
		}
		return false;
	}

	private String getCacheKey()
	{
		return symbol+"|"+market;
	}
	/**
	 * Does nothing when an equal item is already on the chart. Otherwise cached quotes are
	 * searched timeframe by timeframe, each wrapped in a throwaway SelectableItem so the same
	 * adapter equality applies, and the first match is put on the chart. With no match the chart
	 * is unchanged.
	 */
	public void locateAnalysis(final NDChartAnalysisObject analysis)
	{
		for(SelectableItem analysisO : getAnalysisObjects())
		{
			if(analysis.equals(new AnalysisAdapter(analysisO)))
			{
				return;
			}
			else if(analysis.getTimeframe().value() == analysisO.getModel().getNewsId().getTf())
			{
				analysisO.isSelected();
			}
		}
		for(final int timeframe : timeframes)
		{
			List<AnalysisDetail> quotes = chartRequests.getClient().getSubscriptions().getQuotes(cacheKey,timeframe);
			if(quotes == null) continue;
			for(final AnalysisDetail cachedAnalysis : quotes)
			{
				SelectableItem analysisObject = new SelectableItem();
				analysisObject.setModel(cachedAnalysis);
				if(new AnalysisAdapter(analysisObject).equals(analysis))
				{
					createAnalysis(cachedAnalysis);
					return;
				}
			}
		}
	}
	/**
	 * Puts a list pick on the chart unless an item with an equal model is there, tells the chart
	 * listener it was added, and closes the dialog, whose dismiss listener clears dialog and
	 * panel.
	 */
	private void addAnalysisIfAbsent(AnalysisDetail analysis)
	{
		// skip analyses that are already on the chart
		for(SelectableItem analysisO : getAnalysisObjects())
		{
			if(analysisO.getModel().equals(analysis))
			{
				return;
			}
		}
		
		SelectableItem analysisObject = createAnalysis(analysis);
		chartHost.getListener().onFinishAddingObjectFromUI(new AnalysisAdapter(analysisObject));
		if(dialog != null) dialog.dismiss();
	}
	
	/**
	 * The new item starts selected only when it equals the first cached quote of its timeframe;
	 * e.g. with cached [A, B] for timeframe 2, creating A selects it while creating B does not.
	 */
	public SelectableItem createAnalysis(AnalysisDetail analysis)
	{
		ChartCache analysesCache = chartRequests.getClient().getSubscriptions();
		List<AnalysisDetail> analysesForTimeframe = analysesCache.getQuotes(getCacheKey(),analysis.getNewsId().getTf());
		
		boolean hasSelection = false;
		if (analysesForTimeframe != null
				&& !analysesForTimeframe.isEmpty())	
		{
			hasSelection = analysesForTimeframe.get(0).equals(analysis); 
		}
		
		SelectableItem analysisObject = new SelectableItem();
		analysisObject.setModel(analysis);
		analysisObject.setSelected(hasSelection);
		// The label is the aid as text; the price is the last level parsed as a double, which
		// throws NumberFormatException on non-numeric text.
		analysisObject.setLabel(""+analysis.getNewsId().getAid());
		analysisObject.setPrice(Double.parseDouble(analysis.getNewsHeadline().getChart().getLast()));
		
		ArrayList<ChartItem> series = new ArrayList<ChartItem>();
		series.add(analysisObject);

		// Other items of the timeframe are deselected before the new one is added, leaving the new
		// item as the only selected one of its timeframe.
		if(hasSelection)
		{			
			ArrayList<ChartItem> chartItems = chartHost.getPointSelector().pointsBySeries.get(0);
			if(chartItems != null) for(ChartItem chartItem : chartItems)
			{
				if(!(chartItem instanceof SelectableItem)) continue;
				if (((SelectableItem)chartItem).getModel().getNewsId().getTf() == analysis.getNewsId().getTf())
				{
					((SelectableItem) chartItem).setSelected(false);
				}
			}
		}
		// Adds the new item to series 0.
		chartHost.getPointSelector().addPoints(0, series);
		chartHost.refresh();
		
		return analysisObject;
	}
	
	/**
	 * Returns a new list of the SelectableItems in series 0, empty when that series is missing;
	 * changing the list leaves the chart untouched.
	 */
	public List<SelectableItem> getAnalysisObjects()
	{
		ArrayList<ChartItem> items = chartHost.getPointSelector().pointsBySeries.get(0);
		if(items == null) return new ArrayList<SelectableItem>();
		List<SelectableItem> analyses = new ArrayList<SelectableItem>();
		for(ChartItem item : items)
		{
			if(item instanceof SelectableItem)
			{
				analyses.add((SelectableItem) item);
			}
		}
		return analyses;
	}
	
	/**
	 * Deselects the other analyses of the same timeframe, unless that timeframe is being monitored.
	 */
	public final void keepLatestOnly(AnalysisDetail analysis)
	{
		synchronized (pendingRequests)
		{
			if(pendingRequests.get(analysis.getNewsId().getTf()) != null) return;
		}
		
		// Only the lookup above ran under the lock; this loop does not. Example: items A and B of
		// timeframe 2 are on the chart, timeframe 2 is not monitored and a result equal to B
		// arrives, so A is deselected and B keeps its state.
		ArrayList<ChartItem> items = chartHost.getPointSelector().pointsBySeries.get(0);
		if(items != null)
		{
			for(ChartItem item : items)
			{
				if(item instanceof SelectableItem)
				{
					SelectableItem analysisObject = (SelectableItem) item;
					AnalysisDetail model = analysisObject.getModel();
					if(model.getNewsId().getTf() == analysis.getNewsId().getTf() && !model.equals(analysis))
					{
						analysisObject.setSelected(false);
					}
				}
			}
		}
	}
	
	public void showDialog(Context context)
	{
		// One panel at a time: a live panel makes this a no-op until the dialog is dismissed and
		// its listener clears the fields.
		if(panel != null) return;
		
		AnalysesPanel newPanel = panel = new AnalysesPanel(context);
		// 400 density-independent pixels wide on tablets, full width otherwise; at density 2.0
		// that is 800 px.
		int width = AppConfig2.tablet ? (int) (AppConfig2.density * 400.0F) : ViewGroup.LayoutParams.MATCH_PARENT;
		newPanel.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		
		ChartCache analysesCache = chartRequests.getClient().getSubscriptions();
		// The panel is filled from cached quotes first; a timeframe without a cache entry keeps
		// its button hidden.
		for(int timeframe : timeframes)
		{
			List<AnalysisDetail> analyses = analysesCache.getQuotes(getCacheKey(), timeframe);
			if(analyses != null)
			{
				panel.setAnalyses(timeframe, analyses);
				if(!panel.hasAnalyses()) panel.showTimeframeButton(timeframe);
			}
		}
		
		dialog = new HoloAlertDialog(context);
		dialog.setTitle(context.getString(R.string.analyses_title));
		dialog.setView(panel);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialogInterface)
			{
				dialog = null;
				panel = null;
			}
		});
		
		AnalysesConfigDto storedAnalyses = analysesStore.find("veldefen_analyses");
		// A panel request is submitted only when the stored config exists and none is running; the
		// returned value goes into selectedTimeframe.
		if(storedAnalyses != null && selectedTimeframe == -1)
		{
			MonitorAnalysisParams params = new MonitorAnalysisParams(storedAnalyses, this);
			configureMonitor(params);
			// If configureMonitor set no id, the dialog is dropped unshown and both fields
			// cleared, so a later call can try again.
			if(params.getRic() == null && params.getIsin() == null && params.getFxSymbolCode() == null)
			{
				dialog = null;
				panel = null;
				return;
			}
			// The same page size of 20 that requestTimeframe uses for load more.
			params.setLimit(20);
			selectedTimeframe = chartRequests.submitRequest(params);
		}
		
		dialog.show();
	}
	
	public void showAnalysisDetail(Context context, AnalysisDetail analysis)
	{
		FeedRequestManager client = chartRequests.getClient();
		StoryIdentifier storyId = analysis.getNewsId();
		AnalysisRequest request = new AnalysisRequest(storyId.getTf(), storyId.getAid());
		// The story is requested by timeframe and aid, keyed by the aid as text and sent to the
		// analysis partner; the AnalysesLoadCallback later posts a dialog built from the returned
		// text and this analysis.
		client.issueStory(new RequestWrapper(request, String.valueOf(storyId.getAid()), new AnalysesLoadCallback(this, context, analysis)), analysis.getNewsHeadline().getPartner());
	}
	
	/**
	 * Links with timeframe 0 go through openStory, held in pendingActions while no instrument ids
	 * exist; other links are requested directly from their own source and share one listener that
	 * draws each returned analysis.
	 */
	public void openStories(List<StoryLink> links)
	{
		NoOpFeedListener listener = new NoOpFeedListener()
		{
			@Override
			public void onAnalysis(AnalysisDetail analysis)
			{
				createAnalysis(analysis);
			}
		};
		
		for(final StoryLink link : links)
		{
			if(link.getTimeframe() == 0)
			{
				if(!instrumentIds.hasInstrument())
				{
					pendingActions.add(new Runnable()
					{
						@Override
						public void run()
						{
							openStory(String.valueOf(link.getStoryId()));
						}
					});
					continue;
				}
				openStory(String.valueOf(link.getStoryId()));
				continue;
			}
			
			AnalysisStoryRequest request = new AnalysisStoryRequest(link.getStoryId(), link.getTimeframe());
			RequestWrapper wrapper = new RequestWrapper(request, String.valueOf(link.getTimeframe()), listener);
			chartRequests.getClient().issueStory(wrapper, link.getSource());
		}
	}
	
	/**
	 * Posted so the chart listener hears of the update on the main thread; the listener must be an
	 * NDChartPatternsListener.
	 */
	public final void notifyLastAnalysisUpdate(final SelectableItem analysis)
	{
		AppConfig2.mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				((NDChartPatternsListener)chartHost.getListener()).onLastAnalysisUpdate(new AnalysisAdapter(analysis));
			}
		});
	}
	
	/**
	 * Does nothing without the stored analyses config; otherwise passes force as true.
	 */
	public void requestAnalyses(int timeframe)
	{
		if(analysesStore.find("veldefen_analyses") == null) return;
		requestAnalyses(timeframe, true);
	}
	
	/**
	 * Subscribes the timeframe with every partner of every provider in the stored config. While no
	 * ric or isin is known the whole call is queued and replayed later, and a timeframe already in
	 * pendingRequests is skipped, so repeated calls subscribe once.
	 */
	public void requestAnalyses(final int timeframe, final boolean force)
	{
		if(!instrumentIds.hasInstrument())
		{
			pendingActions.add(new Runnable()
			{
				@Override
				public void run()
				{
					requestAnalyses(timeframe, force);
				}
			});
			return;
		}
		
		ProviderConfigDto config = analysesStore.find("veldefen_analyses");
		if(config == null) return;
		
		synchronized (pendingRequests)
		{
			if(pendingRequests.get(timeframe) != null) return;
		}
		
		final NoOpFeedListener listener = new NoOpFeedListener()
		{
			@Override
			public void onAnalysisSnapshot(String key, int tf, List<AnalysisDetail> records, Integer total)
			{
				super.onAnalysisSnapshot(key, tf, records, total);
				synchronized (pendingRequests)
				{
					// Results count only while the timeframe is still in pendingRequests, so after
					// removeTimeframe late responses are ignored. A snapshot applies its first
					// record; an empty one changes nothing.
					if(pendingRequests.get(tf) != null && !records.isEmpty())
					{
						applyLatestAnalysis(tf, records.get(0), true);
					}
				}
			}
			
			@Override
			public void onAnalysisResults(String key, int tf, AnalysisDetail analysis)
			{
				super.onAnalysisResults(key, tf, analysis);
				synchronized (pendingRequests)
				{
					if(pendingRequests.get(tf) == null) return;
					applyLatestAnalysis(tf, analysis, true);
				}
			}
			
			@Override
			public void onRequestCompleted(RequestWrapper request)
			{
				super.onRequestCompleted(request);
			}
		};
		
		// The latest cached analysis is drawn before subscribing, so the chart shows something
		// before live data arrives.
		List<AnalysisDetail> cached = chartRequests.getClient().getSubscriptions().getQuotes(cacheKey, timeframe);
		if(cached != null && !cached.isEmpty())
		{
			applyLatestAnalysis(timeframe, cached.get(0), false);
		}
		
		// Fails only without a ric or isin, which the check at the start rules out; the params
		// then carry the ids used for every partner below.
		final MonitorAnalysisParams params = new MonitorAnalysisParams(null, null);
		if(!configureMonitor(params)) return;
		
		for(final AnalysesProviderDto provider : (List<AnalysesProviderDto>) config.getProviders())
		{
			for(final PartnerAnalysesDto partner : provider.getPartners())
			{
				// Runs at once on this thread; nothing is posted.
				new Runnable()
				{
					@Override
					public void run()
					{
						String providerName = provider.getName();
						String partnerName = partner.getCode();
						InstrumentRequest request = new MonitorAnalysesRequest(timeframe, partnerName);
						// The ric is preferred; without it the fx symbol code goes as ticker, else
						// the isin, each with the symbol code as mic. With none of the three the
						// request carries only timeframe, partner and language.
						if(params.getRic() != null)
						{
							request.setRic(params.getRic());
						}
						else if(params.getFxSymbolCode() != null)
						{
							request.setMic(params.getSymbolCode());
							request.setTicker(params.getFxSymbolCode());
						}
						else if(params.getIsin() != null)
						{
							request.setMic(params.getSymbolCode());
							request.setIsin(params.getIsin());
						}
						// Whatever setLanguage last stored is sent, null if it was never called.
						request.setValue(Field.LANG, language);
						RequestWrapper wrapper = new RequestWrapper(request, params.getKey(), listener);
						// Registering and issuing share one lock, so a response callback, which
						// takes the same lock, finds the timeframe already pending.
						synchronized (pendingRequests)
						{
							Set<RequestWrapper> requests = pendingRequests.get(timeframe);
							if(requests == null)
							{
								requests = new HashSet<RequestWrapper>();
								pendingRequests.put(timeframe, requests);
							}
							requests.add(wrapper);
							chartRequests.getClient().issueMonitorHeadlines(wrapper, providerName);
						}
					}
				}.run();
			}
		}
	}
	
	/**
	 * Searches series 0 from its end, the most recently added items, for a selected and visible
	 * item of the timeframe and swaps its model, keeping its place on the chart. Without one a new
	 * item is created and forced selected and visible. Either way the listener is notified on the
	 * main thread.
	 */
	private void applyLatestAnalysis(int timeframe, AnalysisDetail analysis, boolean notify)
	{
		List<SelectableItem> analyses = getAnalysisObjects();
		boolean updated = false;
		for(int i = analyses.size() - 1; i >= 0; i--)
		{
			SelectableItem analysisObject = analyses.get(i);
			if(analysisObject.getModel().getNewsId().getTf() != timeframe || !analysisObject.isSelected() || !analysisObject.isVisible()) continue;
			analysisObject.setModel(analysis);
			chartHost.refresh();
			notifyLastAnalysisUpdate(analysisObject);
			updated = true;
			break;
		}
		
		if(!updated)
		{
			SelectableItem analysisObject = createAnalysis(analysis);
			analysisObject.setSelected(true);
			analysisObject.setVisible(true);
			notifyLastAnalysisUpdate(analysisObject);
		}
	}
	
	/**
	 * Draws the seven levels as horizontal lines from left plus offset to right plus offset, each
	 * labelled 4 px above at left with a timeframe prefix: blue pivot, green resistances, red
	 * supports. A level whose text equals the pivot's is skipped, since the pivot line already
	 * marks it. Paint colours are restored at the end and the result is always false.
	 */
	public boolean drawAnalysis(Canvas canvas, Paint paint, TextPaint textPaint, SelectableItem analysis, int index, float[] xValues, float[] yValues,
			int scaleY, int scaleX, int left, int right, int top, int bottom, float offset, ArrayList<String[]> labels, double value)
	{
		int color = paint.getColor();
		int timeframe = analysis.getModel().getNewsId().getTf();
		String prefix;
		// Timeframes 1, 2 and 3 get a short prefix; any other id gets none.
		if(timeframe == 1)
		{
			prefix = "Intraday - ";
		}
		else if(timeframe == 2)
		{
			prefix = "ST - ";
		}
		else if(timeframe == 3)
		{
			prefix = "MT - ";
		}
		else
		{
			prefix = "";
		}
		
		// the selected analysis gets an arrow towards its target level
		boolean drawArrow = analysis.isSelected();
		float arrowStartX;
		Boolean bearish;
		float arrowEndX;
		if(drawArrow)
		{
			String title = analysis.getModel().getNewsHeadline().getHeadline();
			// The headline sets the direction, case-insensitively: containing "bearish" (checked
			// first) means bearish, else "bullish" means bullish, else null and no arrow is drawn.
			bearish = title.toLowerCase().contains("bearish") ? Boolean.TRUE
					: title.toLowerCase().contains("bullish") ? Boolean.FALSE : null;
			int lastIndex = chartHost.getChartData().getBarCount() - 1;
			arrowStartX = chartHost.getRenderer().toScreenPoint(new double[]{lastIndex, 0.0}, scaleX, scaleY)[0];
			// The arrow starts at the last bar's x and the last price's y, and ends in the right
			// overscroll area a quarter touch area short of its edge.
			arrowEndX = (float) (arrowStartX + chartHost.getRenderer().getOverscrollRight() - chartHost.getRenderer().touchArea / 4.0F);
		}
		else
		{
			arrowStartX = 0.0F;
			arrowEndX = 0.0F;
			bearish = null;
		}
		
		ChartLevelDetails levels = analysis.getModel().getNewsHeadline().getChart();
		Double last = Double.parseDouble(levels.getLast());
		float lastY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, last.doubleValue()}, scaleX, scaleY)[1];
		String pivot = levels.getPivot();
		String resistance1 = levels.getRes1();
		String resistance2 = levels.getRes2();
		String resistance3 = levels.getRes3();
		String support1 = levels.getSup1();
		String support2 = levels.getSup2();
		String support3 = levels.getSup3();
		
		paint.setColor(Color.BLUE);
		textPaint.setColor(Color.BLUE);
		Double pivotValue = Double.parseDouble(pivot);
		float pivotY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, pivotValue.doubleValue()}, scaleX, scaleY)[1];
		float textX = left;
		float lineStartX = textX + offset;
		float lineEndX = right + offset;
		canvas.drawLine(lineStartX, pivotY, lineEndX, pivotY, paint);
		canvas.drawText(prefix + "P: " + pivot, textX, pivotY - 4.0F, textPaint);
		// The arrow targets R2 when bullish and S2 when bearish; when that level equals the pivot
		// its own branch is skipped, so the pivot is the target and drawArrow is cleared to stop a
		// second arrow. E.g. bullish, pivot 10, R2 12: no arrow here, the R2 branch draws it to
		// 12.
		if(drawArrow && (pivot.equals(resistance2) || pivot.equals(support2)) && bearish != null)
		{
			chartHost.getRenderer().drawArrow(canvas, paint, arrowStartX, lastY, arrowEndX, pivotY);
			drawArrow = false;
		}
		
		paint.setColor(Color.GREEN);
		textPaint.setColor(Color.GREEN);
		if(!resistance1.equals(pivot))
		{
			Double levelValue = Double.parseDouble(resistance1);
			float levelY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, levelValue.doubleValue()}, scaleX, scaleY)[1];
			canvas.drawLine(lineStartX, levelY, lineEndX, levelY, paint);
			canvas.drawText(prefix + "R1: " + resistance1, textX, levelY - 4.0F, textPaint);
		}
		if(!resistance2.equals(pivot))
		{
			Double levelValue = Double.parseDouble(resistance2);
			float levelY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, levelValue.doubleValue()}, scaleX, scaleY)[1];
			canvas.drawLine(lineStartX, levelY, lineEndX, levelY, paint);
			canvas.drawText(prefix + "R2: " + resistance2, textX, levelY - 4.0F, textPaint);
			if(drawArrow && bearish != null && !bearish)
			{
				chartHost.getRenderer().drawArrow(canvas, paint, arrowStartX, lastY, arrowEndX, levelY);
				drawArrow = false;
			}
		}
		if(!resistance3.equals(pivot))
		{
			Double levelValue = Double.parseDouble(resistance3);
			float levelY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, levelValue.doubleValue()}, scaleX, scaleY)[1];
			canvas.drawLine(lineStartX, levelY, lineEndX, levelY, paint);
			canvas.drawText(prefix + "R3: " + resistance3, textX, levelY - 4.0F, textPaint);
		}
		
		paint.setColor(Color.RED);
		textPaint.setColor(Color.RED);
		if(!support1.equals(pivot))
		{
			Double levelValue = Double.parseDouble(support1);
			float levelY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, levelValue.doubleValue()}, scaleX, scaleY)[1];
			canvas.drawLine(lineStartX, levelY, lineEndX, levelY, paint);
			canvas.drawText(prefix + "S1: " + support1, textX, levelY - 4.0F, textPaint);
		}
		if(!support2.equals(pivot))
		{
			Double levelValue = Double.parseDouble(support2);
			float levelY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, levelValue.doubleValue()}, scaleX, scaleY)[1];
			canvas.drawLine(lineStartX, levelY, lineEndX, levelY, paint);
			canvas.drawText(prefix + "S2: " + support2, textX, levelY - 4.0F, textPaint);
			if(drawArrow && bearish != null && bearish)
			{
				chartHost.getRenderer().drawArrow(canvas, paint, arrowStartX, lastY, arrowEndX, levelY);
			}
		}
		if(!support3.equals(pivot))
		{
			Double levelValue = Double.parseDouble(support3);
			float levelY = chartHost.getRenderer().toScreenPoint(new double[]{0.0, levelValue.doubleValue()}, scaleX, scaleY)[1];
			canvas.drawLine(lineStartX, levelY, lineEndX, levelY, paint);
			canvas.drawText(prefix + "S3: " + support3, textX, levelY - 4.0F, textPaint);
		}
		
		paint.setColor(color);
		textPaint.setColor(color);
		return false;
	}
	
	/**
	 * True at the first level whose screen y lies strictly within tolerance of y; e.g. tolerance
	 * 10, a level at y 200 and a touch at 195 gives 5 < 10, true. Levels are tried pivot, R1 to
	 * R3, S1 to S3, and each parse can throw NumberFormatException. Only the vertical distance
	 * decides.
	 */
	public boolean isNearLevel(SelectableItem analysis, int index, float tolerance, float x, float y, float[] xValues, float[] yValues)
	{
		chartHost.getChartView();
		ChartLevelDetails levels = analysis.getModel().getNewsHeadline().getChart();
		Double pivot = Double.parseDouble(levels.getPivot());
		if(Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, pivot.doubleValue()}, 0, 0)[1] - y) < tolerance)
		{
			return true;
		}
		Double resistance1 = Double.parseDouble(levels.getRes1());
		if(Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, resistance1.doubleValue()}, 0, 0)[1] - y) < tolerance)
		{
			return true;
		}
		Double resistance2 = Double.parseDouble(levels.getRes2());
		if(Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, resistance2.doubleValue()}, 0, 0)[1] - y) < tolerance)
		{
			return true;
		}
		Double resistance3 = Double.parseDouble(levels.getRes3());
		if(Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, resistance3.doubleValue()}, 0, 0)[1] - y) < tolerance)
		{
			return true;
		}
		Double support1 = Double.parseDouble(levels.getSup1());
		if(Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, support1.doubleValue()}, 0, 0)[1] - y) < tolerance)
		{
			return true;
		}
		Double support2 = Double.parseDouble(levels.getSup2());
		if(Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, support2.doubleValue()}, 0, 0)[1] - y) < tolerance)
		{
			return true;
		}
		Double support3 = Double.parseDouble(levels.getSup3());
		return Math.abs(chartHost.getRenderer().toScreenPoint(new double[]{0.0, support3.doubleValue()}, 0, 0)[1] - y) < tolerance;
	}
	
	/**
	 * The language of the analyses texts, sent with the monitor requests made after this call.
	 */
	public void setLanguage(String language)
	{
		this.language = language;
	}
	
	/**
	 * A plain story is requested from the analyses provider like the other story links, and the
	 * analysis it brings is drawn.
	 */
	public void openStory(String storyId)
	{
		// A non-numeric id makes parseInt throw NumberFormatException; timeframe 0 is sent with
		// it.
		AnalysisStoryRequest request = new AnalysisStoryRequest(Integer.parseInt(storyId), 0);
		chartRequests.getClient().issueStory(new RequestWrapper(request, storyId, new NoOpFeedListener()
		{
			@Override
			public void onAnalysis(AnalysisDetail analysis)
			{
				createAnalysis(analysis);
			}
		}), "veldefen_analyses");
	}
	
	/**
	 * Widens the Y axis range so that the outer resistance and support levels are visible.
	 */
	public void fitAnalysisLevels()
	{
		// Each analysis widens the range to its R3 and S3, then the top gets padding equal to axis
		// title plus label text size as a data distance. Each pass starts from the maximum the
		// previous pass padded, so max 100, padding 2 and two items inside the range end at 104.
		ArrayList<ChartItem> items = chartHost.getPointSelector().pointsBySeries.get(0);
		if(items == null) return;
		for(ChartItem item : items)
		{
			if(item instanceof SelectableItem)
			{
				XYMultipleSeriesRenderer renderer = chartHost.getRenderer();
				double min = renderer.getYAxisMin(0);
				double max = renderer.getYAxisMax(0);
				ChartLevelDetails levels = ((SelectableItem) item).getModel().getNewsHeadline().getChart();
				String resistance3 = levels.getRes3();
				String support3 = levels.getSup3();
				Double resistance = Double.parseDouble(resistance3);
				Double support = Double.parseDouble(support3);
				if(resistance > max) max = resistance;
				if(resistance < min) min = resistance;
				if(support > max) max = support;
				if(support < min) min = support;
				double padding = renderer.toRealDistance(0, 0, renderer.getAxisTitleTextSize() + renderer.getLabelsTextSize());
				renderer.setYAxisMin(min, 0);
				renderer.setYAxisMax(max + padding, 0);
			}
		}
	}
	
	/**
	 * Dialog content: a row of timeframe radio buttons above a list of analysis headlines with a
	 * load-more footer. Its selectedTimeframe is a timeframe id and hides the helper's field of
	 * the same name.
	 */
	private final class AnalysesPanel extends RelativeLayout
	{
		private RadioGroup timeframeGroup;
		private ListView listView;
		private HeadlineListAdapter listAdapter;
		private TextView emptyView;
		private View footer;		
		private int selectedTimeframe = timeframes[0];
		/**
		 * Lists per timeframe id as given to setAnalyses; a key with an empty list still counts
		 * for hasAnalyses.
		 */
		private HashMap<Integer, List<AnalysisDetail>> analysesByTimeframe = new HashMap<Integer, List<AnalysisDetail>>();
		
		public AnalysesPanel(final Context context)
		{
			super(context);
			
			buildLayout();
		}
		
		public void showTimeframe(final int timeframe)
		{
			// Does nothing before the adapter exists. The list update is posted to the main
			// thread, with an empty list for a timeframe not yet loaded; the footer shows while
			// loadedFlags says more can be loaded.
			if(listAdapter == null) return;
			List<AnalysisDetail> analyses = analysesByTimeframe.get(timeframe);
			if(analyses == null) analyses = new ArrayList<AnalysisDetail>(); 
			final List<AnalysisDetail> analyses1 = analyses;
			AppConfig2.mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(loadedFlags[timeframe])
					{
						footer.setVisibility(View.VISIBLE);
					}
					else
					{
						footer.setVisibility(View.GONE);
					}
					
					listAdapter.setItems(analyses1);
					listAdapter.notifyDataSetChanged();
				}
			});
		}
		
		private void buildLayout()
		{
			Context context = getContext();
			
			View radioGroup = createTimeframeGroup();
			if (radioGroup != null)
			{
				addView(radioGroup);
				// RelativeLayout rules refer to views by id, so the group gets one when it has
				// none.
				if (radioGroup.getId() == View.NO_ID)
				{
					radioGroup.setId(idGenerator.incrementAndGet());
				}
				
				LayoutParams radioGroupParams = null;
				
				if (radioGroup.getLayoutParams() != null)
				{
					radioGroupParams = new LayoutParams(radioGroup.getLayoutParams());
				}
				else
				{
					radioGroupParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				}
				
				radioGroupParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				radioGroup.setLayoutParams(radioGroupParams);
			}
			
			listView = new ListView(context);
			listView.setFastScrollEnabled(true);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					AnalysesPanel.this.onAnalysisClicked(parent, view, position);
				}
			});
			
			listAdapter = createAdapter();			
			// The footer reuses a headline row, with source and time hidden and the title set to
			// load more; a click calls requestTimeframe.
			footer = listAdapter.inflateItemView();
			footer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					requestTimeframe();
				}
			});
			
			HeadlineListAdapter.HeadlineViewHolder footerHolder = (HeadlineListAdapter.HeadlineViewHolder) footer.getTag();
			footerHolder.sourceView.setVisibility(View.GONE);
			footerHolder.timeView.setVisibility(View.GONE);
			footerHolder.titleView.setText(R.string.load_more);
			
			footer.setBackgroundDrawable(ViewStyles.createStateDrawable(ChartView.getTheme().getStateColor()));

			footerHolder.titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			
			// Added before setAdapter, which older Android versions require for list footers.
			listView.addFooterView(footer);

			listView.setAdapter(listAdapter);
			
			ViewStyles.applyListSelector(listView);
			
			LayoutParams listViewParameters = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			if(radioGroup != null)
			{
				// The list and its empty view sit below the radio group; the list shows the empty
				// view while its adapter is empty.
				listViewParameters.addRule(RelativeLayout.BELOW, radioGroup.getId());
			}
			listView.setLayoutParams(listViewParameters);
			
			listView.setId(idGenerator.incrementAndGet());
			
			emptyView = new TextView(getContext());
			emptyView.setId(idGenerator.incrementAndGet());
			ViewStyles.applyBoldFont(emptyView);			
			emptyView.setText(getEmptyText());
			emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
			LayoutParams emptyViewParameters = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			if(radioGroup != null)
			{
				emptyViewParameters.addRule(RelativeLayout.BELOW, radioGroup.getId());
			}
			emptyView.setLayoutParams(emptyViewParameters);

			listView.setEmptyView(emptyView);
			
			addView(emptyView);
			addView(listView);		
			
			setBackgroundColor(chartHost.getChartContext().getTheme().getBackgroundColor());
		}
		
		private String getTimeframeLabel(int timeframe)
		{
			String timeframeLabel = null;
			Resources resources = getContext().getResources();
			// Looks up a string resource named analyses_ plus the id, e.g. analyses_2; null when
			// there is none, and the button then shows the bare id.
			int resId = resources.getIdentifier("analyses_"+timeframe, "string",
					getContext().getPackageName());
			if(resId != 0)
			{
				timeframeLabel = resources.getString(resId);
			}
			
			return timeframeLabel;
		}
	
		public View createTimeframeGroup()
		{
			Context context = getContext();
			timeframeGroup = new RadioGroup(context);
			
			timeframeGroup.setOrientation(RadioGroup.HORIZONTAL);
			
			// One button per timeframe, tagged with its id so showTimeframeButton and setAnalyses
			// can find it; all start hidden and appear once analyses for that timeframe are set.
			for(int timeframe : timeframes)
			{
				RadioButton intradayButton = new HoloRadioButton(context);
				ViewStyles.applyNormalFont(intradayButton);
				intradayButton.setId(idGenerator.incrementAndGet());
				
				String buttonText = getTimeframeLabel(timeframe);
				if(buttonText != null)
				{
					intradayButton.setText(buttonText);
				}
				else
				{
					intradayButton.setText(String.valueOf(timeframe));
				}
					
				intradayButton.setTag(Integer.valueOf(timeframe));
				intradayButton.setVisibility(View.GONE);
				
				if(selectedTimeframe == timeframe)
				{
					intradayButton.setChecked(true);
				}
		
				timeframeGroup.addView(intradayButton);
			}
			
			timeframeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					View checkedButton = group.findViewById(checkedId);
					
					if(checkedButton != null)
					{
						// The tag, not the view id, gives the timeframe; if no button is found the
						// previous timeframe is shown again.
						selectedTimeframe = ((Integer) checkedButton.getTag()).intValue();
					}
					
					showTimeframe(selectedTimeframe);
				}
			});
			
			return timeframeGroup;
		}
		
		public void showTimeframeButton(final int timeframe)
		{
			// Precondition: timeframe is one of timeframes, else findViewWithTag returns null. The
			// button is checked only while the list is empty, so a list already on screen is not
			// replaced.
			final View timeframeButton = timeframeGroup.findViewWithTag(Integer.valueOf(timeframe));
			
			timeframeButton.setVisibility(View.VISIBLE);
			if(listAdapter != null && listAdapter.isEmpty()) timeframeGroup.check(timeframeButton.getId()); 
			
			showTimeframe(timeframe);
		}
		
		void onAnalysisClicked(AdapterView<?> parent, View view, int position)
		{
			final AnalysisDetail analysis = (AnalysisDetail)parent.getItemAtPosition(position);
			addAnalysisIfAbsent(analysis);
		}
		
		HeadlineListAdapter createAdapter()
		{
			return new HeadlineListAdapter(getContext());
		}
		
		public boolean hasAnalyses()
		{
			// True when a list, even an empty one, is stored for the panel's selected timeframe.
			return (analysesByTimeframe.get(selectedTimeframe)) != null;
		}

		public void setAnalyses(int timeframe, List<AnalysisDetail> analyses)
		{
			// Stores the list, reveals its button and redraws only when it is the shown timeframe.
			analysesByTimeframe.put(timeframe, analyses);

			if(timeframeGroup != null) timeframeGroup.findViewWithTag(Integer.valueOf(timeframe)).setVisibility(View.VISIBLE);
			if(timeframe == selectedTimeframe)
			{
				showTimeframe(timeframe);
			}
		}

		public String getEmptyText()
		{
			return "";
		}		
	}
	
	/**
	 * Mutable instrument ids owned by the helper, read and written through static accessors that
	 * take the instance; each setter returns the value it set.
	 */
	static class InstrumentIds
	{
		private String ric;
		private String isin;
		private String symbolCode;
		private String fxSymbolCode;
		private String key;
		
		public static String getRic(InstrumentIds instance)
		{
			return instance.ric;
		}
		public static String getIsin(InstrumentIds instance)
		{
			return instance.isin;
		}
		public static String getSymbolCode(InstrumentIds instance)
		{
			return instance.symbolCode;
		}
		public static String getFxSymbolCode(InstrumentIds instance)
		{
			return instance.fxSymbolCode;
		}
		public static String getKey(InstrumentIds instance)
		{
			return instance.key;
		}
		public static String setRic(InstrumentIds instance, String ric)
		{
			instance.ric = ric;
			return ric;
		}
		public static String setIsin(InstrumentIds instance, String isin)
		{
			instance.isin = isin;
			return isin;
		}
		public static String setSymbolCode(InstrumentIds instance, String symbolCode)
		{
			instance.symbolCode = symbolCode;
			return symbolCode;
		}
		public static String setFxSymbolCode(InstrumentIds instance, String fxSymbolCode)
		{
			instance.fxSymbolCode = fxSymbolCode;
			return fxSymbolCode;
		}
		public static String setKey(InstrumentIds instance, String key)
		{
			instance.key = key;
			return key;
		}
		
		boolean hasInstrument()
		{
			// A ric or an isin is enough; symbol codes and key are not required.
			return ric != null || isin != null;
		}
		
	}
	
	/**
	 * Takes back the analyses a saved chart held: the time frame of each (its count) is
	 * requested again.
	 */
	public void setValues(List<app.chart.xml.ChartValueHolder> values)
	{
		// Each count goes through requestAnalyses, so nothing is requested without the stored
		// config, and requests wait in pendingActions until instrument ids are known.
		for(app.chart.xml.ChartValueHolder value : values) requestAnalyses(value.getCount());
	}
}
