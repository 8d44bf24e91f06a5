/*
 * Runs a sticky foreground location service that saves Baidu fixes to a local store and uploads
 * the stored points in a repeating loop. It has two modes, chosen by flag. In the first mode the
 * client locates once a second. The first valid fix is saved, the client stops, and an upload is
 * posted 500 ms later. Any upload result switches to the second mode, where the scan span and
 * upload delay are read from SPUtils rates picked by tasking and online status. Each result
 * re-applies the locating rate and posts the next run of mRunnable, which feeds UpLoadLocation,
 * while a token failure or an RxBus event of type 3 ends the loop and stops the service.
 */
package com.zendanor.app.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.data.GpsBean;
import com.zendanor.app.driver.data.GpsManager;
import com.zendanor.app.driver.http.GpsObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.NoDieServey.KeepLiveManager;
import com.zendanor.app.driver.service.NoDieServey.KeepliveService;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.UiUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadGpsByTimeService extends KeepliveService {
    /**
     * Built with the service, so mRunnable is posted to the main thread's looper; every stop path
     * calls removeCallbacks(mRunnable), which clears all pending posts of it.
     */
    private Handler mHandler = new Handler();
    /**
     * Mode switch: true in every new instance, set to false by the first upload result, and
     * nothing in this class sets it back to true; InitGpsData, InitUploadGps, mRunnable and the
     * listener all branch on it.
     */
    private boolean flag = true;
    private LocationClient mLocationClient;
    private NotificationManager manager;
    private GpsManager mGpsManager;
    /**
     * Kept as a single instance so onDestroy can unregister the same object that was registered.
     */
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    private Disposable mGpsRxDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        mGpsManager = new GpsManager();
        // The no-argument delete runs before the client is started, so it happens before this
        // instance saves any fix; the token-failure paths make the same call.
        mGpsManager.DeteleGpsData();
        mPreferencesManager = new PreferencesTools(this);
        mLocationClient = new LocationClient(this);
        // onStartCommand registers a listener again only when the client is null, so each client
        // gets this listener once.
        mLocationClient.registerLocationListener(mLocationListener);
        //收到停止事件时,停止定位并关闭服务
        RxBus.getInstance().toObservable(GpsRxBusBean.class)
                .subscribe(new Observer<GpsRxBusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose of the subscription.
                        mGpsRxDisposable = d;
                    }

                    @Override
                    public void onNext(GpsRxBusBean event) {
                        switch (event.getType()) {
                            // Type 3 is the only event acted on. The pending upload is removed
                            // before the client stops and stopSelf is requested, so no upload run
                            // fires after the stop.
                            case 3:
                                mHandler.removeCallbacks(mRunnable);
                                if (mLocationClient!=null&&mLocationClient.isStarted()){
                                    mLocationClient.stop();
                                }
                                stopSelf();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // flag is true in a fresh instance, so creation starts the first-fix mode and leaves
        // scheduling the upload to the listener.
        if (flag) {
            InitGpsData();
        } else {
            InitGpsData();
            InitUploadGps();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: pending uploads, then the RxBus subscription, then the client, so no
        // queued run or stop event touches the client after it is released.
        if(mHandler!=null){
            mHandler.removeCallbacks(mRunnable);
        }

        if (mGpsRxDisposable != null) {
            mGpsRxDisposable.dispose();
        }

        if (mLocationClient != null) {
            // Undoes the enableLocInForeground call made in onStartCommand before the client is
            // stopped and the listener detached.
            mLocationClient.disableLocInForeground(true);
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    //定位
    private synchronized void InitGpsData() {
        // First-fix mode: a running client is stopped so the new option applies on start. With a
        // 1000 ms scan span, the client reports each second until the listener saves a valid fix
        // and stops it.
        if(flag){
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
            LocationClientOption option = new LocationClientOption();
                /*
                 *可选，设置返回经纬度坐标类型，默认gcj02
                 *gcj02：国测局坐标；
                 *bd09ll：百度经纬度坐标；
                 *bd09：百度墨卡托坐标；
                 */
            option.setCoorType("bd09ll");

            //设置是否需要周边POI结果
            option.setIsNeedLocationPoiList(false);

                /*
                 * 可选，设置是否需要设备方向结果，默认false
                 */
            option.setNeedDeviceDirect(true);

                /*
                 * 可选，设置是否使用gps，默认false
                 * 使用高精度和仅用设备两种定位模式的，参数必须设置为true
                 */
            option.setOpenGps(true);

                /*
                 * 可选，默认false，设置定位时是否需要海拔信息
                 */
            option.setIsNeedAltitude(false);

                /*
                 * 可选，设置是否需要地址信息
                 */
            option.setIsNeedAddress(true);

            //可选，设置百度定位进程的服务名称
            option.setServiceName("示例定位");

                /*
                 *可选，设置定位模式，默认高精度
                 *LocationMode.Hight_Accuracy：高精度；
                 *LocationMode. Battery_Saving：低功耗；
                 *LocationMode. Device_Sensors：仅使用设备；
                 */
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

                /*
                 *可选，设置发起定位请求的间隔，int类型，单位ms
                 *如果设置为0，则代表单次定位，即仅定位一次，默认为0
                 *如果设置非0，需设置1000ms以上才有效
                 */
            option.setScanSpan(1000);
            mLocationClient.setLocOption(option);
            // This branch restarts the client on every call, so an empty-store run of mRunnable in
            // this mode starts 1 s locating again.
            mLocationClient.start();

        }else {
            // task_status takes precedence over work_status. Tasking uses taskingGpsObtainRate
            // whatever the online state, online but not tasking uses idleGpsObtainRate, and
            // neither uses offlineGpsObtainRate; a missing key yields 0.
            boolean isOnline = (boolean) SPUtils.getParam(this, "work_status", false);
            boolean isTasking = (boolean) SPUtils.getParam(this, "task_status", false);
            int upload_interval_time = 0;
            if (isTasking) {
                upload_interval_time = (int) SPUtils.getParam(this, "taskingGpsObtainRate", 0);
            } else {
                if (isOnline) {
                    upload_interval_time = (int) SPUtils.getParam(this, "idleGpsObtainRate", 0);
                } else {
                    upload_interval_time = (int) SPUtils.getParam(this, "offlineGpsObtainRate", 0);
                }
            }

            Log.e("GPS=", "定位:" + isOnline + "_" + isTasking + "_" + upload_interval_time + "_" + mCurrentTime);
            // The client is reconfigured only when the rate changes, so the call made on every
            // upload cycle does not restart locating. mCurrentTime starts at 0, so if the first
            // rate read is 0, nothing is applied and the client, already stopped by the first-fix
            // listener, stays stopped.
            if (mCurrentTime != upload_interval_time) {
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

                // The listener also uses mCurrentTime as the minimum gap, in ms, between points
                // saved in rate mode.
                mCurrentTime = upload_interval_time;
                LocationClientOption option = new LocationClientOption();
                /*
                 *可选，设置返回经纬度坐标类型，默认gcj02
                 *gcj02：国测局坐标；
                 *bd09ll：百度经纬度坐标；
                 *bd09：百度墨卡托坐标；
                 */
                option.setCoorType("bd09ll");

                //设置是否需要周边POI结果
                option.setIsNeedLocationPoiList(false);

                /*
                 * 可选，设置是否需要设备方向结果，默认false
                 */
                option.setNeedDeviceDirect(true);

                /*
                 * 可选，设置是否使用gps，默认false
                 * 使用高精度和仅用设备两种定位模式的，参数必须设置为true
                 */
                option.setOpenGps(true);

                /*
                 * 可选，默认false，设置定位时是否需要海拔信息
                 */
                option.setIsNeedAltitude(false);

                /*
                 * 可选，设置是否需要地址信息
                 */
                option.setIsNeedAddress(true);

                //可选，设置百度定位进程的服务名称
                option.setServiceName("示例定位");

                /*
                 *可选，设置定位模式，默认高精度
                 *LocationMode.Hight_Accuracy：高精度；
                 *LocationMode. Battery_Saving：低功耗；
                 *LocationMode. Device_Sensors：仅使用设备；
                 */
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

                /*
                 *可选，设置发起定位请求的间隔，int类型，单位ms
                 *如果设置为0，则代表单次定位，即仅定位一次，默认为0
                 *如果设置非0，需设置1000ms以上才有效
                 */
                option.setScanSpan(upload_interval_time);
                mLocationClient.setLocOption(option);
                mLocationClient.start();
            }
        }
    }

    //上传
    private synchronized void InitUploadGps() {
        if(flag){
            // Posts the upload 500 ms after the fix the listener has just saved.
            mHandler.postDelayed(mRunnable,500);
        }else {
            // Uses the same precedence as InitGpsData, but with the *UploadRate keys. A missing
            // key gives 0, so mRunnable is posted with no delay. A pending post is not removed
            // first, so each call adds another run.
            boolean isOnline = (boolean) SPUtils.getParam(this, "work_status", false);
            boolean isTasking = (boolean) SPUtils.getParam(this, "task_status", false);
            int upload_interval_time = 0;
            if (isTasking) {
                upload_interval_time = (int) SPUtils.getParam(this, "taskingGpsUploadRate", 0);
            } else {
                if (isOnline) {
                    upload_interval_time = (int) SPUtils.getParam(this, "idleGpsUploadRate", 0);
                } else {
                    upload_interval_time = (int) SPUtils.getParam(this, "offlineGpsUploadRate", 0);
                }
            }
            Log.e("GPS=", "上传:_" + isOnline + "_" + isTasking + "_" + upload_interval_time);
            mHandler.postDelayed(mRunnable, upload_interval_time);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command. START_STICKY asks the system to recreate the service after
        // it is killed, and a new instance starts again in first-fix mode through onCreate.
        KeepLiveManager.getInstance().setServiceForeground(this);
        // Android 8.0 and later need a channel for this notification. Every start passes the same
        // channel id "3", so repeated starts reuse one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0设置前台服务
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //创建通知渠道
            String channelId = "3";
            String channelName = "救援通";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.GREEN);
            //是否在桌面icon右上角展示小红点
            notificationChannel.setShowBadge(false);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("正在进行后台定位")
                    .setContentText("后台定位通知")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.about_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.about_logo))
                    .setAutoCancel(false)
                    .build();
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            } else {
                manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
            }

            // onCreate has normally already created and registered the client; this guard only
            // keeps the foreground call from running on null.
            if (mLocationClient == null) {
                mLocationClient = new LocationClient(this);
                mLocationClient.registerLocationListener(mLocationListener);
            }
            //以前台方式运行定位
            mLocationClient.enableLocInForeground(50, notification);

        }
        return START_STICKY;
    }

    /**
     * Created on the first upload and reused afterwards.
     */
    private Gson mGson;
    /**
     * Scan span in ms last applied in rate mode, and 0 until then. The listener also treats it as
     * the throttle gap between saved points.
     */
    private int mCurrentTime;
    /**
     * Wall-clock ms of the last fix. It is set on every callback in first-fix mode, but only on
     * saved points in rate mode.
     */
    private long mTime;
    private PreferencesTools mPreferencesManager;
    /**
     * Cached device number from "deviceNumberXG". While it is empty, it is read again on each fix.
     */
    private String mDeviceNumberXG;

    /**
     * Sends stored points as a JSON array under "jsonArray". Lists longer than 200 are split into
     * batches of 200, with one request per batch. Every result, apart from a token failure,
     * switches to the rate mode; the last result of a cycle schedules the next cycle.
     */
    private synchronized void UpLoadLocation(final List<GpsBean> gpsData) {
        // size is the batch count, n/200 rounded up. For 450 points, 450 % 200 = 50, so 450 / 200
        // + 1 = 3 batches holding indices 0–199, 200–399 and 400–449. Exactly 200 points take the
        // single-request branch below.
        int group = 200;
        int size = gpsData.size() % group == 0 ? gpsData.size() / group : gpsData.size() / group + 1;
        if (gpsData.size() > 200) {
            // One-element arrays let the anonymous observers share a countdown and a failure mark.
            // Only the callback that brings pending to zero re-applies the rate and posts the next
            // run.
            final int[] pending = {size};
            final boolean[] failed = {false};
            for (int i = 0; i < size; i++) {
                List<GpsBean> mlist = new ArrayList<>();
                // The bound check stops the last, shorter batch at the end of the list.
                for (int j = i * group; j <= (i + 1) * group - 1; j++) {
                    if (j <= (gpsData.size() - 1)) {
                        mlist.add(gpsData.get(j));
                    }
                }


                Map<String, String> map = new HashMap<>();
                if (mGson == null) {
                    mGson = new Gson();
                }
                String toJson = mGson.toJson(mlist);
                map.put("jsonArray", toJson);

                Log.e("GPS=", "上传定位:" + toJson);

                HttpInfo.UploadGpsServlet(getApplicationContext(), map, new GpsObserver<Void>(this){
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        // Once any batch fails, failed[0] stays set, so even if the other batches
                        // succeed, no delete is made for this cycle and all of its points stay
                        // stored for the next run.
                        flag = false;
                        failed[0] = true;
                        if (--pending[0] > 0) {
                            return;
                        }
                        InitGpsData();
                        if (!flag) {
                            InitUploadGps();
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        Log.e("GPS=", "上传定位 成功");
                        flag = false;
                        if (--pending[0] > 0) {
                            return;
                        }
                        // Clears the points of this cycle once every batch of it has succeeded.
                        if (!failed[0]) {
                            mGpsManager.DeteleGpsData(gpsData.get(gpsData.size() - 1).getLongTime());
                        }
                        InitGpsData();
                        if (!flag) {
                            InitUploadGps();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code,message);
                        // A token failure does not count down pending, so this batch never reaches
                        // the final step. Instead the store is cleared, locating stops and the
                        // service stops itself, while the ReLoginBean goes to other RxBus
                        // subscribers.
                        if ("E003002".equals(code)||"未指定参数[token]的值".equals(message)||"无效token".equals(message)||"未指定参数[token]的值。".equals(message)){
                            RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                            UiUtils.makeText(UploadGpsByTimeService.this,"登录已过期,请重新登录");
                            flag = false;
                            mHandler.removeCallbacks(mRunnable);
                            if (mLocationClient != null && mLocationClient.isStarted()) {
                                mLocationClient.stop();
                            }
                            mGpsManager.DeteleGpsData();
                            Intent ii=new Intent(UploadGpsByTimeService.this,UploadGpsByTimeService.class);
                            stopService(ii);
                        }else {
                            flag = false;
                            failed[0] = true;
                            if (--pending[0] > 0) {
                                return;
                            }
                            InitGpsData();
                            if (!flag) {
                                InitUploadGps();
                            }
                        }
                    }
                });

            }
        } else {
            // Up to 200 points, including exactly 200, go in one request with no countdown.
            Map<String, String> map = new HashMap<>();
            if (mGson == null) {
                mGson = new Gson();
            }
            String toJson = mGson.toJson(gpsData);
            map.put("jsonArray", toJson);

            Log.e("GPS=", "上传定位:" + toJson);

            HttpInfo.UploadGpsServlet(getApplicationContext(), map, new GpsObserver<Void>(this) {
                @Override
                protected void onHandleError(Throwable e) {
                    super.onHandleError(e);
                    // A thrown error deletes nothing: the stored points stay and the loop resumes
                    // in rate mode.
                    flag = false;
                    InitGpsData();
                    if (!flag) {
                        InitUploadGps();
                    }
                }

                @Override
                protected void onHandleSuccess(Void aVoid, BaseResult data) {
                    Log.e("GPS=", "上传定位 成功");
                    flag = false;
                    // The long time of the list's last point is passed to GpsManager as the delete
                    // bound, as in the batched path.
                    mGpsManager.DeteleGpsData(gpsData.get(gpsData.size() - 1).getLongTime());
                    InitGpsData();
                    if (!flag) {
                        InitUploadGps();
                    }
                }

                @Override
                protected void onFail(String code, String message) {
                    super.onFail(code,message);
                    // Same token check as the batched path: a match on the code or on any of the
                    // three messages ends the service.
                    if ("E003002".equals(code)||"未指定参数[token]的值".equals(message)||"无效token".equals(message)||"未指定参数[token]的值。".equals(message)){
                        RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                        UiUtils.makeText(UploadGpsByTimeService.this,"登录已过期,请重新登录");
                        flag = false;
                        mHandler.removeCallbacks(mRunnable);
                        if (mLocationClient != null && mLocationClient.isStarted()) {
                            mLocationClient.stop();
                        }
                        mGpsManager.DeteleGpsData();
                        Intent ii=new Intent(UploadGpsByTimeService.this,UploadGpsByTimeService.class);
                        stopService(ii);
                    }else {
                        // Other failures are handled like a thrown error, keeping the points and
                        // resuming the loop.
                        flag = false;
                        InitGpsData();
                        if (!flag) {
                            InitUploadGps();
                        }
                    }
                }
            });
        }

    }

    /**
     * Each run reads every stored point and uploads them together. The next run is posted from the
     * upload callbacks, from the empty branch below, or by the first-fix listener.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            List<GpsBean> gpsData = mGpsManager.FindGpsData();
            Log.e("GPS=", "查询的数据库数据:" + gpsData.size() + "__" + flag);
            if (!gpsData.isEmpty()) {
                UpLoadLocation(gpsData);
            } else {
                // In first-fix mode with nothing stored, only locating restarts, and the listener
                // posts the next run once it saves a fix. In rate mode both the rate and the next
                // run are re-applied, so an empty store keeps the loop going.
                if (flag) {
                    InitGpsData();
                } else {
                    InitGpsData();
                    InitUploadGps();
                }
            }
        }
    };

    private  class GpsLocationAndUpLoadListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (flag) {
                // Set on every callback in this mode, valid or not, so the rate-mode throttle
                // later measures from the last first-mode callback.
                mTime = System.currentTimeMillis();
                // Zero or Double.MIN_VALUE on either axis rejects the fix, and the client keeps
                // scanning each second.
                if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0 && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    String city = location.getCity();//定位的城市
                    mPreferencesManager.put("latitude", location.getLatitude());
                    if (!TextUtils.isEmpty(city)) {
                        SPUtils.setParam(UploadGpsByTimeService.this, "city", city);
                    }
                    mPreferencesManager.put("longitude", location.getLongitude());
                    mPreferencesManager.put("radius", location.getRadius());
                    mPreferencesManager.put("locationTime", location.getTime());
                    mPreferencesManager.put("direction", location.getDirection());
                    GpsBean gpsBean = new GpsBean();
                    gpsBean.setId(location.getLocationID());
                    if (TextUtils.isEmpty(mDeviceNumberXG)) {
                        mDeviceNumberXG = (String) SPUtils.getParam(UploadGpsByTimeService.this, "deviceNumberXG", "");
                    }
                    gpsBean.setDeviceNumber(mDeviceNumberXG);
                    gpsBean.setLatitude(location.getLatitude());
                    gpsBean.setLongitude(location.getLongitude());
                    gpsBean.setTime(location.getTime());
                    if (mGpsManager != null) {
                        mGpsManager.SaveGps(gpsBean);
                    } else {
                        mGpsManager = new GpsManager();
                        mGpsManager.SaveGps(gpsBean);
                    }

                    // The upload is posted 500 ms ahead and then the client stops, so first-fix
                    // mode saves about one point per start.
                    InitUploadGps();
                    if (mLocationClient != null && mLocationClient.isStarted()) {
                        mLocationClient.stop();
                    }

                }
            } else {
                boolean IsFinish = false;
                long currentTimeMillis = System.currentTimeMillis();//当前时间
                // Throttle on the ms elapsed since the last saved point. With a 5000 ms rate, a
                // fix 3000 ms after it is skipped, and one at 5200 ms passes on to the checks
                // below.
                int i = (int) (currentTimeMillis - mTime);
                if (i < mCurrentTime) {
                    IsFinish = true;
                }
                if (!IsFinish) {
                    if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                        //过滤两位小数内为 -0.00 的坐标
                        if (location.getLatitude() < 0.00 && location.getLongitude() < 0.00) {
                            try {
                                String latText = location.getLatitude() + "";
                                String latPrefix = latText.substring(0, latText.indexOf(".") + 3);
                                String lonText = location.getLongitude() + "";
                                String lonPrefix = lonText.substring(0, lonText.indexOf(".") + 3);
                                if ("-0.00".equals(latPrefix) || "-0.00".equals(lonPrefix)) {
                                    IsFinish = true;
                                }
                            } catch (Exception e) {
                                IsFinish = true;
                            }
                        }
                        if (!IsFinish) {
                            // Saves the same fields as first-fix mode, but neither stops the
                            // client nor schedules an upload; uploads follow their own rate loop.
                            if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                                String city = location.getCity();//定位的城市
                                mPreferencesManager.put("latitude", location.getLatitude());
                                if (!TextUtils.isEmpty(city)) {
                                    SPUtils.setParam(UploadGpsByTimeService.this, "city", city);
                                }
                                mPreferencesManager.put("longitude", location.getLongitude());
                                mPreferencesManager.put("radius", location.getRadius());
                                mPreferencesManager.put("locationTime", location.getTime());
                                mPreferencesManager.put("direction", location.getDirection());
                                GpsBean gpsBean = new GpsBean();
                                gpsBean.setId(location.getLocationID());
                                if (TextUtils.isEmpty(mDeviceNumberXG)) {
                                    mDeviceNumberXG = (String) SPUtils.getParam(UploadGpsByTimeService.this, "deviceNumberXG", "");
                                }
                                gpsBean.setDeviceNumber(mDeviceNumberXG);
                                gpsBean.setLatitude(location.getLatitude());
                                gpsBean.setLongitude(location.getLongitude());
                                gpsBean.setTime(location.getTime());
                                // mTime advances only on a saved point, so rejected fixes do not
                                // reset the throttle.
                                mTime = currentTimeMillis;
                                if (mGpsManager != null) {
                                    mGpsManager.SaveGps(gpsBean);
                                } else {
                                    mGpsManager = new GpsManager();
                                    mGpsManager.SaveGps(gpsBean);
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
