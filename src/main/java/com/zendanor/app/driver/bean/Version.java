package com.zendanor.app.driver.bean;

/**
 * Result of the update check; downloadUrl points at the APK.
 */
public class Version {

    private boolean haveUpgrade;
    private boolean mustUpgrade;
    private String title;
    private String content;
    private String downloadUrl;

    public boolean isHaveUpgrade() {
        return haveUpgrade;
    }

    public boolean isMustUpgrade() {
        return mustUpgrade;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
