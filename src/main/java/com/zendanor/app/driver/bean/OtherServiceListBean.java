package com.zendanor.app.driver.bean;

/**
 * An additional service that can be added to an order. isOpen "1" lets the driver pick a count.
 */
public class OtherServiceListBean {

    private String id;
    private String name;
    private double amount;
    private String isOpen;
    private int count;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
