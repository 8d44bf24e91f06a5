package com.zendanor.app.driver.bean;

public class MsgInfoBean {

    private String id;
    private String title;
    private String content;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
