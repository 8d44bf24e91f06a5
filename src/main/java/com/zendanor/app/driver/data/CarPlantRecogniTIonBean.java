package com.zendanor.app.driver.data;

/**
 * The plate-recognition photo taken for an order, one per order number.
 */
public class CarPlantRecogniTIonBean {
    private String orderNo;
    private String url;

    public CarPlantRecogniTIonBean() {
    }

    public CarPlantRecogniTIonBean(String orderNo, String url) {
        this.orderNo = orderNo;
        this.url = url;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
