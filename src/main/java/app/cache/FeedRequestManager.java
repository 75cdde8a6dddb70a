/*
 * Keeps a registry of outstanding feed requests and routes each incoming update to the listeners
 * of the matching requests. The issue methods give each distinct request an internal id from
 * idSequence and map its application request id, the handle, to that id. They tell feedClient only
 * when the id is first created; equal requests issued later join the same id's list. The handle
 * methods look the handle up under lock, then call a dispatch method outside it, which flushes the
 * batcher, writes results into the ChartCache and calls each request's listener. Within this class
 * the three maps are changed only under lock, and the story, headlines and release paths drop a
 * handle so later updates for it return false.
 */
package app.cache;

import com.veldefen.nfta.client.requests.NftaRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.NewsListener;
import app.callback.HeadlineGroup;
import app.callback.HeadlineInfo;
import app.callback.HeadlineRef;
import app.callback.HeadlineSet;
import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.analysis.InstrumentDetails;
import app.pelrefen.request.RequestWrapper;
import app.pelrefen.request.analysis.AnalysesInstrumentsRequest;
import app.pelrefen.request.analysis.AnalysisRequest;
import app.pelrefen.request.analysis.ListRequest;
import app.pelrefen.request.signal.SignalRequest;
import app.pelrefen.response.analysis.AnalysisHeadlinesResponse;
import app.pelrefen.response.analysis.AnalysisListResponse;
import app.pelrefen.response.analysis.AnalysisResponse;
import app.pelrefen.response.analysis.AnalysisStoryResponse;
import app.pelrefen.response.analysis.MonitorAnalysesHeadlinesResponse;
import app.pelrefen.response.analysis.MonitorAnalysesResponse;
import app.pelrefen.response.analysis.SnapshotAnalysesHeadlinesResponse;
import app.pelrefen.response.analysis.SnapshotAnalysesResponse;
import app.pelrefen.response.signal.MonitorSignalsHeadlinesResponse;
import app.pelrefen.response.signal.MonitorSignalsResponse;
import app.pelrefen.response.signal.SignalResponse;
import app.pelrefen.response.signal.SignalStoryResponse;
import app.pelrefen.response.signal.SnapshotSignalsHeadlinesResponse;
import app.pelrefen.response.signal.SnapshotSignalsResponse;

/**
 * Tracks pending feed requests and dispatches feed responses to their listeners.
 */
public class FeedRequestManager
{
	/**
	 * feedClient is told when a new internal id is first issued (onArticleLoaded, onArticleRemoved
	 * or onArticleUpdated), when a handle is released (onCount) and when clearAll runs
	 * (onIdsLoaded).
	 */
	public final NewsListener feedClient;
	/**
	 * The dispatch methods fill this cache with quotes, depth, story names and instrument records,
	 * and instruments of requests that share one id are linked into a group here.
	 */
	public final ChartCache subscriptions = new ChartCache();
	/**
	 * Maps each issued request to its internal id; a later request equal to a key reuses that id
	 * instead of getting a new one.
	 */
	public Map<RequestWrapper, Integer> requestIds;
	/**
	 * Maps the application request id, which every lookup uses as the handle, to the internal id.
	 */
	public Map<Integer, Integer> handleToId;
	/**
	 * Holds all requests that share an internal id, in issue order; dispatch uses element 0 to
	 * pick the request type, message and request id.
	 */
	public Map<Integer, List<RequestWrapper>> requestsById;
	/**
	 * Guards the three maps; Java monitors are reentrant, so code already holding it can call
	 * removeRequests and releaseHandle, which lock again.
	 */
	public final Object lock;
	/**
	 * Source of internal ids, starting at 1; getAndIncrement is only called under lock.
	 */
	public AtomicInteger idSequence;
	/**
	 * Optional callback whose onDone runs before each dispatch; it may be null.
	 */
	public Callback2 batcher;
	
