/*
 * Sets up process-wide state when the application starts and tears part of it down on the way out.
 * onCreate stores the application context, opens one database helper, makes a shared Gson and
 * starts the third-party SDKs in a fixed order. The static getters then give other code that
 * context, that Gson and fresh DAO sessions over the helper. onTerminate stops GPS uploading and
 * clears the login, time and order rows, onLowMemory empties the image and cache storage, and
 * DeleteDb rebuilds the tables empty.
 */
package com.zendanor.app.driver;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mapapi.SDKInitializer;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zendanor.app.driver.box.BoxingGlideLoader;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.service.X5NetService;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.greendao.database.Database;

public class app extends MultiDexApplication {

    private static Context mContext;


    private static Gson mGson;

    /**
     * The single helper for "zendanor-db"; getDaoSession dereferences it, so calling getDaoSession
     * before onCreate sets it throws a NullPointerException.
     */
    private static DaoMaster.DevOpenHelper mHelper;

    /**
     * Returns the Gson built in onCreate, or null before then.
     */
    public static Gson GetContextGson() {
        return mGson != null ? mGson : null;
    }

    public static void DeleteDb() {
        // Opens a second helper on the same database name instead of using mHelper, and closes it
        // at the end; it needs GetContextInApp to be non-null, so it only works after onCreate.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(GetContextInApp(), "zendanor-db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        // Drop runs before create, and both use the if-exists forms, so missing tables are skipped
        // on drop and the tables all end up present and empty.
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
        helper.close();
    }


    public static Context GetContextInApp() {
        return mContext != null ? mContext : null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because getDaoSession reads the helper made from this context.
        mContext = getApplicationContext();
        // The helper is created before any SDK is initialised, so anything started below can
        // already open a session.
        mHelper = new DaoMaster.DevOpenHelper(mContext, "zendanor-db");
        closeAndroidPDialog();
        mGson = new Gson();
        InitRealm();
        InitX5();
        InitYouMent();
        InitBaiDuMap();
        InitBitMap();
        InitAli();

    }

    // Suppresses the hidden API warning dialog via reflection
    private void closeAndroidPDialog() {
        // The first block only looks up a constructor and makes it accessible, while the second
        // sets the flag on the current ActivityThread. Each block has its own catch, so if one
        // fails because a class or field is missing, the error is printed and the other block
        // still runs.
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        // Posts a GpsRxBusBean to bus listeners and stops the upload service before the stored
        // data is cleared.
        RxBus.getInstance().post(new GpsRxBusBean(3));
        Intent stop = new Intent(this, UploadGpsByTimeService.class);
        stopService(stop);
        DeteleData();
        super.onTerminate();


    }


    /**
     * Empties only the login, time and order tables, leaving rows in the other tables, then clears
     * the HTTP token header. Each getDaoSession call builds its own session, but all of them write
     * to the same database.
     */
    protected void DeteleData() {
        LoginBeanDao loginBeanDao = getDaoSession().getLoginBeanDao();
        TimeBeanDao timeBeanDao = getDaoSession().getTimeBeanDao();
        OrderDao orderDao = getDaoSession().getOrderDao();
        loginBeanDao.deleteAll();
        timeBeanDao.deleteAll();
        orderDao.deleteAll();
        HttpInfo.ClearTokenHead();

    }

    /**
     * Every call opens a new session on the one database the helper keeps open, so identity-scope
     * caches are not shared between calls.
     */
    public static DaoSession getDaoSession() {
        Database db = mHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The memory cache is cleared on the calling thread, while the disk cache is cleared on a
        // new thread because Glide requires clearDiskCache to run off the main thread.
        Glide.get(this).clearMemory();
        deleteDir(getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(getExternalCacheDir());
        } else {
            deleteDir(getCacheDir());
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.get(app.this).clearDiskCache();
            }
        }.start();
    }

    @Override

    public void onTrimMemory(int level) {

        super.onTrimMemory(level);

    }

    private void InitRealm() {
    }

    private void InitX5() {
        Intent intent = new Intent(this, X5NetService.class);
        startService(intent);
    }

    private void InitYouMent() {
        // Starts the analytics SDK for phone devices with encryption and crash collection on and
        // automatic activity duration tracking off.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,
                null);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(true);
    }

    private void InitBaiDuMap() {
        SDKInitializer.initialize(getApplicationContext());
    }

    private void InitBitMap() {
        IBoxingMediaLoader loader = new BoxingGlideLoader();
        BoxingMediaLoader.getInstance().init(loader);
    }

    private void InitAli() {
        //集成推送
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(0);
        // The notification sound is an android.resource URI built from the package name and the
        // raw alarm resource id.
        pushService.setNotificationSoundFilePath("android.resource://" + getPackageName() + "/" + R.raw.alarm);
        // Registration is asynchronous; its result only goes to the log, and nothing here retries
        // after a failure.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("XJ=", "阿里:" + response + "");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("XJ=", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        //小米推送
        MiPushRegister.register(this, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");
        //华为推送
        HuaWeiRegister.register(this);


    }


    /**
     * Deletes depth-first, removing children before their directory, because a directory that is
     * not empty cannot be deleted. It stops at the first child that fails and returns false,
     * leaving the remaining children in place. A null dir returns false, and a plain file is
     * simply deleted.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }
}
