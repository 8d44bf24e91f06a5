/*
 * Describes one withdrawal record: the target account, driver id, amount, a status code with its
 * display name, and the withdrawal time, all held behind plain accessors.
 */
package com.zendanor.app.driver.bean;

public class MoneyListBean {
    private String account;
    private String account_name;
    private int driver_id;
    /**
     * apply_amount is a binary double, so a value such as 0.1 is stored approximately, and sums
     * over many records can drift by tiny fractions.
     */
    private double apply_amount;
    private String mobilephone;
    private String apply_status_name;
    /**
     * withdraw_time is kept as a String and never parsed here, so sorting by it gives text order.
     */
    private String withdraw_time;
    /**
     * apply_status defaults to 0 and is set apart from apply_status_name, so the two are not kept
     * in step here.
     */
    private int apply_status;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public void setWithdraw_time(String withdraw_time) {
        this.withdraw_time = withdraw_time;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getApply_status_name() {
        return apply_status_name;
    }

    public void setApply_status_name(String apply_status_name) {
        this.apply_status_name = apply_status_name;
    }

    public double getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(double apply_amount) {
        this.apply_amount = apply_amount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }
}
