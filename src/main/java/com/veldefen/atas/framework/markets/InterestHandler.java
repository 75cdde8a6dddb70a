/*
 * Callbacks InstrumentData makes per interest on attach, refresh and detach.
 */
package com.veldefen.atas.framework.markets;

public interface InterestHandler {
	public void onAttached(InstrumentInterest interest);

	public void onRefreshed(InstrumentInterest interest);

	public void onDetached(InstrumentInterest interest);
}
