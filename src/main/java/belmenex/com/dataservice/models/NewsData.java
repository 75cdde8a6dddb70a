/*
 * Holds an int id plus count, index and news content as strings. Count and index are kept as text,
 * and this class does no parsing.
 */
package belmenex.com.dataservice.models;

public class NewsData {

    int id;
    String count;
    String index;
    /**
     * newsContent has no length limit or null check, and a new instance returns null from every
     * string getter.
     */
    String newsContent;

    public NewsData() {
    }

    public String getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }
}
