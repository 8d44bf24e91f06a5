package com.zendanor.app.driver.bean;

/**
 * A banner: url is opened in a web view, imageUrl is its picture.
 */
public class MsgDetailBean {

    private String bannerName;
    private String url;
    private String imageUrl;

    public String getBannerName() {
        return bannerName;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
