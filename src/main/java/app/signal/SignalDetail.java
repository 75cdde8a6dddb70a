/*
 * Signal counterpart of AnalysisDetail. It parses the id string into a SignalStoryIdentifier and
 * the headline string into a SignalNews, and equality and hash rest on the identifier alone. It
 * keeps neither the raw JSON nor newsIdText and has no ordering.
 */
package app.signal;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalDetail
{
   public final SignalNews newsHeadline;
   public final SignalStoryIdentifier newsId;
   public final int timestamp;


    /**
     * A null headline or id string throws NullPointerException before parsing. newsIdText is
     * accepted but not stored.
     */
    public SignalDetail(String newsHeadline, String newsId, int timestamp,String newsIdText) throws JSONException {
        if(newsHeadline==null || newsId ==null) throw new NullPointerException("News headline and id string cannot be null!");
        this.timestamp =timestamp;
        this.newsId = new SignalStoryIdentifier(new JSONObject(newsId));
        this.newsHeadline = new SignalNews(new JSONObject(newsHeadline));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SignalDetail.class != o.getClass()) return false;

        SignalDetail that = (SignalDetail) o;

        return this.newsId.equals(that.newsId);
    }

    @Override
    public int hashCode()
    {
        return newsId.hashCode();
    }

    @Override
    public String toString() {
        return "SignalDetail{" +
                "newsHeadline=" + newsHeadline +
                ", newsId=" + newsId +
                ", timestamp=" + timestamp +
                '}';
    }

}
