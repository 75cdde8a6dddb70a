/*
 * Identifies a story by three ints read from JSON, with -1 for any missing one. equals and
 * hashCode use only tf and aid, so two identifiers built from different JSON can still match.
 */
package app.analysis;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class StoryIdentifier
{
    public final int rt;
    public final int tf;
    public final int aid;

    public StoryIdentifier(JSONObject object)
    {
        // -1 marks a key that is absent or cannot be read as an int.
        rt = object.optInt(Field.RT.getJsonKey(), -1);
        tf = object.optInt(Field.TF.getJsonKey(), -1);
        aid = object.optInt(Field.AID.getJsonKey(), -1);
    }

    public int getAid()
    {
        return aid;
    }

    public int getTf()
    {
        return tf;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || StoryIdentifier.class != o.getClass()) return false;

        StoryIdentifier that = (StoryIdentifier) o;

        // rt is not part of the identity
        if (this.tf != that.tf) return false;
        if (this.aid != that.aid) return false;

        return true;
    }

    @Override
    public int hashCode()
    {

        // Combines the two identity fields: tf 2 and aid 5 give 31*2+5 = 67. Pairs can collide,
        // for example tf 1 with aid 0 and tf 0 with aid 31 both give 31, but equals still tells
        // them apart.
        return 31 * tf+aid;
    }

    @Override
    public String toString()
    {
        return "StoryIdentifier{" +
                "rt=" + rt +
                ", tf=" + tf +
                ", aid=" + aid +
                '}';
    }
}
