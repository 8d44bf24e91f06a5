/*
 * Holds the wallet page data: withdrawal amounts and limits, the two account balances, the lottery
 * count, status and link, the display switches, and several description texts. Amounts and the
 * count use boxed Double and Integer, so any of them can be null, while isOpen and lotteryStatus
 * are primitive ints. All members are plain accessors with no checks.
 */
package com.zendanor.app.driver.bean;

public class MyWalletRedBean {
    private String id;
    /**
     * withdrawAmount, withdrawMinAmount, balance and amount are Doubles that stay null until set,
     * so unboxing one, as in getWithdrawAmount() < getWithdrawMinAmount(), throws
     * NullPointerException when either value is null.
     */
    private Double withdrawAmount;
    private String withdrawDescribe;
    /**
     * lotteryCount is a boxed Integer, so a missing count reads as null rather than 0.
     */
    private Integer lotteryCount;
    private String withdrawAccount;
    private String accountName;
    /**
     * withdrawMinAmount is only stored; no comparison against withdrawAmount or balance happens in
     * this class.
     */
    private Double withdrawMinAmount;
    private Double balance;//现金账户
    private Double amount;//奖励账户

    /**
     * These are the same text-valued switches as in MyWalletNowBean, so they are compared as
     * Strings.
     */
    private String accountSwitch; //是否显示钱包 1是显示   0 是不显示
    private String accountDetailSwitch; //是否显示交易明细 1是显示   0 是不显示


    private String pointDetailSwitch;
    private String pointSwitch;//是否显示积分 1是显示   0 是不显示
    private String points;
    private String pointsUrl; //积分H5链接
    /**
     * The description texts driverWithdrawDesc, driverWithdrawDesc2, driverWithdrawDateDesc,
     * driverWithdrawSuccessDesc and tipDesc are independent Strings, and none is built from
     * another here.
     */
    private String driverWithdrawDesc2;


    private String tipDesc;


    private String driverWithdrawDateDesc;
    private String driverWithdrawSuccessDesc;

    private String driverWithdrawDesc;
    /**
     * isOpen has no initializer, so it starts at 0, the same value lotteryStatus gets explicitly.
     */
    private int isOpen;
    private String lotteryUrl;
    /**
     * Set to 0 at construction, so a bean whose setter is never called reports the 0 state.
     */
    private int lotteryStatus = 0; // 0 能，1不能


    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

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

    public String getPointsUrl() {
        return pointsUrl;
    }

    public void setPointsUrl(String pointsUrl) {
        this.pointsUrl = pointsUrl;
    }

    public String getDriverWithdrawDesc2() {
        return driverWithdrawDesc2;
    }

    public void setDriverWithdrawDesc2(String driverWithdrawDesc2) {
        this.driverWithdrawDesc2 = driverWithdrawDesc2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(Double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawDescribe() {
        return withdrawDescribe;
    }

    public void setWithdrawDescribe(String withdrawDescribe) {
        this.withdrawDescribe = withdrawDescribe;
    }

    public Double getWithdrawMinAmount() {
        return withdrawMinAmount;
    }

    public void setWithdrawMinAmount(Double withdrawMinAmount) {
        this.withdrawMinAmount = withdrawMinAmount;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * May return null, so check it before using the result as an int.
     */
    public Integer getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(Integer lotteryCount) {
        this.lotteryCount = lotteryCount;
    }


    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    /**
     * Returns a primitive int, so unlike the Double and Integer getters it never yields null.
     */
    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getDriverWithdrawDesc() {
        return driverWithdrawDesc;
    }

    public void setDriverWithdrawDesc(String driverWithdrawDesc) {
        this.driverWithdrawDesc = driverWithdrawDesc;
    }

    public String getDriverWithdrawDateDesc() {
        return driverWithdrawDateDesc;
    }

    public void setDriverWithdrawDateDesc(String driverWithdrawDateDesc) {
        this.driverWithdrawDateDesc = driverWithdrawDateDesc;
    }

    public String getDriverWithdrawSuccessDesc() {
        return driverWithdrawSuccessDesc;
    }

    public void setDriverWithdrawSuccessDesc(String driverWithdrawSuccessDesc) {
        this.driverWithdrawSuccessDesc = driverWithdrawSuccessDesc;
    }

    public String getTipDesc() {
        return tipDesc;
    }

    public void setTipDesc(String tipDesc) {
        this.tipDesc = tipDesc;
    }
}
