package com.zendanor.app.driver.bean;

import java.util.List;

/**
 * A finished order as shown in the history detail, with the photos taken for it.
 */
public class FindCaseReviewServletBean {

    private String createTime;
    private String customerPlateNo;
    private String customerBrand;
    private String serviceName;
    private String serviceTypeId;
    private String destination;
    private String helpAddress;
    private List<CaseImagesBean> caseImages;

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerPlateNo() {
        return customerPlateNo;
    }

    public String getCustomerBrand() {
        return customerBrand;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getDestination() {
        return destination;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public List<CaseImagesBean> getCaseImages() {
        return caseImages;
    }

    public static class CaseImagesBean {

        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }
}
