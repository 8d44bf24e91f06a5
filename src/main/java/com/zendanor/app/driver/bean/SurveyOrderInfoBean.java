package com.zendanor.app.driver.bean;

import java.util.List;

/**
 * A survey order. statusStep picks the screen: "1" check items, "2" photos, "3" re-upload of
 * rejected photos, "4" finished. saveCheckItems holds the names of the chosen check items.
 */
public class SurveyOrderInfoBean {

    private String statusStep;
    private String customerName;
    private String customerPhone;
    private String customerPlateNo;
    private String helpAddress;
    private String memo;
    private List<String> saveCheckItems;
    private List<CheckItemsBean> checkItems;
    private List<ImageItemsBean> imageItems;
    private List<UploadImageItemsBean> uploadImageItems;

    public String getStatusStep() {
        return statusStep;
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

    public String getHelpAddress() {
        return helpAddress;
    }

    public String getMemo() {
        return memo;
    }

    public List<String> getSaveCheckItems() {
        return saveCheckItems;
    }

    public List<CheckItemsBean> getCheckItems() {
        return checkItems;
    }

    public List<ImageItemsBean> getImageItems() {
        return imageItems;
    }

    public List<UploadImageItemsBean> getUploadImageItems() {
        return uploadImageItems;
    }

    /**
     * A group of check items: CLis holds the normal states, RLis the abnormal ones.
     */
    public static class CheckItemsBean {

        private String item_type_name;
        private int is_required;
        private List<CLisBean> CLis;
        private List<CLisBean> RLis;

        public String getItem_type_name() {
            return item_type_name;
        }

        public int getIs_required() {
            return is_required;
        }

        public List<CLisBean> getCLis() {
            return CLis;
        }

        public List<CLisBean> getRLis() {
            return RLis;
        }

        public static class CLisBean {

            private String id;
            private String item_name;
            private String item_type_name;

            public String getId() {
                return id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_type_name() {
                return item_type_name;
            }
        }
    }

    public static class ImageItemsBean {

        private String image_type_name;
        private String image_type_desc;
        private List<ListBean> list;

        public String getImage_type_name() {
            return image_type_name;
        }

        public String getImage_type_desc() {
            return image_type_desc;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String image_item_name;
            private String image_item_desc;
            private String image_item_icon;

            public int getId() {
                return id;
            }

            public String getImage_item_name() {
                return image_item_name;
            }

            public String getImage_item_desc() {
                return image_item_desc;
            }

            public String getImage_item_icon() {
                return image_item_icon;
            }
        }
    }

    /**
     * Photos already uploaded; check_result 2 means rejected.
     */
    public static class UploadImageItemsBean {

        private String image_type_name;
        private List<ListBean> list;

        public String getImage_type_name() {
            return image_type_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int item_id;
            private int object_id;
            private String image_item_name;
            private String image_type_id;
            private String image_type_name;
            private String imageurl;
            private int check_result;
            private String check_result_name;
            private String fail_reason_name;

            public int getItem_id() {
                return item_id;
            }

            public int getObject_id() {
                return object_id;
            }

            public String getImage_item_name() {
                return image_item_name;
            }

            public String getImage_type_id() {
                return image_type_id;
            }

            public String getImage_type_name() {
                return image_type_name;
            }

            public String getImageurl() {
                return imageurl;
            }

            public int getCheck_result() {
                return check_result;
            }

            public String getCheck_result_name() {
                return check_result_name;
            }

            public String getFail_reason_name() {
                return fail_reason_name;
            }
        }
    }
}
