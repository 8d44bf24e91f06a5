/*
 * Stores and reads key-value settings through a Tray AppPreferences store, with typed put and get
 * overloads and Object-based put and getParam methods that pick the type at runtime. Each instance
 * creates its own AppPreferences lazily on the first call; the Context-taking methods build it
 * from their argument, every other method from the Context given to the constructor, and whichever
 * call comes first decides which Context is used. Doubles are stored and read back as floats.
 */
package com.zendanor.app.driver.utils;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

public class PreferencesTools {
    private static final String DATA_NAME = "com.zendanor.app.driver";
    /**
     * Per instance; null until the first put or get on this object.
     */
    private AppPreferences sAppPreferences;
    protected Context mContext;

    public PreferencesTools(Context context){
        this.mContext = context;
    }

    /**
     * Chooses the store call from the value's simple class name; values of any other type, such as
     * Double, are ignored without error, and a null value fails at getClass.
     */
    public void put(Context context,String key, Object object){
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(context);
        }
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
     * The typed overloads are chosen at compile time from the argument's static type, so 5 calls
     * put(String, int) while 5L calls put(String, long).
     */
    public void put(String key, String param) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        sAppPreferences.put(key, param);
    }

    public void put(String key, float param) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        sAppPreferences.put(key, param);
    }

    public void put(String key, double param) {
        // Precision drops to float's roughly seven significant digits, so a stored coordinate such
        // as 39.90876543 reads back only approximately.
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        sAppPreferences.put(key, (float) param);
    }

    public void put(String key, int param) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        sAppPreferences.put(key, param);
    }

    public void put(String key, long param) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        sAppPreferences.put(key, param);
    }

    public void put(String key, boolean param) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        sAppPreferences.put(key, param);
    }


    /**
     * 根据key获取保存的值，类型由defaultObject决定
     */
    public Object getParam(Context context, String key, Object defaultObject) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(context);
        }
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
    /***
     * 根据key获取对应的value值
     *
     * @param defaultReturnValue 默认值。如果不存在key就返回默认值
     */
    public String get(String key, String defaultReturnValue) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        return sAppPreferences.getString(key, defaultReturnValue);
    }

    public boolean get(String key, boolean defaultReturnValue) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        return sAppPreferences.getBoolean(key, defaultReturnValue);
    }

    public int get(String key, int defaultReturnValue) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        return sAppPreferences.getInt(key, defaultReturnValue);
    }

    public long get(String key, long defaultReturnValue) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        return sAppPreferences.getLong(key, defaultReturnValue);
    }

    public float get(String key, float defaultReturnValue) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        return sAppPreferences.getFloat(key, defaultReturnValue);
    }

    /**
     * Reads the float written by put(String, double) and widens it, so the value may differ from
     * the original double in its low digits.
     */
    public double get(String key, double defaultReturnValue) {
        if (sAppPreferences == null) {
            sAppPreferences = new AppPreferences(mContext);
        }
        return  sAppPreferences.getFloat(key, (float) defaultReturnValue);
    }

}
