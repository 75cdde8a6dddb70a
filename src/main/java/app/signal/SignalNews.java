/*
 * Turns one signal JSON object into string fields plus a nested SignalInstrument and
 * SignalChartLevels. Compared with NewsHeadline, it adds signalcode and prices and has no
 * strategies.
 */
package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalNews
{
    public final String partner;
    public final String headline;
    public final String signalcode;
    public final String comment;
    public final String trend;
    public final String prices;
    public final SignalInstrument instrument;
    public final SignalChartLevels chart;
    public final String timestamp;

    public SignalNews(JSONObject object)
    {
        partner = object.optString(Field.PARTNER.getJsonKey(),null);;
        headline = object.optString(Field.HEADLINE.getJsonKey(),null);;
        signalcode = object.optString(Field.SIGNAL_CODE.getJsonKey(),null);;
        comment = object.optString(Field.COMMENT.getJsonKey(),null);;
        trend = object.optString(Field.TREND.getJsonKey(),null);;
        prices = object.optString(Field.PRICES.getJsonKey(),null);;
        // optJSONObject returns null for a missing or non-object entry, and the nested
        // constructors dereference that value. Both the instrument and chart objects must
        // therefore be present, or construction throws NullPointerException.
        instrument = new SignalInstrument(object.optJSONObject(Field.INSTRUMENT.getJsonKey()));;
        chart = new SignalChartLevels(object.optJSONObject(Field.CHART.getJsonKey()));;
        timestamp = object.optString(Field.TS.getJsonKey(),null);

    }

}
