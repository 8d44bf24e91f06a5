package com.zendanor.app.driver.bean;

/**
 * One selectable memo line; falg is its checked state.
 */
public class PazlMemoBean {

    private String title;
    private boolean falg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFalg() {
        return falg;
    }

    public void setFalg(boolean falg) {
        this.falg = falg;
    }
}
