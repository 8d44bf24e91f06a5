package com.zendanor.app.driver.bean;

public class ServiceContentCarBean {

    private String plateNo;

    public String getPlateNo() {
        return plateNo;
    }
}
