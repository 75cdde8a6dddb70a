/*
 * Reads a set of chart price levels from a JSON object: three res levels, a last value, a pivot
 * and three sup levels. Each is looked up by the key its Field constant supplies and kept as a
 * string, or null when absent. Getters and toString expose them.
 */
package app.analysis;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class ChartLevelDetails
{

   public final  String res3;
   public final  String res2;
   public final  String res1;
   public final  String last;
   public final  String pivot;
   public final  String sup1;
   public final  String sup2;
   public final  String sup3;

    /**
     * object must be non-null, or the first optString call throws NullPointerException.
     * NewsHeadline passes the result of optJSONObject, so a headline without a chart object fails
     * here.
     */
    public ChartLevelDetails(JSONObject object)
    {
        // With a null default, optString yields null for a missing key. A number that is present
        // comes back as its string form.
        res3 = object.optString(Field.RES3.getJsonKey(),null);
        res2 = object.optString(Field.RES2.getJsonKey(),null);
        res1 = object.optString(Field.RES1.getJsonKey(),null);
        last = object.optString(Field.LAST.getJsonKey(),null);
        pivot = object.optString(Field.PIVOT.getJsonKey(),null);
        sup1 = object.optString(Field.SUP1.getJsonKey(),null);
        sup2 = object.optString(Field.SUP2.getJsonKey(),null);
        sup3 = object.optString(Field.SUP3.getJsonKey(),null);
    }

    public String getLast() {
        return last;
    }

    public String getPivot() {
        return pivot;
    }

    public String getRes1() {
        return res1;
    }

    public String getRes2() {
        return res2;
    }

    public String getRes3() {
        return res3;
    }

    public String getSup1() {
        return sup1;
    }

    public String getSup2() {
        return sup2;
    }

    public String getSup3() {
        return sup3;
    }

    @Override
    public String toString()
    {
        return "ChartLevelDetails{" +
                "res3='" + res3 + '\'' +
                ", res2='" + res2 + '\'' +
                ", res1='" + res1 + '\'' +
                ", last='" + last + '\'' +
                ", pivot='" + pivot + '\'' +
                ", sup1='" + sup1 + '\'' +
                ", sup2='" + sup2 + '\'' +
                ", sup3='" + sup3 + '\'' +
                '}';
    }
}
