package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalChartLevels
{


    /**
     * object must be non-null; a null argument throws NullPointerException on the first optString
     * call.
     */
    public SignalChartLevels(JSONObject object)
    {
      String  res3 = object.optString(Field.RES3.getJsonKey(),null);
      String  res2 = object.optString(Field.RES2.getJsonKey(),null);
      String  res1 = object.optString(Field.RES1.getJsonKey(),null);
      String  last = object.optString(Field.LAST.getJsonKey(),null);
      String  pivot = object.optString(Field.PIVOT.getJsonKey(),null);
      String  sup1 = object.optString(Field.SUP1.getJsonKey(),null);
      String  sup2 = object.optString(Field.SUP2.getJsonKey(),null);
      String  sup3 = object.optString(Field.SUP3.getJsonKey(),null);
    }


   }
