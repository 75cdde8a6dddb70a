package app.cache;

import java.util.List;

import app.analysis.InstrumentDetails;

/**
 * Receives instrument lists; FeedRequestManager calls it only for single-page results.
 */
public interface InstrumentsListener
{
	/**
	 * Called with the instruments loaded for a request.
	 * @param instruments
	 */
	public void onInstruments(List<InstrumentDetails> instruments);
}
