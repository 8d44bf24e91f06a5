/*
 * Models an order's full photo result: top-level integer flags, a service id, help address and
 * memo strings, plus uploadAllImageItems, a list of per-photo entries. Each entry holds the
 * photo's ids, status, display names, group id and url. It also holds the check outcome as a
 * nullable Integer result with a result name, a fail reason code and name, and a remark. Fields
 * are private and reached only through getters and setters. In the sample, check_result and
 * fail_reason appear in only some items, so entries can lack them.
 */
package com.zendanor.app.driver.bean;

import java.util.List;

public class GetCheckOrderAllImageServletBean {


    /**
     * arriveConfirmFlg : 1
     * deleted : 0
     * helpAddress :
     * memo :
     * serviceId : 1
     * voiceIsNecessary : 0
     * voiceUploadFlg : 1
     * uploadAllImageItems : [{"case_status":0,"image_item_icon":"12","image_item_name":"车身蒙皮","image_type_id":"01","imageurl":""},{"case_status":0,"check_result":0,"fail_reason":1,"image_item_icon":"44","image_item_name":"前标志","image_type_id":"04","imageurl":""}]
     */

    private int fileUploadStatus;
    /**
     * Like fileUploadStatus above it, these int flags read 0 when absent.
     */
    private int arriveConfirmFlg;
    private int deleted;
    /**
     * The sample has helpAddress and memo as empty strings; they stay null if never set.
     */
    private String helpAddress;
    private String memo;
    private int serviceId;
    private int voiceIsNecessary;
    private int voiceUploadFlg;
    /**
     * Stays null when never set, since no empty list is created here.
     */
    private List<UploadAllImageItemsBean> uploadAllImageItems;

    /**
     * fileUploadStatus has no key in the sample comment; it reads 0 when the response omits it.
     */
    public int getFileUploadStatus() {
        return fileUploadStatus;
    }

    public void setFileUploadStatus(int fileUploadStatus) {
        this.fileUploadStatus = fileUploadStatus;
    }

    public int getArriveConfirmFlg() {
        return arriveConfirmFlg;
    }

    public void setArriveConfirmFlg(int arriveConfirmFlg) {
        this.arriveConfirmFlg = arriveConfirmFlg;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getVoiceIsNecessary() {
        return voiceIsNecessary;
    }

    public void setVoiceIsNecessary(int voiceIsNecessary) {
        this.voiceIsNecessary = voiceIsNecessary;
    }

    public int getVoiceUploadFlg() {
        return voiceUploadFlg;
    }

    public void setVoiceUploadFlg(int voiceUploadFlg) {
        this.voiceUploadFlg = voiceUploadFlg;
    }

    public List<UploadAllImageItemsBean> getUploadAllImageItems() {
        return uploadAllImageItems;
    }

    public void setUploadAllImageItems(List<UploadAllImageItemsBean> uploadAllImageItems) {
        this.uploadAllImageItems = uploadAllImageItems;
    }

    /**
     * One photo in the order. String names and group id sit beside int ids and status, plus a
     * nullable check result.
     */
    public static class UploadAllImageItemsBean {
        /**
         * case_status : 0
         * image_item_icon : 12
         * image_item_name : 车身蒙皮
         * image_type_id : 01
         * imageurl :
         * check_result : 0
         * fail_reason : 1
         * id : 1
         * object_id : 12345
         */


        /**
         * 照片组名称
         */
        private String image_type_name;
        /**
         * 照片描述
         */
        private String image_item_desc;
        /**
         * 检验结果
         */
        private Integer check_result;

        /**
         * 检验结果名称
         */
        private String check_result_name;
        /**
         * 备注
         */
        private String remark;
        /**
         * 照片id
         */
        private int id;
        /**
         * 照片对象id
         */
        private int object_id;
        /**
         * 照片状态
         */
        private int case_status;
        /**
         * 照片显示名称
         */
        private String image_item_name;
        /**
         * 照片简称
         */
        private String image_item_icon;
        /**
         * 照片组id
         */
        private String image_type_id;
        /**
         * 照片地址
         */
        private String imageurl;

        /**
         * 未通过原因名称
         */
        private String fail_reason_name;

        /**
         * 未通过原因
         */
        private String fail_reason;


        /**
         * image_type_name and image_item_desc have no keys in the sample, so they can stay null.
         */
        public String getImage_type_name() {
            return image_type_name;
        }

        public void setImage_type_name(String image_type_name) {
            this.image_type_name = image_type_name;
        }

        public String getImage_item_desc() {
            return image_item_desc;
        }

        public void setImage_item_desc(String image_item_desc) {
            this.image_item_desc = image_item_desc;
        }

        /**
         * Returns null when no result was set, as in the sample's first item. Unboxing it into an
         * int would then throw.
         */
        public Integer getCheck_result() {
            return check_result;
        }

        public void setCheck_result(Integer check_result) {
            this.check_result = check_result;
        }

        public String getCheck_result_name() {
            return check_result_name;
        }

        public void setCheck_result_name(String check_result_name) {
            this.check_result_name = check_result_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The accessors are named item_id while the field and the sample key are id. Code that
         * works by property name sees item_id, and code that works by field name sees id.
         */
        public int getItem_id() {
            return id;
        }

        public void setItem_id(int item_id) {
            this.id = item_id;
        }

        public int getObject_id() {
            return object_id;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }

        /**
         * An int status, 0 in both sample items, and 0 also when never set.
         */
        public int getCase_status() {
            return case_status;
        }

        public void setCase_status(int case_status) {
            this.case_status = case_status;
        }

        public String getImage_item_name() {
            return image_item_name;
        }

        public void setImage_item_name(String image_item_name) {
            this.image_item_name = image_item_name;
        }

        /**
         * Empty in the sample, so an entry can exist before any image address is known.
         */
        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getImage_type_id() {
            return image_type_id;
        }

        public void setImage_type_id(String image_type_id) {
            this.image_type_id = image_type_id;
        }

        public String getFail_reason_name() {
            return fail_reason_name;
        }

        public void setFail_reason_name(String fail_reason_name) {
            this.fail_reason_name = fail_reason_name;
        }

        /**
         * Held as a String although the sample shows the bare number 1. The readable text is in
         * fail_reason_name.
         */
        public String getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(String fail_reason) {
            this.fail_reason = fail_reason;
        }

        /**
         * A short label string; the sample shows values such as "12" and "44".
         */
        public String getImage_item_icon() {
            return image_item_icon;
        }

        public void setImage_item_icon(String image_item_icon) {
            this.image_item_icon = image_item_icon;
        }
    }
}
