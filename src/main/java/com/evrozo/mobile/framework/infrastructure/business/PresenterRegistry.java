/*
 * Holds BusinessPresenter objects by name in a HashMap, and every access runs under one private
 * lock so put, get and remove can be called from different threads. A put under a name already
 * present replaces the earlier presenter, and a get for an absent name returns null.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class PresenterRegistry
{
	private final Object lock = new Object();
	private Logger logger;
	private HashMap<String, BusinessPresenter> presenters = new HashMap<>();

	@Inject
	public PresenterRegistry(Logger logger)
	{
		this.logger = logger;
	}

	public void putPresenter(String name, BusinessPresenter presenter)
	{
		synchronized (lock)
		{
			presenters.put(name, presenter);
		}
	}

	public BusinessPresenter getPresenter(String name)
	{
		synchronized (lock)
		{
			return presenters.get(name);
		}
	}

	public void removePresenter(String name)
	{
		synchronized (lock)
		{
			presenters.remove(name);
		}
	}
}
