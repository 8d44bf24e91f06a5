/*
 * Models a photo checklist response: top-level integer flags and a service id, plus imageItems, a
 * list of photo groups that each hold a list of photo items. As the sample in the field comment
 * shows, a group carries string type id, name and description. Each item repeats its group's type
 * fields alongside its own id, name, description, order number, image url and integer is_multi and
 * is_required flags. Fields are private and reached only through getters and setters, one per JSON
 * key in the sample.
 */
package com.zendanor.app.driver.bean;

import java.util.List;

public class GetCheckImageItemsServletBean {


    /**
     * arriveConfirmFlg : 1
     * deleted : 0
     * serviceId : 1
     * voiceIsNecessary : 0
     * voiceUploadFlg : 1
     * imageItems : [{"image_type_desc":"01","image_type_name":"照片组","list":[{"id":1,"image_item_desc":"1","image_item_name":"全车前侧（驾驶侧）","image_order_no":1,"image_type_desc":"01","image_type_id":"01","image_type_name":"照片组","imageurl":"","is_multi":1,"is_required":1}],"image_type_id":"01"}]
     */

    private int arriveConfirmFlg;
    /**
     * All int fields default to 0 when never set, so a missing flag reads the same as a flag sent
     * as 0.
     */
    private int deleted;
    private int serviceId;
    private int voiceIsNecessary;
    private int voiceUploadFlg;
    /**
     * Stays null when never set, since no empty list is created here.
     */
    private List<ImageItemsBean> imageItems;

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

    public List<ImageItemsBean> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<ImageItemsBean> imageItems) {
        this.imageItems = imageItems;
    }

    /**
     * One photo group. Its type id, name and description are strings, and the sample shows type
     * ids such as "01" with a leading zero, which an int would lose.
     */
    public static class ImageItemsBean {
        /**
         * image_type_desc : 01
         * image_type_name : 照片组
         * list : [{"id":1,"image_item_desc":"1","image_item_name":"全车前侧（驾驶侧）","image_order_no":1,"image_type_desc":"01","image_type_id":"01","image_type_name":"照片组","imageurl":"","is_multi":1,"is_required":1}]
         * image_type_id : 01
         */

        private String image_type_desc;
        private String image_type_name;
        private String image_type_id;
        /**
         * The group's items. Each item also carries the group's type fields, so an item can be
         * placed in its group without a reference to the parent.
         */
        private List<ListBean> list;

        public String getImage_type_desc() {
            return image_type_desc;
        }

        public void setImage_type_desc(String image_type_desc) {
            this.image_type_desc = image_type_desc;
        }

        public String getImage_type_name() {
            return image_type_name;
        }

        public void setImage_type_name(String image_type_name) {
            this.image_type_name = image_type_name;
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
         * One photo slot in a group. id and image_order_no are ints, while the type and
         * description fields stay strings.
         */
        public static class ListBean {
            /**
             * id : 1
             * image_item_desc : 1
             * image_item_name : 全车前侧（驾驶侧）
             * image_order_no : 1
             * image_type_desc : 01
             * image_type_id : 01
             * image_type_name : 照片组
             * imageurl :
             * is_multi : 1
             * is_required : 1
             */

            private int id;
            private String image_item_desc;
            private String image_item_name;
            /**
             * An integer position within the group; the sample item has 1.
             */
            private int image_order_no;
            private String image_type_desc;
            private String image_type_id;
            private String image_type_name;
            /**
             * Empty in the sample, so an item can arrive with no image address yet.
             */
            private String imageurl;
            /**
             * is_multi and is_required are ints, 1 in the sample, rather than booleans, so callers
             * compare them with numbers.
             */
            private int is_multi;
            private int is_required;

            /**
             * The accessors are not in field order; each still reads or writes only the field it
             * names.
             */
            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage_type_desc() {
                return image_type_desc;
            }

            public void setImage_type_desc(String image_type_desc) {
                this.image_type_desc = image_type_desc;
            }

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

            public int getIs_required() {
                return is_required;
            }

            public void setIs_required(int is_required) {
                this.is_required = is_required;
            }

            public int getImage_order_no() {
                return image_order_no;
            }

            public void setImage_order_no(int image_order_no) {
                this.image_order_no = image_order_no;
            }

            public String getImage_item_name() {
                return image_item_name;
            }

            public void setImage_item_name(String image_item_name) {
                this.image_item_name = image_item_name;
            }

            public String getImage_type_id() {
                return image_type_id;
            }

            public void setImage_type_id(String image_type_id) {
                this.image_type_id = image_type_id;
            }

            public int getIs_multi() {
                return is_multi;
            }

            public void setIs_multi(int is_multi) {
                this.is_multi = is_multi;
            }
        }
    }
}
