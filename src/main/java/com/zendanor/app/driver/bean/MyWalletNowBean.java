/*
 * Holds the current wallet view: the withdrawal account, cash and award amounts, a withdrawal
 * note, and the display switches and details for the wallet, transactions and points. Every value,
 * amounts included, is a String behind plain accessors.
 */
package com.zendanor.app.driver.bean;

public class MyWalletNowBean {
    private String account;
    private String accountName;
    /**
     * cashAmount and awardAmount are Strings, so arithmetic needs parsing first, and a null or
     * non-numeric value makes that parse fail.
     */
    private String cashAmount;
    private String newAPPDriverWithdrawDesc;
    private String awardAmount;

    /**
     * The switch values are text, so a check compares strings, e.g. "1".equals(accountSwitch),
     * because accountSwitch == 1 does not compile.
     */
    private String accountSwitch; //是否显示钱包 1是显示   0 是不显示
    private String accountDetailSwitch; //是否显示交易明细 1是显示   0 是不显示


    /**
     * pointDetailSwitch is a String like the other switches, and its meaning is not fixed anywhere
     * in this class.
     */
    private String pointDetailSwitch;
    private String pointSwitch;//是否显示积分 1是显示   0 是不显示
    /**
     * points is held as text, not as a number, so it needs parsing before any arithmetic.
     */
    private String points;
    private String pointsUrl; //积分H5链接


    public String getAccountSwitch() {
        return accountSwitch;
    }

    public void setAccountSwitch(String accountSwitch) {
        this.accountSwitch = accountSwitch;
    }

    public String getAccountDetailSwitch() {
        return accountDetailSwitch;
    }

    public void setAccountDetailSwitch(String accountDetailSwitch) {
        this.accountDetailSwitch = accountDetailSwitch;
    }

    public String getPointSwitch() {
        return pointSwitch;
    }

    public void setPointSwitch(String pointSwitch) {
        this.pointSwitch = pointSwitch;
    }

    public String getPointDetailSwitch() {
        return pointDetailSwitch;
    }

    public void setPointDetailSwitch(String pointDetailSwitch) {
        this.pointDetailSwitch = pointDetailSwitch;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPointsUrl() {
        return pointsUrl;
    }

    public void setPointsUrl(String pointsUrl) {
        this.pointsUrl = pointsUrl;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getNewAPPDriverWithdrawDesc() {
        return newAPPDriverWithdrawDesc;
    }

    public void setNewAPPDriverWithdrawDesc(String newAPPDriverWithdrawDesc) {
        this.newAPPDriverWithdrawDesc = newAPPDriverWithdrawDesc;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
