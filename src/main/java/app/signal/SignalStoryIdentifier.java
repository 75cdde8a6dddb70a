/*
 * Signal counterpart of StoryIdentifier, keyed by tf and sid, with -1 for any missing key.
 */
package app.signal;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class SignalStoryIdentifier
{
    public final int rt;
    public final int tf;
    public final int sid;

    public SignalStoryIdentifier(JSONObject object)
    {
        rt = object.optInt(Field.RT.getJsonKey(), -1);
        tf = object.optInt(Field.TF.getJsonKey(), -1);
        sid = object.optInt(Field.SID.getJsonKey(), -1);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || SignalStoryIdentifier.class != o.getClass()) return false;

        SignalStoryIdentifier that = (SignalStoryIdentifier) o;

        // rt is not part of the identity
        if (this.tf != that.tf) return false;
        if (this.sid != that.sid) return false;

        return true;
    }

    @Override
    public int hashCode()
    {

        // tf 3 and sid 4 give 31*3+4 = 97. Equal identifiers always share a hash because equals
        // and hashCode use the same two fields.
        return 31 * tf+sid;
    }

    @Override
    public String toString()
    {
        // The output starts with the label StoryIdentifier and shows sid where the analysis form
        // shows aid.
        return "StoryIdentifier{" +
                "rt=" + rt +
                ", tf=" + tf +
                ", sid=" + sid +
                '}';
    }
}
