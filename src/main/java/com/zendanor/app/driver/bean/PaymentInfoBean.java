package com.zendanor.app.driver.bean;

/**
 * Settlement data of a finished service: distances in km and the amount due.
 */
public class PaymentInfoBean {

    private String actualDrive;
    private String expectedDrive;
    private String customerSource;
    private Double amount;

    public String getActualDrive() {
        return actualDrive;
    }

    public String getExpectedDrive() {
        return expectedDrive;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public Double getAmount() {
        return amount;
    }
}
