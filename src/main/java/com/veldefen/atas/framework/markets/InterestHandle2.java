/*
 * Ties one study to one listener as a numbered interest that can be started once and closed once.
 * The id is drawn from ID_SEQUENCE at construction, and equality and the cached hash rest on that
 * id alone. start asks the study to ensure interestPoints points and then registers the handle.
 * close unregisters the handle only if it was started, and a handle already closed when start is
 * called does not register.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of {@link InterestHandle} bound to a study and a listener.
 */
public class InterestHandle2 implements InterestHandle {

	// Whether the handle is closed.
	public final AtomicBoolean closed = new AtomicBoolean(false);

	// Whether the handle is started.
	public final AtomicBoolean started = new AtomicBoolean(false);

	/**
	 * Assigned once in the constructor; equals compares only this value.
	 */
	public final Long id;

	/**
	 * Cached from id, so hashCode stays consistent with equals.
	 */
	public final int hash;

	// Study being required by this interest
	public final StudyData<?> study;

	// Listener of this handle
	public final StudyInterestListener listener;

	// Number of points of interests
	public int interestPoints = 0;

	public InterestHandle2(final StudyData<?> study, final int interestPoints,
			final StudyInterestListener listener) {
		super();
		this.id = ID_SEQUENCE.incrementAndGet();
		this.hash = this.id.hashCode();
		this.study = study;
		this.listener = listener;
		// Passed to the study's ensureInterestPoints when start runs.
		this.interestPoints = interestPoints;
	}

	@Override
	public final Long getId() {
		return id;
	}

	@Override
	public void close() throws MarketDataException {
		// compareAndSet lets only the first close act; unregistering is skipped when start never
		// ran, since nothing was registered then.
		if (closed.compareAndSet(false, true) && started.get()) {
			study.unregisterInterest(this);
		}
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object == null) {
			return false;
		}

		// Requires an exact class match, so an instance of a subclass is never equal to an
		// InterestHandle2.
		if (InterestHandle2.class != object.getClass()) {
			return false;
		}
		InterestHandle2 other = (InterestHandle2) object;
		return this.id.equals(other.id);
	}

	@Override
	public int hashCode() {
		return hash;
	}

	public final StudyData<?> getStudy() {
		return study;
	}

	public final Map<String, Series> getData() {
		// Calls the study's getDataCopy on every call; nothing is cached in the handle.
		return study.getDataCopy();
	}

	public final StudyInterestListener getListener() {
		return listener;
	}

	public void start() throws MarketDataException {
		// Only the first start acts, and only if the handle is not yet closed;
		// ensureInterestPoints runs before registerInterest.
		if (started.compareAndSet(false, true) && !closed.get()) {
			study.ensureInterestPoints(interestPoints);
			study.registerInterest(this);
		}
	}

	@Override
	public boolean isLocal() {
		return false;
	}
}
