package com.zendanor.app.driver.bean;

/**
 * Custom part of a push message (PushContentBean.custom), or the extras of a notification.
 * type names the event, for example NEW_CASE; id is then the order number.
 */
public class PushCustomContentBean {

    private String type;
    private String id;
    private String messageId;
    private String content;
    private String content2;
    private String orderNo;
    private String customerName;
    private String caseAddress;
    private String remark1;
    private String remark2;
    private int count;
    private String time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public String getContent2() {
        return content2;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCaseAddress() {
        return caseAddress;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
