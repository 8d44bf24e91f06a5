package com.zendanor.app.driver.bean;

/**
 * Payment state of an order: status 1 means paid; payUrl is the page the customer pays on.
 */
public class PayInfoBean {

    private int status;
    private boolean needPay;
    private String payUrl;

    public int getStatus() {
        return status;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
