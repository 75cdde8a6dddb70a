package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalInstrument
{


    /**
     * A null object throws NullPointerException at the first optString; absent keys read as null.
     */
    public SignalInstrument(JSONObject object)
    {
       String country = object.optString(Field.COUNTRY.getJsonKey(),null);
       String mic = object.optString(Field.MIC.getJsonKey(),null);
       String ticker = object.optString(Field.TICKER.getJsonKey(),null);;
       String provider = object.optString(Field.PROVIDER.getJsonKey(),null);;
        String symbol = object.optString(Field.SYMBOL.getJsonKey(),null);;
        String security = object.optString(Field.SECURITY.getJsonKey(),null);;
        String isin = object.optString(Field.ISIN.getJsonKey(),null);;
        String name = object.optString(Field.NAME.getJsonKey(),null);;
    }


}
