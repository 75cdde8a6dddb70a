/*
 * Pairs an int id with a title string. Unlike NewsData, its fields are private, so within this
 * class only the setters change them.
 */
package belmenex.com.dataservice.models;

public class NewsHeaderData {

    private int id;
    private String title;

    public NewsHeaderData() {
        
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
