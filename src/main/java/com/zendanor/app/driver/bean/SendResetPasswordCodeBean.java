package com.zendanor.app.driver.bean;

/**
 * 重置密码验证码bean
 */
public class SendResetPasswordCodeBean {
}
