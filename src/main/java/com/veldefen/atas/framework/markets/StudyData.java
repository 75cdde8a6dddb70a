/*
 * Base for a computed study. Subclasses fill outputSeriesByCode through rebuildData, updateData
 * and clearData. This class runs those calls under dataLock, raises modCount on each change and
 * repeats the same operation on child studies. As an InterestNode it rebuilds on the first
 * interest. On the last loss it detaches from its chart data, releases one anonymous interest on
 * each source study, clears its children and frees its data. Listeners attached through
 * InterestHandle2 are kept in interestsToNotify and called after the lock is released.
 * ensureInterestPoints grows the number of points kept and pushes the larger requirement down to
 * source studies.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.DataRebuildException;
import com.veldefen.atas.framework.markets.iterator.ModCountWatcher;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.EmptySeries;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.constants.LongCache;

public abstract class StudyData<E extends StudyDataSettings> extends InterestNode<InterestHandle2>{
	
	public static final Logger LOGGER = LoggerFactory.getLogger(StudyData.class);
	
	// Settings
	public final E settings;
	
	// Modification counter and the per-thread bookmark of it
	public volatile long modCount; 
	
	/**
	 * Per-thread bookmark; a thread that has not set one reads LongCache.MAX_LONG.
	 */
	public final ThreadLocal<Long> expectedModCount = new ThreadLocal<Long>(){
		@Override
		public Long initialValue(){
			return LongCache.MAX_LONG;
		}
	};
	
	// Output Series
	public final Map<String, ModifiableSeries> outputSeriesByCode = new HashMap<String, ModifiableSeries>();
	/**
	 * Guards output data, children and modCount updates. It is held for a whole cascade, so child
	 * operations run while the parent's lock is held.
	 */
	public Lock dataLock = new ReentrantLock();


	/**
	 * Keyed by handle id; a concurrent map lets notifications iterate while interests are added or
	 * removed.
	 */
	public Map<Long, SimpleEntry<StudyInterestListener, InterestHandle2>> interestsToNotify =
			new ConcurrentHashMap<Long, SimpleEntry<StudyInterestListener,InterestHandle2>>();
	
	/**
	 * Children add themselves from their constructors; update, rebuild and clear recurse into
	 * them.
	 */
	public Set<StudyData<?>> children = new HashSet<StudyData<?>>();
	
	//The points kept for output
	public int interestPoints = 0;
	//The points required on the source data
	private int getSourcesMinimumPoints(){
		// Each kept point beyond the first needs one more source point; for example a source
		// minimum of 20 with 100 kept points requires 119.
		return settings.getSourceMinimumPoints() + (interestPoints-1);
	}

	public StudyData(E settings) {
		super();
		this.settings = settings;
		// Links to the parent before any data exists, so the parent's cascades reach this study
		// from then on.
		if(settings.getParentStudy() != null){
			settings.getParentStudy().addChild(this);		
		}
	}
	
	public abstract boolean isEmpty();
	/*********************************************************************************************************************************
	 * 
	 * Public API
	 * 
	 ********************************************************************************************************************************/

	public final StudyProperty getProperties() {
		return settings.getProperties();
	}

	public final String getStudyCode() {
		return settings.getProperties().getStudyCode();
	}

	public String getSigniature() {
		return settings.getSigniature();
	}
	
	public String getJavaString() {
		return settings.getJavaString();
	}

	/**
	 * Unknown codes get the shared EmptySeries instead of null, so callers need no null check.
	 */
	public final Series getOutputSeries(String outputSeriesCode) {
		Series series = outputSeriesByCode.get(outputSeriesCode);
		if (series != null) {
			return series;
		} else {
			return EmptySeries.INSTANCE;
		}
	}

	/**
	 * An index with no output property also yields EmptySeries.
	 */
	public Series getOutputSeries(int outputSeriesIndex) {
		StudySeriesProperty property = settings.getProperties().getOutputSeriesProperty(outputSeriesIndex);
		if(property == null){
			return EmptySeries.INSTANCE;
		}else{
			return getOutputSeries(property.getCode());
		}
	}
	
	public final boolean isNotAvailable(){
		return getSettings().getChartData().isNotAvailable();
	}

	public abstract Series getTimeStamps();

	public Map<String, Series> getDataCopy() {
		ChartData2 chartData = settings.getChartData();
		Map<String, Series> dataCopy;
		try {
			// Takes the chart data's lock, not this study's dataLock, and clones each series while
			// holding it.
			chartData.getDataLock().lock();
			dataCopy = new HashMap<String, Series>();
			// Add output series
			for (Entry<String, ModifiableSeries> entry : outputSeriesByCode.entrySet()) {
				dataCopy.put(entry.getKey(), entry.getValue().clone());
			}
			// Timestamps are stored under the key "times" and must be a ModifiableSeries or the
			// cast throws; an output series coded "times" is replaced by them.
			dataCopy.put("times", ((ModifiableSeries) getTimeStamps()).clone());
		}finally{
			chartData.getDataLock().unlock();
		}
		return dataCopy;
	}


	public final StudyDataMarker iterator() {
		return new ModCountWatcher(this);
	}

	/*********************************************************************************************************************************
	 * 
	 * Internals
	 * 
	 ********************************************************************************************************************************/
	public final E getSettings() {
		return settings;
	}

	/**
	 * Changing the child set counts as a modification, so bookmarks taken before it no longer
	 * match modCount.
	 */
	public void addChild(StudyData<?> studyData) {
		try {
			getDataLock().lock();
			this.modCount++;
			this.children.add(studyData);
		} finally {
			getDataLock().unlock();
		}
	}
	
	public void removeChild(StudyData<?> studyData) {
		try {
			getDataLock().lock();
			this.modCount++;
			this.children.remove(studyData);
		} finally {
			getDataLock().unlock();
		}
	}
	
	public ChartData2 getChartData() {
		return settings.getChartData();
	}

	public final Lock getDataLock() {
		return this.dataLock;
	}

	public final long getModCount() {
		return this.modCount;
	}

	public final long getExpectedModCount() {
		return this.expectedModCount.get().longValue();
	}

	/**
	 * Records the current modCount for the calling thread only; removeBookMark resets it to
	 * LongCache.MAX_LONG.
	 */
	public final void addBookMark(){
		expectedModCount.set(LongCache.valueOf(modCount));
	}
	
	public final void removeBookMark(){
		expectedModCount.set(LongCache.MAX_LONG);
	}

	@Override
	public String toString() {
		return "StudyData ["+ 
				"javaString=" + settings.getJavaString() +""+
				"]";
	}
	
	public abstract void clearData();
	
	public abstract void rebuildData();	
	
	public abstract void release();	

	public abstract void updateData(boolean sourceSeriesIncreased);

	/*********************************************************************************************************************************
	 * 
	 * Internals - Listeners
	 * 
	 ********************************************************************************************************************************/
	public void notifyStudyRebuild() {
		// Each notify method walks every registered listener and calls one callback with that
		// listener's own handle; the order follows the map and is not fixed.
		Iterator<SimpleEntry<StudyInterestListener, InterestHandle2>> iter = interestsToNotify.values().iterator();
		while (iter.hasNext()) {
			SimpleEntry<StudyInterestListener, InterestHandle2> next = iter.next();
			next.getKey().onAttached(next.getValue());
		}
	}

	public void notifyStudyUpdated() {
		Iterator<SimpleEntry<StudyInterestListener, InterestHandle2>> iter = interestsToNotify.values().iterator();
		while (iter.hasNext()) {
			SimpleEntry<StudyInterestListener, InterestHandle2> next = iter.next();
			next.getKey().onDetached(next.getValue());
		}
	}

	public void notifyStudyIncreased() {
		Iterator<SimpleEntry<StudyInterestListener, InterestHandle2>> iter = interestsToNotify.values().iterator();
		while (iter.hasNext()) {
			SimpleEntry<StudyInterestListener, InterestHandle2> next = iter.next();
			next.getKey().onRemoved(next.getValue());
		}
	}

	public void notifyStudyDataNotAvailable() {
		Iterator<SimpleEntry<StudyInterestListener, InterestHandle2>> iter = interestsToNotify.values().iterator();
		while (iter.hasNext()) {
			SimpleEntry<StudyInterestListener, InterestHandle2> next = iter.next();
			next.getKey().onUpdate(next.getValue());
		}
	}

	
	/*********************************************************************************************************************************
	 * 
	 * Open/Close
	 * 
	 ********************************************************************************************************************************/
	public boolean ensureInterestPoints(int points) {
		Set<StudyData<?>> sourcesStudies = null;
		int pointsRequired = 0;
		try {
			getDataLock().lock();
			// Points only grow: a request at or below the current value changes nothing and
			// returns false.
			if(interestPoints >= points){
				return false;
			}
			LOGGER.debug("Interest points increased from: {} to {} for study data. {}",
					interestPoints,
					points,
					this);
			interestPoints = points;
			// The requirement and the source set are captured under the lock, which is released
			// before recursing, so this study's lock is not held while sources take theirs.
			pointsRequired = getSourcesMinimumPoints();
			sourcesStudies = settings.getSourcesStudies();
		}finally{
			getDataLock().unlock();
		}
		// Sources are asked even if they already keep more points, in which case their call
		// returns false; this method still returns true.
		for(StudyData<?> sourceStudy : sourcesStudies){
			sourceStudy.ensureInterestPoints(pointsRequired);
		}
		return true;
	}

	public void update(boolean sourceSeriesIncreased) {
		boolean rebuild = false;
		try {
			getDataLock().lock();
			// modCount changes before the data does, so an earlier bookmark stops matching even if
			// updateData fails.
			this.modCount++;
			updateData(sourceSeriesIncreased);
			// Update children
			for(StudyData<?> childStudy : children){
				childStudy.update(sourceSeriesIncreased);
			}
		} catch (DataRebuildException e) {
			// A DataRebuildException from updateData turns this round's notification into a
			// rebuild notification.
			rebuild = true;
		} finally {
			getDataLock().unlock();
		}
		//notifications
		if(rebuild){
			// Exactly one notification per update, chosen after unlocking: rebuild takes
			// precedence over increase, and increase over a plain update.
			notifyStudyRebuild();
		}else if(sourceSeriesIncreased){
			notifyStudyIncreased();
		}else{
			notifyStudyUpdated();
		}
	}

	@Override
	public void onInterestGained(boolean firstInterest, InterestHandle2 interestHandle) {
		// Only handles with a listener are tracked, keyed by id, so a later loss removes the same
		// entry.
		if(interestHandle != null && interestHandle.getListener() != null){
			interestsToNotify.put(interestHandle.getId(), new SimpleEntry<StudyInterestListener, InterestHandle2>(interestHandle.getListener(), interestHandle));
		}
		// The listener is stored before open, so it is notified of the initial rebuild.
		if (firstInterest) {
			open();
		}
	}

	@Override
	public void onInterestLost(boolean lastInterest, InterestHandle2 interestHandle) {
		if(interestHandle != null && interestHandle.getListener() != null){
			interestsToNotify.remove(interestHandle.getId());
		}
		if (lastInterest) {
			close();
		}
	}

	@Override
	public void open(){
		LOGGER.debug("Opening study data. {}",this);
		rebuild();
		LOGGER.debug("Opening study data. Done!. {}",this);
	}
	
	@Override
	public void close() {
		LOGGER.debug("Closing study data. {}",this);

		// Remove outselves from chart data
		settings.getChartData().removeStudy(this);

		// Go through the chart source series
		Set<StudyData<?>> sourceStudies = this.settings.getSourcesStudies();
		// Releases the anonymous interest linkToData took on each source; the last release on a
		// source closes that source in turn.
		for (StudyData<?> sourceStudy : sourceStudies) {
			sourceStudy.unregisterInterest(null);
		}
		try {
			getDataLock().lock();
			// Children are cleared, not closed, and stay linked to this study.
			for(StudyData<?> childStudy : children){
				childStudy.clear();
			}
			modCount++;
			clearData();
			// clearData then release run inside the lock, after modCount moves, so bookmarked
			// readers see the change.
			release();
		} finally {
			getDataLock().unlock();
		}
		// Detaches from the parent last, after this study's lock is released; removeChild takes
		// the parent's lock.
		if(getSettings().getParentStudy() != null){
			getSettings().getParentStudy().removeChild(this);
		}
		LOGGER.debug("Closing study data. Done! {}",this);

	}
	
	/**
	 * Counterpart of close: takes one anonymous interest on each source, which opens a source on
	 * its first interest, then registers this study with the chart data.
	 */
	public void linkToData() {
		// Go through the chart source series
		Set<StudyData<?>> sourceStudies = this.settings.getSourcesStudies();
		for (StudyData<?> sourceStudy : sourceStudies) {
			sourceStudy.registerInterest(null);
		}
		settings.getChartData().addStudy(this);
	}
	
	/**
	 * Recurses depth first, children before this study, all under this lock.
	 */
	public final void clear(){
		try {
			getDataLock().lock();
			
			for(StudyData<?> childStudy : children){
				childStudy.clear();
			}
			modCount++;
			clearData();
		} finally {
			getDataLock().unlock();
		}
		// Listeners hear about the cleared data only after the lock is released.
		notifyStudyDataNotAvailable();
	}
	
	/**
	 * Same shape as clear, but this study's data is rebuilt before its children's.
	 */
	public final void rebuild() {
		try {
			getDataLock().lock();
			this.modCount++;
			rebuildData();
			for(StudyData<?> childStudy : children){
				childStudy.rebuild();
			}
		} finally {
			getDataLock().unlock();
		}
		// Notifies only this study's listeners; each child notifies its own from its nested
		// rebuild call.
		notifyStudyRebuild();
	}





}
