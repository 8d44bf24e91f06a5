/*
 * Static helpers for one app-wide Tray AppPreferences store: setParam and getParam write and read
 * a value whose type is picked from its runtime class, while remove and clear act on that store
 * and on a SharedPreferences file as well. The store is created on the first call of any method,
 * from that call's Context, and then shared by all later calls.
 */
package com.zendanor.app.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.AppPreferences;

public class SPUtils {
    private static final String FILE_NAME = "zendanor";
    /**
     * Kept for the life of the process once created; later Context arguments are not used for it.
     */
    private static AppPreferences sAppPreferences;

    public static void setParam(Context context,String key, Object object){
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(context);
        }
        // Only String, Integer, Boolean, Float and Long are stored; any other type is dropped
        // without error, and null fails at getClass.
        String type = object.getClass().getSimpleName();
        if ("String".equals(type)) {
            sAppPreferences.put(key, ((String) object));
        } else if ("Integer".equals(type)) {
            sAppPreferences.put(key, ((Integer) object));
        } else if ("Boolean".equals(type)) {
            sAppPreferences.put(key, ((Boolean) object));
        } else if ("Float".equals(type)) {
            sAppPreferences.put(key, ((Float) object));
        } else if ("Long".equals(type)) {
            sAppPreferences.put(key, ((Long) object));
        }
    }

    /**
     * 清除保存的数据
     */
    public static void remove(Context context, String key) {
        // Removes the key from the AppPreferences store behind setParam and getParam, and
        // from the SharedPreferences file FILE_NAME.
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(context);
        }
        sAppPreferences.remove(key);
        SharedPreferences sharedPrf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrf.edit();
        editor.remove(key);
        // commit writes synchronously, so the removal is on disk before the method returns.
        editor.commit();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // Clears both the AppPreferences store and the FILE_NAME SharedPreferences.
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(context);
        }
        sAppPreferences.clear();
        SharedPreferences sharedPrf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrf.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 根据key获取保存的值，类型由defaultObject决定
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(context);
        }

        // Returns a boxed value of the default's type, or null without a lookup if that type is
        // not one of the five handled.
        String type = defaultObject.getClass().getSimpleName();
        if ("String".equals(type)) {
            return sAppPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sAppPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sAppPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sAppPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sAppPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }
}
