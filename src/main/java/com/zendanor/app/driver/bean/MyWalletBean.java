package com.zendanor.app.driver.bean;

/**
 * A ledger line. amount is a numeric string; its sign tells income from spending.
 */
public class MyWalletBean {

    private String amount;
    private String memo;
    private String updateTime;

    public String getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
