/*
 * Reads the identifying fields of an instrument from a JSON object: country, ric, mic, ticker,
 * provider, symbol, security, isin and name. Each is keyed through a Field constant and kept as a
 * string or null. Getters exist only for isin, mic, ric and ticker; the rest are read through the
 * public final fields.
 */
package app.analysis;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class InstrumentDetails
{
   public final  String   country;
   public final  String   ric;
   public final  String   mic;
   public final  String   ticker;
   public final  String   provider;
   public final  String   symbol;
   public final  String   security;
   public final  String   isin;
   public final  String   name;

    /**
     * object must be non-null. NewsHeadline passes the result of optJSONObject, which is null when
     * the instrument key is missing, and that null fails here with NullPointerException on the
     * first optString call.
     */
    public InstrumentDetails(JSONObject object)
    {
        country = object.optString(Field.COUNTRY.getJsonKey(),null);
        // The doubled semicolons are empty statements and have no effect.
        ric = object.optString(Field.RIC.getJsonKey(),null);;
        mic = object.optString(Field.MIC.getJsonKey(),null);
        ticker = object.optString(Field.TICKER.getJsonKey(),null);;
        provider = object.optString(Field.PROVIDER.getJsonKey(),null);;
        symbol = object.optString(Field.SYMBOL.getJsonKey(),null);;
        security = object.optString(Field.SECURITY.getJsonKey(),null);;
        isin = object.optString(Field.ISIN.getJsonKey(),null);;
        name = object.optString(Field.NAME.getJsonKey(),null);;
    }

    public String getIsin() {
        return isin;
    }

    public String getMic() {
        return mic;
    }

    public String getRic() {
        return ric;
    }

    public String getTicker() {
        return ticker;
    }

    @Override
    public String toString()
    {
        // Each value is quoted. A missing field prints as 'null' because string concatenation
        // renders null as that text.
        return "InstrumentDetails{" +
                "country='" + country + '\'' +
                ", ric='" + ric + '\'' +
                ", mic='" + mic + '\'' +
                ", ticker='" + ticker + '\'' +
                ", provider='" + provider + '\'' +
                ", symbol='" + symbol + '\'' +
                ", security='" + security + '\'' +
                ", isin='" + isin + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
