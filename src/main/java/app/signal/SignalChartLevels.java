/*
 * Signal-side chart levels. Reads the res, last, pivot and sup values through the same Field keys
 * as ChartLevelDetails, each a string or null, and exposes them only as public fields.
 */
package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalChartLevels
{
    public final String res3;
    public final String res2;
    public final String res1;
    public final String last;
    public final String pivot;
    public final String sup1;
    public final String sup2;
    public final String sup3;

    /**
     * A null object throws NullPointerException at the first optString call.
     */
    public SignalChartLevels(JSONObject object)
    {
      res3 = object.optString(Field.RES3.getJsonKey(),null);
      res2 = object.optString(Field.RES2.getJsonKey(),null);
      res1 = object.optString(Field.RES1.getJsonKey(),null);
      last = object.optString(Field.LAST.getJsonKey(),null);
      pivot = object.optString(Field.PIVOT.getJsonKey(),null);
      sup1 = object.optString(Field.SUP1.getJsonKey(),null);
      sup2 = object.optString(Field.SUP2.getJsonKey(),null);
      sup3 = object.optString(Field.SUP3.getJsonKey(),null);
    }


   }
