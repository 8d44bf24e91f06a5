package com.zendanor.app.driver.bean;

/**
 * 重置密码bean
 */
public class ReStartPwdBean  {
}
