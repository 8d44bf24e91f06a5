package com.zendanor.app.driver.bean;

/**
 * One row of FindOrderChecklistServlet. No field of it is read.
 */
public class FindOrderChecklistBean {
}
