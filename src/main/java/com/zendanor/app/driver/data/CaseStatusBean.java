package com.zendanor.app.driver.data;

/**
 * The case status last seen for an order, one per order number.
 */
public class CaseStatusBean {
    private String orderNo;
    private String caseStatus;

    public CaseStatusBean() {
    }

    public CaseStatusBean(String orderNo, String caseStatus) {
        this.orderNo = orderNo;
        this.caseStatus = caseStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }
}
