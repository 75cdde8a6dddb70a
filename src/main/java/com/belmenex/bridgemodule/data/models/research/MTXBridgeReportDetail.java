/*
 * Holds one research entry's full detail as read by Gson. It uses the same JSON keys as
 * MTXBridgeCategoryReport, except that date is read as a long. MTXBridgeReportDetailResponse
 * carries a single instance under its Content key. Getters and setters only store and return
 * values. Absent string and array keys leave fields null, and an absent date leaves 0.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeReportDetail {

    /**
     * Gson matches keys case-sensitively, so these first six capitalised keys must appear
     * capitalised in the payload.
     */
    @SerializedName("Copyright")
    @Expose
    private String Copyright;

    @SerializedName("Country")
    @Expose
    private String Country;

    /**
     * Date2 is another independent string key.
     */
    @SerializedName("Date2")
    @Expose
    private String Date2;

    @SerializedName("Language")
    @Expose
    private String Language;

    @SerializedName("Location")
    @Expose
    private String Location;

    @SerializedName("RelatedId")
    @Expose
    private String RelatedId;

    @SerializedName("briefDesc")
    @Expose
    private String briefDesc;

    @SerializedName("briefDescPlace")
    @Expose
    private String briefDescPlace;

    @SerializedName("cardShowSize")
    @Expose
    private String cardShowSize;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("categoryUrl")
    @Expose
    private String categoryUrl;

    /**
     * Primitive long, so a missing key or a JSON null leaves 0. A non-numeric string makes Gson
     * fail with JsonSyntaxException instead of leaving the field unset.
     */
    @SerializedName("date")
    @Expose
    private long date;

    /**
     * A separate key kept as raw text; nothing here derives it from date or the reverse.
     */
    @SerializedName("dateString")
    @Expose
    private String dateString;

    @SerializedName("departmentName")
    @Expose
    private String departmentName;

    @SerializedName("detail")
    @Expose
    private String detail;

    @SerializedName("editorName")
    @Expose
    private String editorName;

    @SerializedName("editorProfileImage")
    @Expose
    private String editorProfileImage;

    @SerializedName("editorTitle")
    @Expose
    private String editorTitle;

    @SerializedName("homePagePlace")
    @Expose
    private String homePagePlace;

    /**
     * Stays a String, so a numeric JSON id arrives as its text.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("paraGarantiTvVideo")
    @Expose
    private String paraGarantiTvVideo;

    @SerializedName("reportPdfLink")
    @Expose
    private String reportPdfLink;

    /**
     * Null when the key is absent and zero-length for an empty JSON array, so callers must handle
     * both cases.
     */
    @SerializedName("securities")
    @Expose
    private String[] securities;

    @SerializedName("subCategory")
    @Expose
    private String subCategory;

    @SerializedName("subCategoryUrl")
    @Expose
    private String subCategoryUrl;

    @SerializedName("subTitle")
    @Expose
    private String subTitle;

    /**
     * Follows the same null-or-empty rule as securities.
     */
    @SerializedName("tags")
    @Expose
    private String[] tags;

    @SerializedName("thumbnailImage")
    @Expose
    private String thumbnailImage;

    /**
     * May be null when omitted, and nothing here substitutes a default.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("videoDuration")
    @Expose
    private String videoDuration;

    @SerializedName("videoImage")
    @Expose
    private String videoImage;

    @SerializedName("videoLargeImage")
    @Expose
    private String videoLargeImage;

    /**
     * Getters return stored values directly, with no fallback for null.
     */
    public String getBriefDesc() {
        return briefDesc;
    }

    public String getBriefDescPlace() {
        return briefDescPlace;
    }

    public String getCardShowSize() {
        return cardShowSize;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getCopyright() {
        return Copyright;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * Returns 0 when the payload omitted date or sent null, and callers cannot tell that from a
     * real 0.
     */
    public long getDate() {
        return date;
    }

    public String getDate2() {
        return Date2;
    }

    public String getDateString() {
        return dateString;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDetail() {
        return detail;
    }

    public String getEditorName() {
        return editorName;
    }

    public String getEditorProfileImage() {
        return editorProfileImage;
    }

    public String getEditorTitle() {
        return editorTitle;
    }

    public String getHomePagePlace() {
        return homePagePlace;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return Language;
    }

    public String getLocation() {
        return Location;
    }

    public String getParaGarantiTvVideo() {
        return paraGarantiTvVideo;
    }

    public String getRelatedId() {
        return RelatedId;
    }

    public String getReportPdfLink() {
        return reportPdfLink;
    }

    /**
     * Returns the stored array itself, so edits made by the caller change this object.
     */
    public String[] getSecurities() {
        return securities;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryUrl() {
        return subCategoryUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Shares the stored array with the caller, as getSecurities does.
     */
    public String[] getTags() {
        return tags;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoLargeImage() {
        return videoLargeImage;
    }

    /**
     * Setters assign values as given, with no validation or trimming.
     */
    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public void setBriefDescPlace(String briefDescPlace) {
        this.briefDescPlace = briefDescPlace;
    }

    public void setCardShowSize(String cardShowSize) {
        this.cardShowSize = cardShowSize;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    /**
     * Field and parameter names differ only in case, so the plain assignment reaches the field.
     */
    public void setCopyright(String copyright) {
        Copyright = copyright;
    }

    public void setCountry(String country) {
        Country = country;
    }

    /**
     * Takes an int that Java widens to long, so only values in int range can be set here. For
     * example, 3000000000 exceeds 2147483647 and cannot be passed, while getDate can still return
     * such a value read by Gson.
     */
    public void setDate(int date) {
        this.date = date;
    }

    /**
     * Assigns Date2 directly; unlike setDate, it takes the field's own type.
     */
    public void setDate2(String date2) {
        Date2 = date2;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public void setEditorProfileImage(String editorProfileImage) {
        this.editorProfileImage = editorProfileImage;
    }

    public void setEditorTitle(String editorTitle) {
        this.editorTitle = editorTitle;
    }

    public void setHomePagePlace(String homePagePlace) {
        this.homePagePlace = homePagePlace;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    /**
     * Like setCopyright, this relies on the case difference to reach the field.
     */
    public void setLocation(String location) {
        Location = location;
    }

    public void setParaGarantiTvVideo(String paraGarantiTvVideo) {
        this.paraGarantiTvVideo = paraGarantiTvVideo;
    }

    public void setRelatedId(String relatedId) {
        RelatedId = relatedId;
    }

    public void setReportPdfLink(String reportPdfLink) {
        this.reportPdfLink = reportPdfLink;
    }

    /**
     * Keeps the caller's array reference rather than copying it.
     */
    public void setSecurities(String[] securities) {
        this.securities = securities;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryUrl(String subCategoryUrl) {
        this.subCategoryUrl = subCategoryUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Stores the reference as given, so null makes getTags return null.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoLargeImage(String videoLargeImage) {
        this.videoLargeImage = videoLargeImage;
    }
}
