/*
 * Holds one trading strategy read from a JSON object: strategy, entry, target and stop, each a
 * string or null when absent. NewsHeadline builds two of these.
 */
package app.analysis;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class StrategyDetails
{
   public final String strategy;
   public final String entry;
   public final String target;
   public final String stop;

    /**
     * object must be non-null, or the first optString call throws NullPointerException.
     */
    public StrategyDetails(JSONObject object)
    {
        strategy = object.optString(Field.STRATEGY.getJsonKey(),null);
        entry = object.optString(Field.ENTRY.getJsonKey(),null);
        target = object.optString(Field.TARGET.getJsonKey(),null);
        stop = object.optString(Field.STOP.getJsonKey(),null);
    }

    @Override
    public String toString()
    {
        return "StrategyDetails{" +
                "strategy='" + strategy + '\'' +
                ", entry='" + entry + '\'' +
                ", target='" + target + '\'' +
                ", stop='" + stop + '\'' +
                '}';
    }
}
