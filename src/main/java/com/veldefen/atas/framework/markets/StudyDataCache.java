/*
 * Keeps one study per settings id, building and linking it the first time that id is requested and
 * returning the same instance afterwards. Lookups take the read lock, while creation and removal
 * take the write lock. Subclasses decide how a study is built from its settings.
 */
package com.veldefen.atas.framework.markets;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class StudyDataCache<E extends StudyDataSettings, S extends StudyData<E>> {

	public volatile Map<String, S> cache = new HashMap<>();
	public final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();

	private S addAndGet(final E settings) {
		try {
			cacheLock.writeLock().lock();
			// Checks again under the write lock, because another thread may have added this id
			// after get released its read lock.
			S study = cache.get(settings.getId());
			if (study == null) {
				study = buildStudyData(settings);
				// linkToData runs before the study is put in the map, while the write lock is
				// still held.
				study.linkToData();
				cache.put(settings.getId(), study);
			}
			return study;
		} finally {
			cacheLock.writeLock().unlock();
		}
	}

	public S get(final E settings) {

		try {
			cacheLock.readLock().lock();
			S data = cache.get(settings.getId());
			if (data != null) {
				return data;
			}
		} finally {
			cacheLock.readLock().unlock();
		}

		// Reached only after the read lock is released, because a ReentrantReadWriteLock cannot
		// upgrade a held read lock to a write lock.
		return addAndGet(settings);
	}

	public S remove(final E settings) {
		try {
			cacheLock.writeLock().lock();
			// Returns the removed study, or null if the id was absent; the study is not unlinked
			// here.
			return cache.remove(settings.getId());
		} finally {
			cacheLock.writeLock().unlock();
		}
	}

	public abstract S buildStudyData(final E settings);

}