	public FeedRequestManager(final NewsListener feedClient)
	{
		Logger.getLogger("Nfta");
		requestIds = new HashMap<>();
		handleToId = new HashMap<>();
		requestsById = new HashMap<>();
		lock = new Object();
		idSequence = new AtomicInteger(1);
		Objects.requireNonNull(feedClient, "Feed client cannot be null");
		this.feedClient = feedClient;
	}

	/**
	 * With remove set, this detaches the handle's live list through removeRequests and returns it.
	 * Otherwise it returns a copy, so callers can iterate it after releasing lock while the issue
	 * methods keep appending. It returns null when the handle is unknown or has no list. The
	 * non-removing path does not lock, so callers hold lock around it.
	 */
	public final List<RequestWrapper> findRequests(int handle, boolean remove)
	{
		if (remove)
		{
			return removeRequests(handle);
		}
		
		Integer id = handleToId.get(handle);
		
		if (id == null)
		{
			return null;
		}

		List<RequestWrapper> requests = requestsById.get(id);
		return requests == null ? null : new ArrayList<>(requests);
	}
	
	/**
	 * Reports every registered handle to feedClient.onIdsLoaded before clearing. All maps are
	 * cleared together while holding lock.
	 */
	public void clearAll()
	{
		synchronized (lock)
		{
			Set<Integer> set = handleToId.keySet();
			// The array is filled in the key set's iteration order, so onIdsLoaded gets the
			// handles in no set order.
			int ids[] = new int[set.size()];
			
			int i = 0;
			for (int id : set)
				ids[i++] = id;

			feedClient.onIdsLoaded(ids);
			handleToId.clear();
			requestsById.clear();
			requestIds.clear();
		}
	}
	
	/**
	 * Clears the request registry first, which reports its handles, then the cached data.
	 */
	public void reset()
	{
		clearAll();
		subscriptions.clearAll();
	}

	public final void issueStory(final RequestWrapper request, final String message)
	{
		synchronized (lock)
		{
			request.setMessage(message);
			// The lookup relies on RequestWrapper equality: a request equal to one already issued
			// gets the existing id and is only appended to that id's list, so feedClient hears
			// once per id.
			Integer id = requestIds.get(request);
	
			if (id == null)
			{
				id = idSequence.getAndIncrement();
				requestIds.put(request, id);
				feedClient.onArticleLoaded(request, message);
				
				if (request.hasAppReqId())
				{
					handleToId.put(request.getAppReqId(), id);
				}
				else
				{
					// Every request must carry an app request id; this RuntimeException is thrown
					// after requestIds and feedClient have already been updated.
					throw new RuntimeException("Application broke the contract, request id not set during issueStory()");
				}
			}
	
			List<RequestWrapper> requester = requestsById.get(id);
			
			if (requester == null)
			{
				requester = new ArrayList<>();
				requestsById.put(id, requester);
			}
			else
			{
				// Element 0 is the first request issued under this id; when the new request is for
				// a different instrument, the two instruments are linked as one group in the
				// cache.
				RequestWrapper existingRequest = requester.get(0);
				
				if (!existingRequest.getInstrumentId().equals(request.getInstrumentId()))
				{
					subscriptions.linkGroup(existingRequest.getInstrumentId(), request.getInstrumentId());
				}
			}

			requester.add(request);
		}
	}
	
