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
       String country = object.optString(Field.COUNTRY.a(),null);
       String mic = object.optString(Field.MIC.a(),null);
       String ticker = object.optString(Field.TICKER.a(),null);;
       String provider = object.optString(Field.PROVIDER.a(),null);;
        String symbol = object.optString(Field.SYMBOL.a(),null);;
        String security = object.optString(Field.SECURITY.a(),null);;
        String isin = object.optString(Field.ISIN.a(),null);;
        String name = object.optString(Field.NAME.a(),null);;
    }


}
