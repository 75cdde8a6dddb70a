/*
 * A lighter form of a story. The headline text, provider and timestamp are held as given, and only
 * the id string is parsed into a StoryIdentifier. Equality and hash follow the identifier alone,
 * and ordering puts later timestamps first.
 */
package app.analysis;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisSimpleHeadline implements Comparable<AnalysisSimpleHeadline>
{
  public final String               headline;
  public final StoryIdentifier newsId;
  public final int timestamp;
  public final String provider;

    /**
     * headline and provider are not checked and may be null. A malformed id string throws
     * JSONException.
     */
    public AnalysisSimpleHeadline(String headline, String id, String provider,int timestamp) throws JSONException {
        this.headline = headline;
        this.newsId = new StoryIdentifier(new JSONObject(id));
        this.timestamp = timestamp;
        this.provider=provider;
    }

  public StoryIdentifier getNewsId()
  {
    return newsId;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || AnalysisSimpleHeadline.class != o.getClass()) return false;

    AnalysisSimpleHeadline that = (AnalysisSimpleHeadline) o;

    return this.newsId.equals(that.newsId);
  }

  @Override
  public int hashCode()
  {
    return newsId.hashCode();
  }

  @Override
  public String toString()
  {
    return "AnalysisSimpleHeadline{" +
           "headline='" + headline + '\'' +
           ", id=" + newsId +
           ", timestamp=" + timestamp +
           ", provider=" + provider +
           '}';
  }

    @Override
    public int compareTo(AnalysisSimpleHeadline analysisSimpleHeadline) {
        // Uses the same newest-first order as AnalysisDetail: a timestamp of 50 against 70 returns
        // 1, which places this one after.
        if(this.timestamp==analysisSimpleHeadline.timestamp) return 0;
        else                                 return this.timestamp<analysisSimpleHeadline.timestamp?1:-1;
    }
}
