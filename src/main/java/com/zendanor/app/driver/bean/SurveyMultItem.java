/*
 * Describes one row of a mixed survey list: a shared name and a type selector, with the remaining
 * fields grouped by the type that uses them. Because it implements the adapter library's
 * MultiItemEntity and getItemType returns type, the type value decides which layout the list
 * adapter binds. No setter checks that only the fields of the chosen type are filled; every field
 * is set independently.
 */
package com.zendanor.app.driver.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SurveyMultItem implements MultiItemEntity {

    //公用
    private String name;//type == 0 //type == 1
    /**
     * Must be set before the row reaches the adapter; an unset type stays 0, so the row is treated
     * as the object_id kind.
     */
    private int type;

    //type == 0
    private int object_id;


    //type == 1
    //--------------检查项目
    private String check_result_name;
    private String fail_reason_name;
    private int item_id;
    //----------------图片列表
    private String image_item_name;
    private String imageurl;
    private String image_type_id;
    private String image_type_name;
    //----------------图片列表

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheck_result_name() {
        return check_result_name;
    }

    public void setCheck_result_name(String check_result_name) {
        this.check_result_name = check_result_name;
    }

    public String getFail_reason_name() {
        return fail_reason_name;
    }

    public void setFail_reason_name(String fail_reason_name) {
        this.fail_reason_name = fail_reason_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage_type_name() {
        return image_type_name;
    }

    public void setImage_type_name(String image_type_name) {
        this.image_type_name = image_type_name;
    }

    /**
     * An int code beside the text check_result_name; the two are set separately and never derived
     * from each other.
     */
    private int check_result;

    public int getCheck_result() {
        return check_result;
    }

    public void setCheck_result(int check_result) {
        this.check_result = check_result;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getImage_item_name() {
        return image_item_name;
    }

    public void setImage_item_name(String image_item_name) {
        this.image_item_name = image_item_name;
    }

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

    @Override
    public int getItemType() {
        // Returns type unchanged, so a row with type 1 is bound with the layout registered for
        // item type 1.
        return type;
    }
}
