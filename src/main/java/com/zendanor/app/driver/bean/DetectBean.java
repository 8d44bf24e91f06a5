/*
 * Carries one photo entry: its order number, the local path of the chosen photo, the address
 * returned after upload, coordinates, position and display fields, and several flags and counters.
 * Every field is public and also has a getter and setter, so callers may use either. The full
 * constructor assigns all seventeen fields in declaration order.
 */
package com.zendanor.app.driver.bean;

public class DetectBean {
    public String orderNo;
    public String str;     //选中的照片绝对路径
    public String url;   //上传后的返回的url地址，将list集合中的值添加
    /**
     * Latitude and longitude start at 0. Since 0 is also a real coordinate, it does not by itself
     * show that no location was set.
     */
    public double latitude = 0;   //纬度
    public double longitude = 0;   //经度
    public int Upload_position;    //设置选中第几个添加的位置
    public String name;
    /**
     * isClick starts true, while IsCanRemove and Type start false.
     */
    public boolean isClick = true;
    public boolean IsCanRemove = false;
    public String info;    //说明
    public String icon;
    /**
     * Kept as a String here, while GetCheckImageItemsServletBean.ListBean carries is_required as
     * an int, so values copied between them need converting.
     */
    public String is_required;  //是否必传
    public boolean Type = false;
    /**
     * MaxS starts at -1, unlike LastItem and MaxItem, which start at 0.
     */
    public int MaxS = -1;
    public int LastItem = 0;
    public int MaxItem = 0;
    public int id;

    /**
     * Leaves every field at its declared default: strings null, id and position 0, MaxS -1,
     * isClick true.
     */
    public DetectBean() {

    }

    /**
     * Parameters follow the field order exactly. Swapping two neighbours of the same type, such as
     * latitude and longitude or the three trailing ints, compiles but stores wrong values.
     */
    public DetectBean(String orderNo, String str, String url, double latitude, double longitude, int upload_position, String name, boolean isClick, boolean IsCanRemove, String info, String icon, String is_required, boolean type, int maxS, int LastItem, int MaxItem, int id) {
        this.orderNo = orderNo;
        this.str = str;
        this.url = url;
        this.latitude = latitude;
        this.longitude = longitude;
        this.Upload_position = upload_position;
        this.name = name;
        this.isClick = isClick;
        this.IsCanRemove = IsCanRemove;
        this.info = info;
        this.icon = icon;
        this.is_required = is_required;
        this.Type = type;
        this.MaxS = maxS;
        this.LastItem = LastItem;
        this.MaxItem = MaxItem;
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getUpload_position(){
        return Upload_position;
    }

    public void setUpload_position(int upload_position) {
        Upload_position = upload_position;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    /**
     * Boolean getters use a get prefix instead of is, so they read getIsClick, getIsCanRemove and
     * getType.
     */
    public boolean getIsClick() {
        return isClick;
    }

    public void setIsClick(boolean click) {
        isClick = click;
    }

    public boolean getIsCanRemove(){
        return IsCanRemove;
    }

    public void setIsCanRemove(boolean isCanRemove) {
        IsCanRemove = isCanRemove;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public boolean getType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public int getMaxS() {
        return MaxS;
    }

    public void setMaxS(int maxS) {
        MaxS = maxS;
    }

    public int getLastItem() {
        return LastItem;
    }

    public void setLastItem(int lastItem) {
        this.LastItem = lastItem;
    }

    public int getMaxItem() {
        return MaxItem;
    }

    public void setMaxItem(int maxItem) {
        this.MaxItem = maxItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
