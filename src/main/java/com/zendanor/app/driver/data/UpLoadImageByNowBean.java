package com.zendanor.app.driver.data;

/**
 * A photo whose immediate upload failed, kept under its upload name until it is sent again.
 */
public class UpLoadImageByNowBean {
    public String name;
    public String url;
    public String orderNo;
    public int position;

    public UpLoadImageByNowBean() {
    }

    public UpLoadImageByNowBean(String name, String url, String orderNo, int position) {
        this.name = name;
        this.url = url;
        this.orderNo = orderNo;
        this.position = position;
    }
}
