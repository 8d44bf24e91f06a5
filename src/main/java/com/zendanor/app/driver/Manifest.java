/*
 * Holds the app's custom permission names as string constants, each prefixed with the app's
 * package name.
 */
package com.zendanor.app.driver;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义用来收发消息的相关权限
     */
    public static final String C2D_MESSAGE = "com.zendanor.app.driver.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.zendanor.app.driver.permission.MIPUSH_RECEIVE";
  }
}
