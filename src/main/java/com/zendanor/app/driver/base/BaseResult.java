package com.zendanor.app.driver.base;

/**
 * Response envelope of a single-item call: {"code":"S000000","message":"","item":{...}}.
 * Success is only code "S000000".
 */
public class BaseResult<T> {

    private String code;
    private String message;
    private T item;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getItem() {
        return item;
    }
}
