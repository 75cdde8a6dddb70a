package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalNews
{

    /**
     * instrument and chart must be JSON objects; otherwise optJSONObject gives null and the nested
     * constructor throws NullPointerException.
     */
    public SignalNews(JSONObject object)
    {
        String partner = object.optString(Field.PARTNER.getJsonKey(),null);;
        String headline = object.optString(Field.HEADLINE.getJsonKey(),null);;
        String signalcode = object.optString(Field.SIGNAL_CODE.getJsonKey(),null);;
        String comment = object.optString(Field.COMMENT.getJsonKey(),null);;
        String trend = object.optString(Field.TREND.getJsonKey(),null);;
        String prices = object.optString(Field.PRICES.getJsonKey(),null);;
        SignalInstrument instrument = new SignalInstrument(object.optJSONObject(Field.INSTRUMENT.getJsonKey()));;
        SignalChartLevels chart = new SignalChartLevels(object.optJSONObject(Field.CHART.getJsonKey()));;
        String timestamp = object.optString(Field.TS.getJsonKey(),null);

    }

}
