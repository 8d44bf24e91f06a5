/*
 * Carries app-wide settings: voice upload controls, plate-recognition limits, GPS upload and
 * obtain rates for the idle, tasking and offline states, bounds on the check-image count, and the
 * audio recording limit. Every field is set and read through plain accessors, with no validation
 * and no defaults beyond Java's zero and null.
 */
package com.zendanor.app.driver.bean;

public class GetGlobalDataServletBean {

    /**
     * driverVoiceUploadPeriod and driverVoiceSwitch are ints that start at 0 on a new object, so a
     * missing value reads as 0.
     */
    private int driverVoiceUploadPeriod;
    private int driverVoiceSwitch;
    /**
     * redBagsContent2 has ordinary accessors, but redBagsContent is read and written through
     * getRedBagsConten and setRedBagsConten, so any code that reaches this field by accessor name
     * must use that spelling.
     */
    private String redBagsContent2;
    private String redBagsContent;
    private int appPlateOcrMinDistance;
    private int appPlateOcrMaxTime;
    private String id;
    /**
     * Six rates split by two actions (upload, obtain) and three states (idle, tasking, offline);
     * each is an independent int, and nothing here orders them or relates them to one another.
     */
    private int idleGpsUploadRate;
    private int taskingGpsUploadRate;
    private int offlineGpsUploadRate;
    private int idleGpsObtainRate;
    private int taskingGpsObtainRate;
    private int offlineGpsObtainRate;
    /**
     * The min and max image counts are stored separately, with no check that min does not exceed
     * max, and both read 0 until set.
     */
    private int orderCheckImageMinCount;
    private int orderCheckImageMaxCount;
    /**
     * maxAudioRecordSeconds is the only long field, so assigning it to an int needs an explicit
     * cast.
     */
    private long maxAudioRecordSeconds;

    public int getDriverVoiceUploadPeriod() {
        return driverVoiceUploadPeriod;
    }

    public void setDriverVoiceUploadPeriod(int driverVoiceUploadPeriod) {
        this.driverVoiceUploadPeriod = driverVoiceUploadPeriod;
    }

    public int getDriverVoiceSwitch() {
        return driverVoiceSwitch;
    }

    public void setDriverVoiceSwitch(int driverVoiceSwitch) {
        this.driverVoiceSwitch = driverVoiceSwitch;
    }

    public String getRedBagsContent2() {
        return redBagsContent2;
    }

    public void setRedBagsContent2(String redBagsContent2) {
        this.redBagsContent2 = redBagsContent2;
    }

    /**
     * Accessor pair for redBagsContent; the parameter name redBagsConten follows the accessor
     * spelling, not the field name.
     */
    public String getRedBagsConten() {
        return redBagsContent;
    }

    public void setRedBagsConten(String redBagsConten) {
        this.redBagsContent = redBagsConten;
    }

    public int getAppPlateOcrMinDistance() {
        return appPlateOcrMinDistance;
    }

    public void setAppPlateOcrMinDistance(int appPlateOcrMinDistance) {
        this.appPlateOcrMinDistance = appPlateOcrMinDistance;
    }

    public int getAppPlateOcrMaxTime() {
        return appPlateOcrMaxTime;
    }

    public void setAppPlateOcrMaxTime(int appPlateOcrMaxTime) {
        this.appPlateOcrMaxTime = appPlateOcrMaxTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdleGpsUploadRate() {
        return idleGpsUploadRate;
    }

    public void setIdleGpsUploadRate(int idleGpsUploadRate) {
        this.idleGpsUploadRate = idleGpsUploadRate;
    }

    public int getTaskingGpsUploadRate() {
        return taskingGpsUploadRate;
    }

    public void setTaskingGpsUploadRate(int taskingGpsUploadRate) {
        this.taskingGpsUploadRate = taskingGpsUploadRate;
    }

    public int getOfflineGpsUploadRate() {
        return offlineGpsUploadRate;
    }

    public void setOfflineGpsUploadRate(int offlineGpsUploadRate) {
        this.offlineGpsUploadRate = offlineGpsUploadRate;
    }

    public int getIdleGpsObtainRate() {
        return idleGpsObtainRate;
    }

    public void setIdleGpsObtainRate(int idleGpsObtainRate) {
        this.idleGpsObtainRate = idleGpsObtainRate;
    }

    public int getTaskingGpsObtainRate() {
        return taskingGpsObtainRate;
    }

    public void setTaskingGpsObtainRate(int taskingGpsObtainRate) {
        this.taskingGpsObtainRate = taskingGpsObtainRate;
    }

    public int getOfflineGpsObtainRate() {
        return offlineGpsObtainRate;
    }

    public void setOfflineGpsObtainRate(int offlineGpsObtainRate) {
        this.offlineGpsObtainRate = offlineGpsObtainRate;
    }

    public int getOrderCheckImageMinCount() {
        return orderCheckImageMinCount;
    }

    public void setOrderCheckImageMinCount(int orderCheckImageMinCount) {
        this.orderCheckImageMinCount = orderCheckImageMinCount;
    }

    public int getOrderCheckImageMaxCount() {
        return orderCheckImageMaxCount;
    }

    public void setOrderCheckImageMaxCount(int orderCheckImageMaxCount) {
        this.orderCheckImageMaxCount = orderCheckImageMaxCount;
    }

    public long getMaxAudioRecordSeconds() {
        return maxAudioRecordSeconds;
    }

    public void setMaxAudioRecordSeconds(long maxAudioRecordSeconds) {
        this.maxAudioRecordSeconds = maxAudioRecordSeconds;
    }
}
