/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.zendanor.app.driver.bean;

public class NoticeBean {
}
