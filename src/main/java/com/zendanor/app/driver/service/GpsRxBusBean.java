package com.zendanor.app.driver.service;

/**
 * RxBus event for the GPS upload service. Type 2: work or task status changed (screens post it
 * before ChangGpsUploadTime). Type 3: stop locating and stop the service.
 */
public class GpsRxBusBean {

    private int type;

    public GpsRxBusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
