/*
 * Plain holder for one banner entry: image address, target address, id, ratio and a tracking tag,
 * all kept as strings with getters and setters that do no checks.
 */
package com.evrozo.osmanli.appconfig;

public class BannerList {
    private String imageURL;
    private String id;
    /**
     * The ratio is stored as text, so any numeric use needs parsing by the caller, which must also
     * handle null.
     */
    private String ratio;
    private String bannerUTM;
    private String targetURL;

    public String getBannerUTM() {
        return bannerUTM;
    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getRatio() {
        return ratio;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setBannerUTM(String bannerUTM) {
        this.bannerUTM = bannerUTM;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }



}
