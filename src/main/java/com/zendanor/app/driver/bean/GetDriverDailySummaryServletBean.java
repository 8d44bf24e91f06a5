package com.zendanor.app.driver.bean;

/**
 * Today's order count and award total of the driver, both kept as the strings received.
 */
public class GetDriverDailySummaryServletBean {

    private String orderCount;
    private String awardAmount;

    public String getOrderCount() {
        return orderCount;
    }

    public String getAwardAmount() {
        return awardAmount;
    }
}
