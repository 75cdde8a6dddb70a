/*
 * Pairs headline text with a parsed SignalStoryIdentifier. Equality and hash follow the identifier
 * only.
 */
package app.signal;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalSimpleHeadline
{
  public final String               headline;
  public final SignalStoryIdentifier id;

    /**
     * provider is accepted but not stored. A malformed id string throws JSONException.
     */
    public SignalSimpleHeadline(String headline, String id,String provider) throws JSONException {
        this.headline = headline;
        this.id = new SignalStoryIdentifier(new JSONObject(id));

    }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || SignalSimpleHeadline.class != o.getClass()) return false;

    SignalSimpleHeadline that = (SignalSimpleHeadline) o;

    return this.id.equals(that.id);
  }

  @Override
  public int hashCode()
  {
    return id.hashCode();
  }

  @Override
  public String toString()
  {
    return "SignalSimpleHeadline{" +
           "headline='" + headline + '\'' +
           ", id=" + id +
           '}';
  }
}
