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
        String partner = object.optString(Field.PARTNER.a(),null);;
        String headline = object.optString(Field.HEADLINE.a(),null);;
        String signalcode = object.optString(Field.SIGNAL_CODE.a(),null);;
        String comment = object.optString(Field.COMMENT.a(),null);;
        String trend = object.optString(Field.TREND.a(),null);;
        String prices = object.optString(Field.PRICES.a(),null);;
        SignalInstrument instrument = new SignalInstrument(object.optJSONObject(Field.INSTRUMENT.a()));;
        SignalChartLevels chart = new SignalChartLevels(object.optJSONObject(Field.CHART.a()));;
        String timestamp = object.optString(Field.TS.a(),null);

    }

}
