/*
 * Data-less event type: its class alone identifies a messenger disconnect.
 */
package com.belmenex.dumrul.eventbus;

public class MessengerDisconnectEvent {
}
