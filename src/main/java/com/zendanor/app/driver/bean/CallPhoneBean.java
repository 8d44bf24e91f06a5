package com.zendanor.app.driver.bean;

/**
 * One call made to a customer. A list of these is sent as JSON in the "jsonArray" field of
 * UploadCallRecordsServlet.
 */
public class CallPhoneBean {

    private String phoneNumber;
    private String time;
    private String orderNo;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
