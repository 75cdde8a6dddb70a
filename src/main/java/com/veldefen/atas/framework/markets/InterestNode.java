/*
 * Base for reference-counted nodes. registerInterest and unregisterInterest keep a count of
 * non-local interests and a set of handle ids, both guarded by one reentrant mutex. They call the
 * subclass hooks with a flag marking the first gain (count 0 to 1) or the last loss (1 to 0),
 * which subclasses use to open and close. Local handles reach the hooks without touching the
 * count, and null handles change the count without recording an id, so callers must balance
 * anonymous increases and decreases themselves.
 */
package com.veldefen.atas.framework.markets;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class InterestNode<E extends InterestHandle> {

	/*********************************************************************************************************************************
	 * 
	 * Static
	 * 
	 ********************************************************************************************************************************/
	public static final Logger LOGGER = LoggerFactory.getLogger(InterestNode.class);

	/*********************************************************************************************************************************
	 * 
	 * Fields
	 * 
	 ********************************************************************************************************************************/
	public final ReentrantLock nodeAccessMutex = new ReentrantLock();

	/**
	 * Counts null and non-local handles only.
	 */
	public int interestCount = 0;

	/**
	 * Ids of registered handles; a duplicate register or an unregister of an unknown id is
	 * ignored, which keeps count changes paired per handle.
	 */
	public final Set<Long> registeredInterests = new HashSet<>();

	/*********************************************************************************************************************************
	 * 
	 * 
	 **
	 * 
	 * Interface
	 * 
	 ********************************************************************************************************************************/
	public abstract void open();

	public abstract void close();

	public abstract void onInterestGained(boolean firstInterest, E interestHandle);

	public abstract void onInterestLost(boolean lastInterest, E interestHandle);

	/**
	 * Registers an interest with this node; a null handle only increases the
	 * interest count.
	 */
	public final void registerInterest(E interestHandle) {
		try {
			getNodeWriteLock().lock();
			// The hooks run while the mutex is held, so subclass open and close code runs under it
			// too and may re-enter this node because the lock is reentrant.
			if (interestHandle == null || registeredInterests.add(interestHandle.getId())) {
				if (interestHandle != null && interestHandle.isLocal()) {
					onInterestGained(false, interestHandle);
				} else {
					interestCount++;
					LOGGER.debug("Interest increased to {} for {}", interestCount, this);
					// True only on the 0 to 1 transition; for example a third interest passes
					// false.
					onInterestGained(interestCount == 1, interestHandle);
				}
			}
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	public final void unregisterInterest(E interestHandle) {
		try {
			getNodeWriteLock().lock();
			if (interestHandle == null || registeredInterests.remove(interestHandle.getId())) {
				if (interestHandle != null && interestHandle.isLocal() == true) {
					onInterestLost(false, interestHandle);
				} else {
					interestCount--;
					LOGGER.debug("Interest decreased to {} for {}", interestCount, this);
					// Only the 1 to 0 transition passes true; for example going from 2 to 1 passes
					// false.
					onInterestLost(interestCount == 0, interestHandle);
				}
			}
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	/**
	 * Increases the number of interests in this node.
	 */
	public final void increaseInterest() {
		registerInterest(null);
	}

	/**
	 * Decreases the number of interests in this node.
	 */
	public final void descreaseInterest() {
		unregisterInterest(null);
	}

	public final Lock getNodeWriteLock() {
		return nodeAccessMutex;
	}

	/**
	 * Read and write locks are the same mutex, so readers also exclude each other.
	 */
	public final Lock getNodeReadLock() {
		return nodeAccessMutex;
	}

	public final int getInterestCount() {
		return interestCount;
	}

}
