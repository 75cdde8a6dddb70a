/*
 * Base for JSON-serializable requests that carry a request type, a directory key, search text,
 * market and provider filters, and an index/count paging window. Subclasses supply toJson, and the
 * text forms build on it.
 */
package app.request;

import java.util.List;

import app.chart.data.key.InstrumentKey;
import app.chart.data.key.InstrumentMarker;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Request2 {

	public final int requestType;

	public final InstrumentKey directory;
	public final String search;
	public final List<String> markets;
	public final List<String> providers;
	/**
	 * The only mutable field, so a request's start position can be changed after it is built.
	 */
	public int index;
	public final int count;
	
	public Request2(int requestType, InstrumentKey directory, String search,
			List<String> markets, List<String> providers, int index, int count, InstrumentMarker entitlements) {
		super();
		this.requestType = requestType;

		this.directory = directory;
		this.search = search;
		this.markets = markets;
		this.providers = providers;
		this.index = index;
		this.count = count;
	}


	public abstract JSONObject toJson() throws JSONException;
	
	/**
	 * Every call rebuilds the JSON through the subclass's toJson.
	 */
	public final String toJsonString() throws JSONException {
		return toJson().toString();
	}
	
	@Override
	public String toString() {
		try {
			// Shows the JSON in brackets; if serialization throws, it falls back to Object's
			// default text.
			return "[" + this.toJsonString() + "]";
		} catch (JSONException e) {}
		return super.toString();
	}
	
}
