/*
 * Holds an award light flag and an award string as plain strings with getters and setters. The
 * sample shows flag "0" with an empty string.
 */
package com.zendanor.app.driver.bean;

public class AwardLightServletBean {


    /**
     * awardLightFlg : 0
     * awardString :
     */

    private String awardLightFlg;
    private String awardString;

    public String getAwardLightFlg() {
        return awardLightFlg;
    }

    public void setAwardLightFlg(String awardLightFlg) {
        this.awardLightFlg = awardLightFlg;
    }

    public String getAwardString() {
        return awardString;
    }

    public void setAwardString(String awardString) {
        this.awardString = awardString;
    }
}
