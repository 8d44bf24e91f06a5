package com.zendanor.app.driver.bean;

/**
 * A notice from GetAnnouncementSevlet (JSON keys are the field names). A notice that is not shown
 * every time (oneTime other than "2") is kept in the local table under its id once shown.
 */
public class Announcement {
    private String id;
    private String oneTime;//"2" 每次都显示
    private String announcementTitle;
    private String announcementContent;

    public Announcement() {
    }

    public Announcement(String id, String oneTime, String announcementTitle, String announcementContent) {
        this.id = id;
        this.oneTime = oneTime;
        this.announcementTitle = announcementTitle;
        this.announcementContent = announcementContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOneTime() {
        return oneTime;
    }

    public void setOneTime(String oneTime) {
        this.oneTime = oneTime;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }
}
