/*
 * Reads an instrument's fields from a JSON object; a missing key reads as an empty string rather
 * than failing.
 */
package app.chart.instrument;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentInfo {

    public String symbol;
    public String name;
    public String type;
    public String mic;
    public String parentName;
    public String parentSymbol;

    public InstrumentInfo(JSONObject obj, boolean isEquityMinorIndices) throws JSONException {
        String isin = obj.optString("isin");
        symbol = obj.optString("symbol");
        // An empty or missing name falls back to the parent symbol, so {"psymbol":"ABC"} yields
        // name ABC.
        if ("".equals(obj.optString("name"))) {
            name = obj.optString("psymbol");
        } else {
            name = obj.optString("name");
        }
        type = obj.optString("type");
        int delay = obj.optInt("delay", -1);
        mic = obj.optString("mic");
        String wicssuffix = obj.optString("ticker");
        String mname = obj.optString("mname");
        String mcity = obj.optString("mcity");
        String mcountry = obj.optString("mcountry");
        parentName = obj.optString("pname");
        parentSymbol = obj.optString("psymbol");
    }

    @Override
    public String toString() {
        return "[name:" + name + ", symbol:" + symbol + ", mic:" + mic + "]";
    }
}
