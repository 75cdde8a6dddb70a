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
      String  res3 = object.optString(Field.RES3.a(),null);
      String  res2 = object.optString(Field.RES2.a(),null);
      String  res1 = object.optString(Field.RES1.a(),null);
      String  last = object.optString(Field.LAST.a(),null);
      String  pivot = object.optString(Field.PIVOT.a(),null);
      String  sup1 = object.optString(Field.SUP1.a(),null);
      String  sup2 = object.optString(Field.SUP2.a(),null);
      String  sup3 = object.optString(Field.SUP3.a(),null);
    }


   }
