package com.zendanor.app.driver.bean;

/**
 * A wallet detail line. A negative amount is money going out.
 */
public class MyWalletItemBean {

    private double amount;
    private String createTime;
    private String statusName;

    public double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusName() {
        return statusName;
    }
}
