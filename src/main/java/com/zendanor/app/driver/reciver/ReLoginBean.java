/*
 * Carries a re-login signal posted on RxBus when a request reports an expired token.
 */
package com.zendanor.app.driver.reciver;

public class ReLoginBean {

    public ReLoginBean(String relogin) {
        this.relogin = relogin;
    }

    public String relogin;
}
