package com.zendanor.app.driver.bean;

/**
 * Service sheet of an order. orderTime is the elapsed time in whole seconds, as a string.
 */
public class GetWorkOrderBean {

    private String orderNo;
    private String caseNo;
    private String customerName;
    private String customerPhone;
    private String customerPlateNo;
    private String orderTime;
    private String actualDrive;
    private int redBagsFlg;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerPlateNo() {
        return customerPlateNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getActualDrive() {
        return actualDrive;
    }

    public int getRedBagsFlg() {
        return redBagsFlg;
    }
}
