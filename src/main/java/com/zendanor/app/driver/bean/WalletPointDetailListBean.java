/*
 * Holds one entry of a points-change history: a detail type, creation time and remark as strings,
 * plus an int change amount and an int object id, each with a plain getter and setter.
 */
package com.zendanor.app.driver.bean;

/***
 * 驾豆明细单bean
 */
public class WalletPointDetailListBean {
    /*
    * detailType	String	详情类型
createTime	String	时间
changePoints	int	变化驾豆
remark	String	备注*/

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChangePoints() {
        return changePoints;
    }

    public void setChangePoints(int changePoints) {
        this.changePoints = changePoints;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    private String  detailType;
    private String createTime;
    /**
     * A signed int, so a decrease can be stored as a negative value; nothing here enforces a sign
     * or a range.
     */
    private int changePoints;
    private String remark;
    private int objectId;
}
