/*
 * Serializes a list query (directory, search text, optional market and provider filters, and a
 * paging window) into a JSON object for sending.
 */
package app.request;

import java.util.List;

import app.chart.data.key.InstrumentKey;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends Request2 {

	public ListRequest(int requestType, InstrumentKey directory,
			String search, List<String> markets, List<String> providers, int index,
			int count) {
		// Passes null for the entitlements argument.
		super(requestType, directory, search, markets, providers, index, count, null);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("count", count);
		json.put("index", index);
		json.put("req_type", requestType);
		// The directory must be non-null here, or getSymbol throws.
		json.put("directory", directory.getSymbol());
		// With org.json, putting a null search removes the key, so it is left out.
		json.put("search", search);
		
		// Empty filter lists are left out the same way null ones are.
		if(markets != null && !markets.isEmpty())
			json.put("markets", new JSONArray(markets));
		if(providers != null && !providers.isEmpty())
			json.put("providers", new JSONArray(providers));
		
		
		return json;
	}

}
