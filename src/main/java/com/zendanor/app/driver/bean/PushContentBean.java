/*
 * Holds a push message as a plain text content string plus a nested custom payload object, each
 * read and replaced through its own accessor pair.
 */
package com.zendanor.app.driver.bean;

public class PushContentBean {

    private  String content;
    private PushCustomContentBean custom;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PushCustomContentBean getCustom() {
        return custom;
    }

    public void setCustom(PushCustomContentBean custom) {
        this.custom = custom;
    }
}
