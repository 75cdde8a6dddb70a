/*
 * Plain bean for one banner: an integer id, an image URL, a target URL and an integer ratio. All
 * four are exposed through getters and setters that store and return values with no validation or
 * conversion.
 */
package com.evrozo.osmanli.be.models;

public class Banner {


    private int id;
    private String imageURL;
    private int ratio;
    private String targetURL;

    public int getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getRatio() {
        return ratio;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }
}