	/**
	 * Delivers a single analysis update to every request registered under info's id and keeps the
	 * registration for later updates. It returns true whenever the handle was known, even if a
	 * JSONException was only printed.
	 */
	public boolean handleAnalysisUpdate(HeadlineInfo info)
	{
		List<RequestWrapper> matches;
		
		synchronized (lock)
		{
			matches = findRequests(info.getId(), false);
		}
		
		if (matches != null)
		{
			try
			{
				dispatchAnalysisRequest(matches, true, info);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			return true;
		}

		return false;
	}
	
	/**
	 * Works like handleAnalysisUpdate, but reads the handle from headlines.getCount() and passes
	 * all of the group's headlines with singleResponse false, so monitor requests receive the
	 * whole list.
	 */
	public boolean handleSignalUpdate(HeadlineGroup headlines)
	{
		List<RequestWrapper> matches;
		
		synchronized (lock)
		{
			matches = findRequests(headlines.getCount(), false);
		}
		
		if (matches != null)
		{
			try
			{
				dispatchAnalysisRequest(matches, false, headlines.getHeadlines());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			return true;			
		}

		return false;
	}

	/**
	 * Delivery happens once: the registration is removed before dispatch, so a second update with
	 * the same handle returns false.
	 */
	public boolean handleStoryUpdate(HeadlineSet headlines)
	{
		List<RequestWrapper> matches;
		
		synchronized (lock)
		{
			matches = findRequests(headlines.getSize(), true);
		}

		if (matches != null)
		{
			try
			{
				dispatchAnalysisRequest(matches, false, headlines.getItems());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			return true;
		}

		return false;
	}
	
	/**
	 * Also delivers once; dispatchHeadlinesRequest chooses the listener call from the first
	 * request's type.
	 */
	public boolean handleHeadlinesUpdate(HeadlineRef ref)
	{
		List<RequestWrapper> matches;
		
		synchronized (lock)
		{
			matches = findRequests(ref.getId(), true);
		}

		if (matches != null)
		{
			try
			{
				dispatchHeadlinesRequest(matches, ref);				
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			return true;
		}

		return false;
	}
	
	/**
	 * Marks every request under the handle as done and calls onRequestCompleted on its listener,
	 * leaving the registration in place.
	 */
	public boolean deliverResponses(int handle)
	{
		List<RequestWrapper> matches;
		
		synchronized (lock)
		{
			matches = findRequests(handle, false);
		}

		if (matches != null)
		{
			for (RequestWrapper request : matches)
			{
				request.setDone(Boolean.TRUE);
				FeedListener listener = request.getListener();
				// Clearing the listener before the call means each request completes at most once,
				// and later dispatches skip it because every delivery path checks the listener for
				// null.
				request.setListener(null);
				
				if (listener != null)
				{
					try
					{
						listener.onRequestCompleted(request);
					}
					catch (Exception e)
					{
						// A failing listener is only printed, so the remaining requests still
						// complete.
						e.printStackTrace();
					}
				}
			}

			return true;
		}

		return false;
	}
	
	/**
	 * Like issueStory, but the first request goes to feedClient.onArticleRemoved. Further pages
	 * of an instruments request are also issued through here.
	 */
	public final void issueSearchHeadlines(final RequestWrapper request, final String message)
	{
		synchronized (lock)
		{
			request.setMessage(message);
			Integer id = requestIds.get(request);
	
			if (id == null)
			{
				id = idSequence.getAndIncrement();
				requestIds.put(request, id);
				feedClient.onArticleRemoved(request, message);
				
				if (request.hasAppReqId())
				{
					handleToId.put(request.getAppReqId(), id);
				}
				else
				{
					throw new RuntimeException("Application broke the contract, request id not set during issueSearchHeadlines()");
				}
			}
	
			List<RequestWrapper> requester = requestsById.get(id);
	
			if (requester == null)
			{
				requester = new ArrayList<>();
				requestsById.put(id, requester);
			}
			else
			{
				RequestWrapper existingRequest = requester.get(0);

				if (!existingRequest.getInstrumentId().equals(request.getInstrumentId()))
				{
					subscriptions.linkGroup(existingRequest.getInstrumentId(), request.getInstrumentId());
				}
			}

			requester.add(request);
		}
	}

	/**
	 * Like issueStory, but the first request goes to feedClient.onArticleUpdated.
	 */
	public final void issueMonitorHeadlines(final RequestWrapper request, final String message)
	{
		synchronized (lock)
		{
			request.setMessage(message);
			Integer id = requestIds.get(request);
	
			if (id == null)
			{
				id = idSequence.getAndIncrement();
				requestIds.put(request, id);
				feedClient.onArticleUpdated(request, message);

				if (request.hasAppReqId())
				{
					handleToId.put(request.getAppReqId(), id);
				}
				else
				{
					throw new RuntimeException("Application broke the contract, request id not set during issueMonitorHeadlines()");
				}
			}
	
			List<RequestWrapper> requester = requestsById.get(id);
	
			if (requester == null)
			{
				requester = new ArrayList<>();
				requestsById.put(id, requester);
			}
			else
			{
				RequestWrapper existingRequest = requester.get(0);
				// A request joining an existing monitor id takes the first request's done flag,
				// which dispatch sets to FALSE and deliverResponses sets to TRUE, so it starts in
				// the same state as the requests it joins.
				request.setDone(existingRequest.getDone());

				if (!existingRequest.getInstrumentId().equals(request.getInstrumentId()))
				{
					subscriptions.linkGroup(existingRequest.getInstrumentId(), request.getInstrumentId());
				}
			}

			requester.add(request);
		}
	}

	/**
	 * Drops the handle's registrations and reports the handle through onCount, whether or not the
	 * handle was known.
	 */
	public final void releaseHandle(final int handle)
	{
		synchronized (lock)
		{
			removeRequests(handle);
			feedClient.onCount(handle);
		}
	}
	
	/**
	 * Detaches every request under the handle whose listener equals the given one; a null listener
	 * matches nothing. If no request is left, or the id has no list, the whole handle is released.
	 * An unknown handle does nothing.
	 */
	public final void removeListener(final int handle, final FeedListener listener)
	{
		synchronized (lock)
		{
			Integer id = handleToId.get(handle);
			
			if (id != null)
			{
				List<RequestWrapper> requester = requestsById.get(id);
				
				if (requester != null)
				{
					for (int i = 0; i < requester.size(); i++)
					{
						RequestWrapper request = requester.get(i);
						
						if (listener != null && listener.equals(request.getListener()))
						{
							requester.remove(i);
							// Stepping back makes the loop check the element that shifted into
							// slot i: removing index 1 of [a, b, c] moves c to index 1, which the
							// decrement revisits.
							i--;
						}
					}
					
					if (requester.isEmpty())
					{
						//	If we used up our last request for that id.
						releaseHandle(handle);
					}
				}
				else
				{
					releaseHandle(handle);
				}
			}
		}
	}

	/**
	 * Removes the handle mapping and the id's request list, returning that list or null for an
	 * unknown handle. requestIds is scanned in full, so the cost grows with the number of issued
	 * requests.
	 */
	public final List<RequestWrapper> removeRequests(final int handle)
	{
		List<RequestWrapper> result = null;
		
		synchronized (lock)
		{
			Integer id = handleToId.remove(handle);
			
			if (id != null)
			{
				result = requestsById.remove(id);
				
				for (Iterator<Map.Entry<RequestWrapper, Integer>> iter = requestIds.entrySet().iterator(); iter.hasNext();)
				{
					Map.Entry<RequestWrapper, Integer> entry = iter.next();
					
					if (entry.getValue() == id)
					{
						iter.remove();
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Delivers one headline reference to every request in matches and picks the listener call by
	 * the first request's type. The handle is dropped first; when handleHeadlinesUpdate is the
	 * caller it was already removed, and removeRequests just returns null. Each match is marked
	 * not done before its listener runs.
	 */
	public final void dispatchHeadlinesRequest(final List<RequestWrapper> matches, final HeadlineRef ref) throws JSONException
	{
		flushBatcher();
		RequestWrapper wrapper = matches.get(0);
		NftaRequest.Type type = wrapper.getNftaRequest().getType();
		removeRequests(ref.getId());
		
		switch (type)
		{
			case GET_SIGNALS_STORY:
			{
				SignalStoryResponse response = new SignalStoryResponse(ref.getHeadline());
	
				for (RequestWrapper matchingResponse : matches)
				{
					matchingResponse.setDone(Boolean.FALSE);

					if (matchingResponse.getListener() != null)
					{
						matchingResponse.getListener().onStory(response.getStory());
					}
				}
				
				break;
			}
			
			case GET_ANALYSIS_STORY:
			{
				AnalysisStoryResponse response = new AnalysisStoryResponse(ref.getHeadline());
				AnalysisRequest request = (AnalysisRequest)wrapper.getNftaRequest();
				// The story name is cached once per dispatch, under the first request's aid and
				// timeframe, before any listener runs.
				subscriptions.putName(response.getStory(), request.getAid(), request.getTimeframe());
	
				for (RequestWrapper matchingResponse : matches)
				{
					matchingResponse.setDone(Boolean.FALSE);

					if (matchingResponse.getListener() != null)
					{
						matchingResponse.getListener().onHeadlines(response.getStory());
					}
				}
				
				break;
			}
			
			case GET_ANALYSIS:
			{
				for (RequestWrapper matchingResponse : matches)
				{
					matchingResponse.setDone(Boolean.FALSE);
					AnalysisRequest request =(AnalysisRequest)matchingResponse.getNftaRequest();
					
					// Each match gets its own response built from its own aid and timeframe;
					// timeframe 60 and aid 12 give {"rt":6,"tf":60,"aid":12}.
					String rtRequest = "{\"rt\":6,\"tf\":" + request.getTimeframe() +
							",\"aid\":" + request.getAid() + "}";
					
					AnalysisResponse response = new AnalysisResponse(ref.getHeadline(), rtRequest, matchingResponse.getMessage());
		
					if (matchingResponse.getListener() != null)
					{
						matchingResponse.getListener().onAnalysis(response.getAnalysis());
					}
				}
				
				break;
			}
			
			case GET_SIGNAL:
			{
				for (RequestWrapper matchingResponse : matches)
				{
					matchingResponse.setDone(Boolean.FALSE);
					SignalRequest request =(SignalRequest)matchingResponse.getNftaRequest();
	
					// Same pattern with rt 8 and the signal id: timeframe 5 and sid 3 give
					// {"rt":8,"tf":5,"sid":3}.
					String rtRequest = "{\"rt\":8,\"tf\":" + request.getTimeframe() +
							",\"sid\":" + request.getSid() + "}";
					
					SignalResponse response = new SignalResponse(ref.getHeadline(), rtRequest, matchingResponse.getMessage());
		
					if (matchingResponse.getListener() != null)
					{
						matchingResponse.getListener().onSignal(response.getSignal());
					}
				}
				
				break;
			}
			
			case OTHER:
			{
				for (RequestWrapper matchingResponse : matches)
				{
					//	Nothing is delivered for other request types.
				}
				
				break;
			}
		}
	}

	/**
	 * Builds one response from the items, typed by the first request, and hands it to every match.
	 * requestSequence is the first request's request id and goes to both the cache and the
	 * listeners. singleResponse is true only in handleAnalysisUpdate's call, and it makes monitor
	 * requests receive just the first item through the per-item callbacks.
	 */
	@SuppressWarnings("unchecked")
	public final void dispatchAnalysisRequest(final List<RequestWrapper> matchingRequests,
			final boolean singleResponse,
			final HeadlineInfo... analysis) throws JSONException
	{
		flushBatcher();
		
		RequestWrapper firstMatch = matchingRequests.get(0);
		final NftaRequest request = firstMatch.getNftaRequest();
		final NftaRequest.Type requestType = request.getType();
		final int requestSequence = request.getRequestId();
		// Holds the instruments already written to the cache in this dispatch, so matches that
		// share an instrument cause one cache write, not one each.
		Set<String> quotesGten = new HashSet<>();

		switch (requestType)
		{
			case SNAPSHOT_ANALYSES_HEADLINES:
			{
				AnalysisHeadlinesResponse response = new SnapshotAnalysesHeadlinesResponse(analysis, firstMatch.getMessage());

				for (RequestWrapper match : matchingRequests)
				{
					match.setDone(Boolean.FALSE);
					String instrument = firstMatch.getInstrumentId();
					
					if (quotesGten.add(instrument))
					{
						subscriptions.putDepth(instrument, requestSequence, response.getHeadlines());
					}
					
					notifyHeadlinesListeners(response.getHeadlines(), instrument, requestSequence, match.getListener());
				}

				break;
			}

			case SNAPSHOT_ANALYSES:
			{
				AnalysisListResponse response = new SnapshotAnalysesResponse(analysis, firstMatch.getMessage());

				for (RequestWrapper match : matchingRequests)
				{
					match.setDone(Boolean.FALSE);
					String instrument = firstMatch.getInstrumentId();
	
					if (quotesGten.add(instrument))
					{
						subscriptions.putQuotes(instrument, requestSequence, response.getAnalyses());
					}

					ListRequest listRequest = (ListRequest)match.getNftaRequest();
					// Each snapshot listener receives the count from its own ListRequest as the
					// done value.
					Integer done = listRequest.getCount();

					notifySnapshotListeners(response.getAnalyses(),
						instrument, requestSequence, match.getListener(), done);
				}

				break;
			}
			
			case MONITOR_ANALYSES_HEADLINES:
			{
				AnalysisHeadlinesResponse response = new MonitorAnalysesHeadlinesResponse(analysis, firstMatch.getMessage());

				for (RequestWrapper match : matchingRequests)
				{
					match.setDone(Boolean.FALSE);
					String instrument = match.getInstrumentId();
					
					if (quotesGten.add(instrument))
					{
						subscriptions.putDepth(instrument, requestSequence, response.getHeadlines());
					}
					
					if (singleResponse)
					{
						notifyHeadlineListeners(response.getHeadlines().get(0), instrument, requestSequence, match.getListener());
					}
					else
					{
						notifyHeadlinesListeners(response.getHeadlines(), instrument, requestSequence, match.getListener());					
					}
				}

				break;
			}

			case MONITOR_ANALYSES:
			{
				AnalysisListResponse response = new MonitorAnalysesResponse(analysis, firstMatch.getMessage());

				for (RequestWrapper match : matchingRequests)
				{
					match.setDone(Boolean.FALSE);
					String instrument = match.getInstrumentId();
					
					if (quotesGten.add(instrument))
					{
						subscriptions.putQuotes(instrument, requestSequence, response.getAnalyses());
					}
					
					if (singleResponse)
					{
						notifyAnalysisListeners(response.getAnalyses().get(0), instrument, requestSequence, match.getListener());
					}
					else
					{
						notifySnapshotListeners(response.getAnalyses(), instrument, requestSequence, match.getListener(), null);
					}
				}

				break;
			}

			case MONITOR_SIGNALS_HEADLINES:
			{
				new MonitorSignalsHeadlinesResponse(analysis, firstMatch.getMessage());
				break;
			}

			case MONITOR_SIGNALS:
			{
				new MonitorSignalsResponse(analysis, firstMatch.getMessage());
				break;
			}

			case SNAPSHOT_SIGNALS_HEADLINES:
			{
				new SnapshotSignalsHeadlinesResponse(analysis, firstMatch.getMessage());
				break;
			}
			
			case SNAPSHOT_SIGNALS:
			{
				new SnapshotSignalsResponse(analysis, firstMatch.getMessage());
				break;
			}
			
			case GET_ANALYSES_INSTRUMENTS:
			{
				// A null item array leaves this case without caching or notifying anyone.
				if (analysis != null)
				{
					List<InstrumentDetails> instruments = new ArrayList<>();

					for (HeadlineInfo info : analysis)
					{
						// Each item's provider string is parsed as a JSON object; a malformed one
						// throws JSONException, which the handle methods catch and print.
						instruments.add(new InstrumentDetails(new JSONObject(info.getProvider())));
					}

					AnalysesInstrumentsRequest airRequest = (AnalysesInstrumentsRequest)request;

					// With count 100, a first page of 101 items takes the paging branch with
					// lastPage false, so a next request follows. A later page (index above 0) of
					// 40 items has lastPage true and ends the chain.
					final int expectedQuantity = airRequest.getCount().intValue() + 1;

					//	Paging applies when one more item than requested came back, or when a later page is being loaded.
					if (instruments.size() == expectedQuantity || airRequest.getIndex().intValue() > 0)
					{
						//	Store this page and, unless it is the last, request the next one.
						final boolean lastPage = instruments.size() <= airRequest.getCount().intValue();
						// Pages are stored through addRecords with the lastPage flag, and no
						// listener is called on this branch.
						subscriptions.addRecords(requestSequence, instruments, firstMatch.getMessage(), airRequest.getPartner(), lastPage);
						final AnalysesInstrumentsRequest nextRequest = new AnalysesInstrumentsRequest(airRequest); 
						// The follow-up is built from airRequest with its index advanced.
						nextRequest.advanceIndex();
						
						// The next page is issued on its own thread, because issueSearchHeadlines
						// waits for lock. With partner "p" and request id 5, the wrapper key is
						// "allowed_instruments_p_5".
						if (!lastPage)
						{
							new Thread(nextRequest.toString())
							{
								@Override
								public void run()
								{
									issueSearchHeadlines(new RequestWrapper(nextRequest, "allowed_instruments_" + airRequest.getPartner() + "_" + requestSequence, null), firstMatch.getMessage());
								}
							}.start();
						}
					}
					else
					{
						// An unpaged result is stored in one putRecords call and handed to every
						// match's listener.
						subscriptions.putRecords(requestSequence, instruments, firstMatch.getMessage(), airRequest.getPartner());

						for (RequestWrapper match : matchingRequests)
						{
							match.setDone(Boolean.FALSE);
							InstrumentsListener listener = match.getListener();
	
							if (listener != null)
							{
								listener.onInstruments(instruments);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads the field once into a local, so a change to null between the check and the call cannot
	 * cause a NullPointerException. Both dispatch methods call this first, so the batcher's onDone
	 * runs before new data is delivered.
	 */
	public final void flushBatcher()
	{
		Callback2 batcher = this.batcher;

		if (batcher != null)
		{
			batcher.onDone();
		}
	}

	/**
	 * Skips a null listener and prints any exception it throws, so one failing listener does not
	 * stop the loop over the other matches; the three methods below follow the same pattern.
	 */
	public final void notifySnapshotListeners(final List<AnalysisDetail> analyses,
		final String instrument,
		final int requestSequence,
		final FeedListener listener,
		final Integer done)
	{
		if (listener != null)
		{
			try
			{
				listener.onAnalysisSnapshot(instrument, requestSequence, analyses, done);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * List form, used by snapshot headline requests and by monitor headline requests when
	 * singleResponse is false.
	 */
	public final void notifyHeadlinesListeners(final List<AnalysisSimpleHeadline> headlines,
			final String instrument,
			final int requestSequence,
			final FeedListener listener)
	{
		if (listener != null)
		{
			try
			{
				listener.onHeadlineList(instrument, requestSequence, headlines);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Per-item form, used by MONITOR_ANALYSES when singleResponse is true, with the response's
	 * first analysis.
	 */
	public final void notifyAnalysisListeners(final AnalysisDetail analysis,
			final String instrument,
			final int requestSequence,
			final FeedListener listener)
	{
		if (listener != null)
		{
			try
			{
				listener.onAnalysisResults(instrument, requestSequence, analysis);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public final void notifyHeadlineListeners(final AnalysisSimpleHeadline headline,
			final String instrument,
			final int requestSequence,
			final FeedListener listener)
	{
		if (listener != null)
		{
			try
			{
				listener.onHeadlineResults(instrument, requestSequence, headline);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public final ChartCache getSubscriptions()
	{
		return subscriptions;
	}
}
