/*
 * Turns one headline JSON object into typed parts. Plain values become string fields, and nested
 * objects become an InstrumentDetails, two StrategyDetails and a ChartLevelDetails. AnalysisDetail
 * builds one of these from its headline string, and toString nests the toString output of each
 * part.
 */
package app.analysis;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class NewsHeadline
{
   public final String partner;
   public final String headline;
   public final String comment;
   public final String trend;
   public final InstrumentDetails instrument;
   public final StrategyDetails strategy1;
   public final StrategyDetails strategy2;
   public final ChartLevelDetails chart;
   public final String timestamp;


    /**
     * Each nested part is built from optJSONObject, which returns null when its key is absent or
     * not an object. The part constructors dereference their argument, so input lacking the
     * instrument, either strategy or the chart object throws NullPointerException instead of
     * leaving the field null.
     */
    public NewsHeadline(JSONObject object)
    {
        partner = object.optString(Field.PARTNER.getJsonKey(),null);
        headline = object.optString(Field.HEADLINE.getJsonKey(),null);
        comment = object.optString(Field.COMMENT.getJsonKey(),null);
        trend = object.optString(Field.TREND.getJsonKey(),null);
        instrument = new InstrumentDetails(object.optJSONObject(Field.INSTRUMENT.getJsonKey()));;
        strategy1 = new StrategyDetails(object.optJSONObject(Field.STRATEGY1.getJsonKey()));;
        strategy2 = new StrategyDetails(object.optJSONObject(Field.STRATEGY2.getJsonKey()));;
        chart = new ChartLevelDetails(object.optJSONObject(Field.CHART.getJsonKey()));;
        // This timestamp is kept as the string from the ts key. It is separate from the int
        // timestamp that AnalysisDetail receives.
        timestamp = object.optString(Field.TS.getJsonKey(),null);;

    }

    public String getHeadline() {
        return headline;
    }

    public String getPartner() {
        return partner;
    }

    public String getTrend() {
        return trend;
    }

    public ChartLevelDetails getChart() {
        return chart;
    }

    @Override
    public String toString()
    {
        return "NewsHeadline{" +
                "partner='" + partner + '\'' +
                ", headline='" + headline + '\'' +
                ", comment='" + comment + '\'' +
                ", trend='" + trend + '\'' +
                ", instrument=" + instrument +
                ", strategy1=" + strategy1 +
                ", strategy2=" + strategy2 +
                ", chart=" + chart +
                ", ts='" + timestamp + '\'' +
                '}';
    }
}
