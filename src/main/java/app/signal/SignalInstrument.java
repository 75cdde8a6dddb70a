/*
 * Reads a signal's instrument fields from a JSON object, each a string or null when absent. Unlike
 * InstrumentDetails, it has no ric field and no getters.
 */
package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalInstrument
{
    public final String country;
    public final String mic;
    public final String ticker;
    public final String provider;
    public final String symbol;
    public final String security;
    public final String isin;
    public final String name;

    /**
     * A null object, which SignalNews passes when its instrument key is missing, throws
     * NullPointerException here.
     */
    public SignalInstrument(JSONObject object)
    {
       country = object.optString(Field.COUNTRY.getJsonKey(),null);
       mic = object.optString(Field.MIC.getJsonKey(),null);
       ticker = object.optString(Field.TICKER.getJsonKey(),null);;
       provider = object.optString(Field.PROVIDER.getJsonKey(),null);;
        symbol = object.optString(Field.SYMBOL.getJsonKey(),null);;
        security = object.optString(Field.SECURITY.getJsonKey(),null);;
        isin = object.optString(Field.ISIN.getJsonKey(),null);;
        name = object.optString(Field.NAME.getJsonKey(),null);;
    }


}
