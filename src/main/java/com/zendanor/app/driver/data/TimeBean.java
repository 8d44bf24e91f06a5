package com.zendanor.app.driver.data;

/**
 * The latest update time kept per type (one row per type).
 */
public class TimeBean {
    public String type;
    public String time;

    public TimeBean() {
    }

    public TimeBean(String type, String time) {
        this.type = type;
        this.time = time;
    }
}
