/*
 * Empty marker type with no fields, so only its class identifies the event.
 */
package com.evrozo.osmanli.event;

public class RefreshPortfolioEvent {
}
