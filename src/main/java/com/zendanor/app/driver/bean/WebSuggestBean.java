/*
 * Plain data holders with no logic: the outer object keeps one list of LocalListBean entries, and
 * each entry groups flat fields named for contact, location, scoring, page views and record
 * bookkeeping. Nothing is computed, checked or copied here; every getter returns the stored value
 * and every setter overwrites it, so an object's state is exactly what callers or a mapper put in.
 * Unset int fields read as 0 and unset String or list fields read as null.
 */
package com.zendanor.app.driver.bean;

import java.util.List;

/**
 * Outer wrapper whose only state is the list reference, which stays null until setLocalList is
 * called.
 */
public class WebSuggestBean {

    private List<LocalListBean> localList;

    /**
     * Hands back the stored list itself, not a copy, so adding or removing entries through the
     * result changes this bean's contents.
     */
    public List<LocalListBean> getLocalList() {
        return localList;
    }

    /**
     * Keeps the caller's reference as is, null included; later changes the caller makes to that
     * list also show up here.
     */
    public void setLocalList(List<LocalListBean> localList) {
        this.localList = localList;
    }

    /**
     * Static nested class, so entries can be created without any outer WebSuggestBean instance,
     * and each entry holds no link back to the list that contains it.
     */
    public static class LocalListBean {

        /**
         * Fields carry no annotations and keep snake_case names, so a mapper that matches keys by
         * field name depends on these exact spellings; a renamed field would simply stay at its
         * default.
         */
        private int assessment_score;
        private String contact_phone;
        private String contact_user;
        /**
         * Timestamps are kept as raw strings; no parsing or format check happens anywhere in this
         * class.
         */
        private String create_time;
        private int create_user;
        /**
         * deleted, is_open and is_specially_designated are ints rather than booleans, so any int
         * value is accepted and an unset one reads as 0.
         */
        private int deleted;
        private int distance;
        private int distance_score;
        private int is_open;
        private int is_specially_designated;
        /**
         * Coordinates are Strings, unlike the int distance, so callers must parse them before
         * doing arithmetic, and an unset coordinate is null rather than 0.
         */
        private String latitude;
        private String logo_url;
        private String longitude;
        private int object_id;
        private int premium_growth_rate_score;
        private int premium_score;
        private int pv_score;
        private int shop_actual_pv;
        private String shop_address;
        private int shop_assess_score;
        private int shop_base_pv;
        private int shop_city_id;
        private int shop_cooperation_premium;
        private int shop_mon_premium_growth_rate;
        private String shop_name;
        private int shop_province_id;
        private int shop_region_id;
        private int type;
        private String update_time;
        private int update_user;

        public int getAssessment_score() {
            return assessment_score;
        }

        public void setAssessment_score(int assessment_score) {
            this.assessment_score = assessment_score;
        }

        public int getUpdate_user() {
            return update_user;
        }

        public void setUpdate_user(int update_user) {
            this.update_user = update_user;
        }

        public String getContact_user() {
            return contact_user;
        }

        public void setContact_user(String contact_user) {
            this.contact_user = contact_user;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getShop_region_id() {
            return shop_region_id;
        }

        public void setShop_region_id(int shop_region_id) {
            this.shop_region_id = shop_region_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPremium_growth_rate_score() {
            return premium_growth_rate_score;
        }

        public void setPremium_growth_rate_score(int premium_growth_rate_score) {
            this.premium_growth_rate_score = premium_growth_rate_score;
        }

        /**
         * An int field cannot hold a fraction, and a never-set distance returns 0, which looks the
         * same as a real distance of zero.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getShop_city_id() {
            return shop_city_id;
        }

        public void setShop_city_id(int shop_city_id) {
            this.shop_city_id = shop_city_id;
        }

        public int getDistance_score() {
            return distance_score;
        }

        public void setDistance_score(int distance_score) {
            this.distance_score = distance_score;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public int getShop_cooperation_premium() {
            return shop_cooperation_premium;
        }

        public void setShop_cooperation_premium(int shop_cooperation_premium) {
            this.shop_cooperation_premium = shop_cooperation_premium;
        }

        /**
         * Returns 0 for an entry whose id was never set, which cannot be told apart from a real id
         * of 0.
         */
        public int getObject_id() {
            return object_id;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }

        public int getShop_base_pv() {
            return shop_base_pv;
        }

        public void setShop_base_pv(int shop_base_pv) {
            this.shop_base_pv = shop_base_pv;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public int getPv_score() {
            return pv_score;
        }

        public void setPv_score(int pv_score) {
            this.pv_score = pv_score;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getPremium_score() {
            return premium_score;
        }

        public void setPremium_score(int premium_score) {
            this.premium_score = premium_score;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getIs_specially_designated() {
            return is_specially_designated;
        }

        public void setIs_specially_designated(int is_specially_designated) {
            this.is_specially_designated = is_specially_designated;
        }

        public int getShop_assess_score() {
            return shop_assess_score;
        }

        public void setShop_assess_score(int shop_assess_score) {
            this.shop_assess_score = shop_assess_score;
        }

        public int getShop_actual_pv() {
            return shop_actual_pv;
        }

        public void setShop_actual_pv(int shop_actual_pv) {
            this.shop_actual_pv = shop_actual_pv;
        }

        public int getShop_province_id() {
            return shop_province_id;
        }

        public void setShop_province_id(int shop_province_id) {
            this.shop_province_id = shop_province_id;
        }

        public int getShop_mon_premium_growth_rate() {
            return shop_mon_premium_growth_rate;
        }

        public void setShop_mon_premium_growth_rate(int shop_mon_premium_growth_rate) {
            this.shop_mon_premium_growth_rate = shop_mon_premium_growth_rate;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getCreate_user() {
            return create_user;
        }

        public void setCreate_user(int create_user) {
            this.create_user = create_user;
        }

        /**
         * May return null if never set, unlike the int getters, which fall back to 0.
         */
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
