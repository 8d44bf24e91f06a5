package com.zendanor.app.driver.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * An offered order in the waiting list (FindCasesServlet) or a single offer (GetCaseInfoServlet).
 * distance and Descdistance are not sent by the server: the list computes them from the driver's
 * position and the destination. Descdistance keeps its capital D as in Order.
 */
public class FindCasesServletBean implements Serializable, MultiItemEntity {

    private String orderNo;
    private String caseNo;
    private String orderStatus;
    private String receiveType;
    private String caseStatus;
    private String serviceTypeId;
    private int serviceId;
    private String serviceContent;
    private String helpAddress;
    private double latitude;
    private double longitude;
    private String locationType;
    private String destination;
    private double destLatitude;
    private double destLongitude;
    private String customerName;
    private String customerPhone;
    private String customerPlateNo;
    private String customerCarType;
    private String customerCarColor;
    private String customerSource;
    private String channelId;
    private int paymentMethod;
    private int redBagsFlg;
    private String estimateBalanceAmount;
    private String caseDistrict;
    private String accidentContent;
    private String remark;
    private String memo;
    private double distance;
    private double Descdistance;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getDestination() {
        return destination;
    }

    public double getDestLatitude() {
        return destLatitude;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerPlateNo() {
        return customerPlateNo;
    }

    public String getCustomerCarType() {
        return customerCarType;
    }

    public String getCustomerCarColor() {
        return customerCarColor;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getRedBagsFlg() {
        return redBagsFlg;
    }

    public String getEstimateBalanceAmount() {
        return estimateBalanceAmount;
    }

    public String getCaseDistrict() {
        return caseDistrict;
    }

    public String getAccidentContent() {
        return accidentContent;
    }

    public String getRemark() {
        return remark;
    }

    public String getMemo() {
        return memo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDescdistance() {
        return Descdistance;
    }

    public void setDescdistance(double Descdistance) {
        this.Descdistance = Descdistance;
    }

    /**
     * The waiting list picks its row layout by this: 0 is the normal card, 1 the red card.
     */
    @Override
    public int getItemType() {
        return redBagsFlg;
    }
}
