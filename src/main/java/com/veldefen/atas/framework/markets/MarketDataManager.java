/*
 * Owns the ProviderData nodes of one market data instance, keyed by provider name and guarded by a
 * read/write lock. A provider node is created on first request from the feed client the
 * SeriesRegistry holds under that name. ProviderData.close hands the node back through
 * removeProviderData, which drops the map entry and puts the feed client back into the registry.
 * Callers get ProviderInterest handles, register them to keep the node open, and close them with
 * closeInterest. Study interests wrap study data obtained from StudiesRepository and are started
 * before being returned.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;
import com.veldefen.atas.framework.markets.monitor.SeriesRegistry;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MarketDataManager {

	/*********************************************************************************************************************************
	 * 
	 * static
	 * 
	 ********************************************************************************************************************************/
	public static final Logger LOGGER = LoggerFactory.getLogger(MarketDataManager.class);

	/**
	 * Shared by all instances only to give each a distinct name; for example the second manager
	 * created is named "MktD2".
	 */
	public static final AtomicInteger instanceCounter = new AtomicInteger(0);

	/*********************************************************************************************************************************
	 * 
	 * Fields
	 * 
	 ********************************************************************************************************************************/

	public final String name;

	/**
	 * Changed only under the write lock; lookups hold the read lock.
	 */
	public volatile Map<String, ProviderData> providerDataByName = new HashMap<>();

	public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	/**
	 * Repository of feed clients by provider name
	 */
	public final SeriesRegistry feedClientsRepository;

	public final SeriesFactory studyFactory;

	/*********************************************************************************************************************************
	 * 
	 * Initialization
	 * 
	 ********************************************************************************************************************************/

	public MarketDataManager(SeriesRegistry feedClientsRepository, SeriesFactory studyFactory) {
		super();
		Objects.requireNonNull(feedClientsRepository, "No feeds clients repository provided at market data initialisation");
		Objects.requireNonNull(studyFactory, "No studies series factory provided at market data initialisation");

		this.studyFactory = studyFactory;
		this.feedClientsRepository = feedClientsRepository;

		name = "MktD" + instanceCounter.incrementAndGet();
	}

	/*********************************************************************************************************************************
	 * 
	 * Internals
	 * 
	 ********************************************************************************************************************************/
	public final String getName() {
		return name;
	}

	public final Lock getWriteLock() {
		return readWriteLock.writeLock();
	}

	public final SeriesFactory getStudyFactory() {
		return studyFactory;
	}

	/**
	 * Fast path under the read lock. On a miss the read lock is released before createProviderData
	 * takes the write lock, because a ReentrantReadWriteLock cannot upgrade a held read lock.
	 */
	public ProviderData getProviderData(String providerName) {
		try {
			getReadLock().lock();
			ProviderData providerData = providerDataByName.get(providerName);
			if (providerData != null) {
				return providerData;
			}
		} finally {
			getReadLock().unlock();
		}
		return createProviderData(providerName);
	}

	public final Lock getReadLock() {
		return readWriteLock.readLock();
	}

	public final ProviderData createProviderData(String providerName) {
		try {
			getWriteLock().lock();
			// Checked again under the write lock, since another thread may have created the entry
			// between the two locks.
			ProviderData providerData = providerDataByName.get(providerName);
			if (providerData != null) {
				return providerData;
			}
			// A node is created only if the registry holds a feed client for this name.
			RequestRegistry feedClient = feedClientsRepository.getSeries(providerName);
			if (feedClient != null) {
				providerData = new ProviderData(this, providerName, feedClient);
				providerDataByName.put(providerName, providerData);
				return providerData;
			}
			LOGGER.debug("No feed available for provider {}", providerName);
			// Callers get null rather than an exception when no feed exists, so they must handle a
			// missing provider.
			return null;
		} finally {
			getWriteLock().unlock();
		}
	}

	/*********************************************************************************************************************************
	 * 
	 * Open Interest in operations
	 * 
	 ********************************************************************************************************************************/

	public ProviderInterest openProviderInterest(String providerName) throws MarketDataException {
		// Create marker
		ProviderInterest interest = createProviderInterest(providerName);
		// Increase interest
		interest.register();
		return interest;
	}
	
	public InterestHandle2 openStudyInterest(
			StudyDataSettings settings, 
			int points,
			StudyInterestListener listener) throws MarketDataException {
		
		// The interest is started before being returned, so the caller owns a live handle and must
		// close it.
		InterestHandle2 interest = createStudyInterest(settings, points, listener);
		interest.start();
		return interest;
	}
	

	
	/**
	 * ProviderData.close calls this from inside its interest hooks, so the node's mutex is already
	 * held when the manager's write lock is taken here.
	 */
	public void removeProviderData(ProviderData providerData) {
		
		try {
			getWriteLock().lock();
			
			// The feed client goes back to the registry only if this node was still mapped, so
			// removing the same node a second time does nothing.
			if (providerDataByName.remove(providerData.getProviderName()) != null) {
				// Add back to repository
				// What happens if by bad luck some one fumbles here and the provider
				// data gets
				// added back while the instrument is already open?
				feedClientsRepository.putSeries(providerData.getProviderName(), providerData.getFeedClient());	
			}
		} finally {
			getWriteLock().unlock();
		}

	}
	
	

	/*********************************************************************************************************************************
	 * 
	 * Market Data API - Create interests
	 * 
	 ********************************************************************************************************************************/

	public ProviderInterest createProviderInterest(String providerName) throws MarketDataException {
		if (feedClientsRepository == null) {
			throw new MarketDataException("Market data not initialized when open interest was requested for provider: " + providerName);

		}
		// May create the provider node; a null result means the registry had no feed for the name.
		ProviderData providerData = this.getProviderData(providerName);

		if (providerData == null) {
			throw new MarketDataException("Provider data not available for [" + providerName + "]");
		}

		// The handle is not registered yet, so it does not keep the node open until register is
		// called.
		return new ProviderInterest(providerData);
	}


	/**
	 * Delegates to openStudyInterest, so this overload also starts the interest, with no listener.
	 */
	public InterestHandle2 createStudyInterest(StudyDataSettings settings, int points) throws MarketDataException {
		return openStudyInterest(settings, points, null);
	}

	public InterestHandle2 createStudyInterest(
			StudyDataSettings settings, 
			int points,
			StudyInterestListener listener) throws MarketDataException {
		
		// Builds an unstarted handle around the study data that StudiesRepository returns for
		// these settings.
		return new InterestHandle2(StudiesRepository.getInstance().createStudyData(settings), points, listener);
	}
	
	
	/*********************************************************************************************************************************
	 * 
	 * Market Data API - Close interests
	 * 
	 ********************************************************************************************************************************/
	public static final void closeInterest(InterestHandle handle) {
		// Accepts null so callers can close fields that were never opened.
		if (handle == null) {
			return;
		}
		// Close failures are logged at warn level and not rethrown.
		try {
			handle.close();
		} catch (MarketDataException error) {
			// logged
			LOGGER.warn("Error in closing interst " + handle, error);
		}
	}
	
}
