package com.zendanor.app.driver.bean;

public class ImageBean {
    /**
     * Every new instance starts with this label, while name and url start null. All three fields
     * are public and mutable.
     */
    public String str = "照片";
    public String name;
    public String url;
}
