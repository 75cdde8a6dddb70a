/*
 * Empty event that NetworkChangeReceiver posts to the default EventBus when the check reports
 * offline.
 */
package com.evrozo.mobile.framework.networkchecker;

public class NoNetworkAvailableEvent {
}
