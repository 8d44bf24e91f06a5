package com.zendanor.app.driver.base;

import java.util.List;

/**
 * Response envelope of a list call: {"code","message","items":[...],"totalPage","updateTime"}.
 */
public class BaseListResult<T> {

    private String code;
    private String message;
    private List<T> items;
    private int totalPage;
    private String updateTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getItems() {
        return items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
