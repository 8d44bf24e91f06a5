/*
 * Serializable data for one photo slot: its label, image path, selection flag and the from and to
 * angles the adapter animates between.
 */
package com.zendanor.app.driver.weight.photo;

import java.io.Serializable;

public class TakePhotoImageBean implements Serializable {

    public boolean IsSelect = false;

    public String NetIcon;

    public int type;

    public String url;

    public String text = "";

    public String info = "";

    public int icon = 0;
    public int from = 0;
    public int to = 0;


    public TakePhotoImageBean(String IconsText, String imagePath) {
        this.text = IconsText;
        this.url = imagePath;
    }

}
