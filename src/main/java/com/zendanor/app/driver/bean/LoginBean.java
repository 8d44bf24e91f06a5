/*
 * Holds the logged-in driver's profile and session data: names, phones, company and region, online
 * time, points, car details, status and the token. It can be filled in one call through the
 * 19-argument constructor. It can also be filled field by field through setters after the
 * no-argument constructor, which leaves every reference null and every int 0. No accessor
 * validates or transforms its value.
 */
package com.zendanor.app.driver.bean;

public class LoginBean {
    private String companyDispatCchPhone;
    private String driverName;
    /**
     * login_id is a boxed Long, so it can be null, and unboxing it to a long while it is null
     * throws NullPointerException.
     */
    private Long login_id;
    private String driverPhone;
    private String helpCompany;
    private String id;
    /**
     * needModifyPassword is a String flag, so any check on it is a text comparison rather than a
     * boolean test.
     */
    private String needModifyPassword;
    /**
     * onlineHours and onlineMinutes are kept as two separate ints, and this class never combines
     * or normalises them, so a minute value above 59 stays as given.
     */
    private int onlineHours;
    private int onlineMinutes;
    private int points;
    private String regionName;
    private String regionNo;
    private String serviceCompanyName;
    /**
     * token is kept as given and returned unchanged by getToken.
     */
    private String token;
    private String userCar;
    private String userCarType;
    /**
     * userStatus and userStatusName are set independently, and nothing here derives the name from
     * the code.
     */
    private String userStatus;
    private String userStatusName;
    private String userPic;

    /**
     * Arguments must follow the field order exactly, with userPic last; since most of them are
     * Strings, swapping two neighbours such as driverName and driverPhone still compiles but
     * stores each value in the other's field.
     */
    public LoginBean(String companyDispatCchPhone, String driverName, Long login_id, String driverPhone, String helpCompany, String id, String needModifyPassword, int onlineHours, int onlineMinutes, int points, String regionName, String regionNo, String serviceCompanyName, String token, String userCar, String userCarType, String userStatus, String userStatusName,String userPic) {
        this.companyDispatCchPhone = companyDispatCchPhone;
        this.driverName = driverName;
        this.login_id = login_id;
        this.driverPhone = driverPhone;
        this.helpCompany = helpCompany;
        this.id = id;
        this.needModifyPassword = needModifyPassword;
        this.onlineHours = onlineHours;
        this.onlineMinutes = onlineMinutes;
        this.points = points;
        this.regionName = regionName;
        this.regionNo = regionNo;
        this.serviceCompanyName = serviceCompanyName;
        this.token = token;
        this.userCar = userCar;
        this.userCarType = userCarType;
        this.userStatus = userStatus;
        this.userStatusName = userStatusName;
        this.userPic = userPic;

    }

    /**
     * Used for setter-based filling; all fields keep Java defaults until set.
     */
    public LoginBean() {
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getCompanyDispatCchPhone() {
        return companyDispatCchPhone;
    }

    public void setCompanyDispatCchPhone(String companyDispatCchPhone) {
        this.companyDispatCchPhone = companyDispatCchPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getHelpCompany() {
        return helpCompany;
    }

    public void setHelpCompany(String helpCompany) {
        this.helpCompany = helpCompany;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNeedModifyPassword() {
        return needModifyPassword;
    }

    public void setNeedModifyPassword(String needModifyPassword) {
        this.needModifyPassword = needModifyPassword;
    }

    public int getOnlineHours() {
        return onlineHours;
    }

    public void setOnlineHours(int onlineHours) {
        this.onlineHours = onlineHours;
    }

    public int getOnlineMinutes() {
        return onlineMinutes;
    }

    public void setOnlineMinutes(int onlineMinutes) {
        this.onlineMinutes = onlineMinutes;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionNo() {
        return regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getServiceCompanyName() {
        return serviceCompanyName;
    }

    public void setServiceCompanyName(String serviceCompanyName) {
        this.serviceCompanyName = serviceCompanyName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserCar() {
        return userCar;
    }

    public void setUserCar(String userCar) {
        this.userCar = userCar;
    }

    public String getUserCarType() {
        return userCarType;
    }

    public void setUserCarType(String userCarType) {
        this.userCarType = userCarType;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserStatusName() {
        return userStatusName;
    }

    public void setUserStatusName(String userStatusName) {
        this.userStatusName = userStatusName;
    }

    /**
     * Returns the boxed value, which is null if neither the constructor nor setLogin_id supplied
     * one.
     */
    public Long getLogin_id() {
        return login_id;
    }

    public void setLogin_id(Long login_id) {
        this.login_id = login_id;
    }
}
