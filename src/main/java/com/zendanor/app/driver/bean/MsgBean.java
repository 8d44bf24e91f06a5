/*
 * Public-field holder for one message row: icon, title, time, content and a new-item flag.
 */
package com.zendanor.app.driver.bean;

import android.graphics.drawable.Drawable;

public class MsgBean {
    public Drawable icon;
    public String title;
    public String time;
    public String content;
    public boolean isHasNew;
}
