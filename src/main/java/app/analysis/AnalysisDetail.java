/*
 * Holds one analysis story built from two JSON strings. The id string becomes a StoryIdentifier
 * and the headline string becomes a NewsHeadline. Both parsed JSONObjects are kept so that toJson
 * can merge them back into one flat object. Equality and hashing rest only on the StoryIdentifier,
 * and the natural order sorts by timestamp with the newest first.
 */
package app.analysis;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisDetail implements Comparable<AnalysisDetail>
{
   public final NewsHeadline newsHeadline;
   public final JSONObject    headlineJson;
   public final StoryIdentifier newsId;
   public final JSONObject newsIdJson;
   public final String newsIdText;
   public final int timestamp;


    /**
     * If either JSON string is null, a NullPointerException is thrown before any parsing.
     * Malformed JSON makes the JSONObject constructor throw JSONException. newsIdText is stored as
     * given and may be null.
     */
    public AnalysisDetail(String newsHeadline, String newsId, int timestamp,String newsIdText) throws JSONException {
        if(newsHeadline==null || newsId ==null) throw new NullPointerException("News headline and id string cannot be null!");
        this.timestamp =timestamp;
        this.newsIdText=newsIdText;
        this.newsIdJson = new JSONObject(newsId);
        this.newsId = new StoryIdentifier(this.newsIdJson);
        this.headlineJson = new JSONObject(newsHeadline);
        this.newsHeadline = new NewsHeadline(this.headlineJson);
    }

    public NewsHeadline getNewsHeadline() {
        return newsHeadline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AnalysisDetail.class != o.getClass()) return false;

        AnalysisDetail that = (AnalysisDetail) o;

        // Details with the same identifier are equal even when their headlines or timestamps
        // differ, so sets and maps treat them as duplicates.
        return this.newsId.equals(that.newsId);
    }

    @Override
    public int hashCode()
    {
        return newsId.hashCode();
    }

    @Override
    public String toString() {
        return "AnalysisDetail{" +
                "newsHeadline=" + newsHeadline +
                ", newsId=" + newsId +
                ", timestamp=" + timestamp +
                '}';
    }

    public StoryIdentifier getNewsId() {
        return newsId;
    }


    public int getTimestamp() {
        return timestamp;
    }

    public String getNewsIdText() {
        return newsIdText;
    }

    /**
     * Copies the id keys first and the headline keys second into a new object. When a key appears
     * in both, the headline's value is kept because put replaces the earlier entry.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        {
            Iterator<String> i = newsIdJson.keys();
                while(i.hasNext()){
                    String key   = i.next();
                    Object value = newsIdJson.opt(key);
                    if(value!=null) json.put(key, value);
                }
        }
        {
            Iterator<String> i = headlineJson.keys();
            while(i.hasNext()){
                String key   = i.next();
                Object value = headlineJson.opt(key);
                if(value!=null) json.put(key, value);
            }
        }
        return json;
    }

    @Override
    public int compareTo(AnalysisDetail analysisDetail) {
        // Reverses the usual order, so a larger timestamp sorts first: 200 against 100 returns -1.
        // Equal timestamps return 0 even when the ids differ. Comparing with == and < avoids the
        // overflow that subtraction could cause.
        if(this.timestamp==analysisDetail.timestamp) return 0;
        else                                 return this.timestamp<analysisDetail.timestamp?1:-1;
    }
}
