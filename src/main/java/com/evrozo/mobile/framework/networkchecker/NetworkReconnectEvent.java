/*
 * Empty marker class with no fields; its type alone identifies the event.
 */
package com.evrozo.mobile.framework.networkchecker;

public class NetworkReconnectEvent {
}
