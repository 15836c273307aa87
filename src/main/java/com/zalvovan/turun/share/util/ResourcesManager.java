/*
 * Holds the content of one share request. Every field has a plain getter and setter, none is
 * checked or required here, and any field left unset is null. Nothing here checks that the fields
 * make sense together, such as an image URL and an image array both being set.
 */
package com.zalvovan.turun.share.util;

/**
 * What to share; ShareManager passes each field to the share dialog. A null platform lets the user
 * pick one.
 */
public class ResourcesManager {
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    /**
     * The setter keeps the caller's array itself and the getter returns that same array, so
     * changes the caller makes later show up here.
     */
    private String[] imgArrays;
    private String url;
    private String filePath;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String[] getImgArrays() {
        return imgArrays;
    }

    public void setImgArrays(String[] imgArrays) {
        this.imgArrays = imgArrays;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
