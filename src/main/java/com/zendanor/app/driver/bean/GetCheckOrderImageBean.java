/*
 * Models a server answer about an order's check images as three nested levels: the outer object
 * carries order-wide flags and a memo, each UploadImageItemsBean groups the images of one image
 * type, and each ListBean describes one image with its check outcome. Callers walk
 * getUploadImageItems(), then call getList() on each group, to reach single images. Every level is
 * plain get/set state with no validation, so each value is exactly what was last set. Lists stay
 * null until a setter supplies one.
 */
package com.zendanor.app.driver.bean;

import java.util.List;

public class GetCheckOrderImageBean {

    /**
     * Order-level flags are ints that start at 0 on a fresh object, so an unset flag reads the
     * same as an explicit 0.
     */
    private int isLighter;
    private int arriveConfirmFlg;
    private int deleted;
    private String helpAddress;
    /**
     * isSkip is a String here, while the image-level is_skip in ListBean is an int, so at this
     * level it is compared as text.
     */
    private String isSkip;
    private String memo;
    private int serviceId;
    private int voiceIsNecessary;
    private int voiceUploadFlg;
    /**
     * Holds the per-image-type groups and stays null until setUploadImageItems runs, so callers
     * null-check it before iterating.
     */
    private List<UploadImageItemsBean> uploadImageItems;

    public int getIsLighter() {
        return isLighter;
    }

    public void setIsLighter(int isLighter) {
        this.isLighter = isLighter;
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

    public String getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(String isSkip) {
        this.isSkip = isSkip;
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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean.
     */
    public List<UploadImageItemsBean> getUploadImageItems() {
        return uploadImageItems;
    }

    public void setUploadImageItems(List<UploadImageItemsBean> uploadImageItems) {
        this.uploadImageItems = uploadImageItems;
    }

    /**
     * One group of images that share an image type; its own case_status and is_skip sit beside the
     * per-image values held in list.
     */
    public static class UploadImageItemsBean {

        /**
         * Group-level fields are all Strings, unlike the int case_status and is_skip of ListBean,
         * so the same code needs different comparisons at the two levels, e.g.
         * "3".equals(getCase_status()) here against getCase_status() == 3 in ListBean.
         */
        private String case_status;
        private String is_skip;
        private String image_type_id;
        private String image_type_name;
        /**
         * Images of this group; null until setList is called, and getList hands back this same
         * list instance.
         */
        private List<ListBean> list;

        public String getImage_type_name() {
            return image_type_name;
        }

        public void setImage_type_name(String image_type_name) {
            this.image_type_name = image_type_name;
        }

        public String getCase_status() {
            return case_status;
        }

        public void setCase_status(String case_status) {
            this.case_status = case_status;
        }

        public String getIs_skip() {
            return is_skip;
        }

        public void setIs_skip(String is_skip) {
            this.is_skip = is_skip;
        }

        public String getImage_type_id() {
            return image_type_id;
        }

        public void setImage_type_id(String image_type_id) {
            this.image_type_id = image_type_id;
        }


        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One image entry, where the int codes sit alongside readable *_name Strings, such as
         * check_result with check_result_name and fail_reason with fail_reason_name; each is set
         * independently and none is derived from another here.
         */
        public static class ListBean {
            private int case_status;//(0-未查看，1-阻断【在图片库关联阻断开关】，2-查看中，3-查看完成)
            private int is_skip;//是否显示按钮  0：不显示   1：显示可跳过  2： 显示不可跳过
            /**
             * check_result defaults to 0 when not set, so an absent value cannot be told apart
             * from a real 0.
             */
            private int check_result;
            private int object_id;
            private int item_id;
            private String fail_reason;
            private String image_item_desc;
            /**
             * image_type_id repeats the String id of the enclosing group, but nothing here keeps
             * the two values in step.
             */
            private String image_type_id;
            /**
             * imageurl is stored as given with no format check, and it stays null until
             * setImageurl runs.
             */
            private String imageurl;
            private String image_item_name;
            private String fail_reason_name;
            private String check_result_name;
            private String image_type_name;
            private String remark;

            public String getImage_type_name() {
                return image_type_name;
            }

            public void setImage_type_name(String image_type_name) {
                this.image_type_name = image_type_name;
            }

            public String getCheck_result_name() {
                return check_result_name;
            }

            public void setCheck_result_name(String check_result_name) {
                this.check_result_name = check_result_name;
            }

            public int getCheck_result() {
                return check_result;
            }

            public void setCheck_result(int check_result) {
                this.check_result = check_result;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getObject_id() {
                return object_id;
            }

            public void setObject_id(int object_id) {
                this.object_id = object_id;
            }

            public String getFail_reason() {
                return fail_reason;
            }

            public void setFail_reason(String fail_reason) {
                this.fail_reason = fail_reason;
            }

            public String getImage_item_desc() {
                return image_item_desc;
            }

            public void setImage_item_desc(String image_item_desc) {
                this.image_item_desc = image_item_desc;
            }

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public int getCase_status() {
                return case_status;
            }

            public void setCase_status(int case_status) {
                this.case_status = case_status;
            }

            public int getIs_skip() {
                return is_skip;
            }

            public void setIs_skip(int is_skip) {
                this.is_skip = is_skip;
            }

            public String getImage_type_id() {
                return image_type_id;
            }

            public void setImage_type_id(String image_type_id) {
                this.image_type_id = image_type_id;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getImage_item_name() {
                return image_item_name;
            }

            public void setImage_item_name(String image_item_name) {
                this.image_item_name = image_item_name;
            }

            public String getFail_reason_name() {
                return fail_reason_name;
            }

            public void setFail_reason_name(String fail_reason_name) {
                this.fail_reason_name = fail_reason_name;
            }
        }
    }
}
