package com.zendanor.app.driver.bean;

/**
 * A recorded voice note of an order, kept locally until it is uploaded. UploadOrderVoiceServlet
 * answers with a Voice whose voiceKey echoes the "i/n" position sent.
 */
public class Voice {
    private String name;
    private String path;
    private String time;
    private String orderNo;
    private String voiceKey;

    public Voice() {
    }

    public Voice(String name, String path, String time, String orderNo, String voiceKey) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.orderNo = orderNo;
        this.voiceKey = voiceKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getVoiceKey() {
        return voiceKey;
    }

    public void setVoiceKey(String voiceKey) {
        this.voiceKey = voiceKey;
    }
}
