package com.zendanor.app.driver.bean;

/**
 * A service a vehicle can offer; icon is an image URL.
 */
public class ServiceContentBean {

    private String id;
    private String serviceName;
    private String icon;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
