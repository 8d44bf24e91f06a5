/*
 * Bottom-sheet dialog that offers driving directions to a fixed destination in whichever of three
 * external map apps are installed. The constructor stores the destination coordinate and its
 * display name, and onCreate hides the button of any app whose package is not installed. A tap on
 * a remaining button closes the sheet and starts that app with a route URI. The first app gets the
 * coordinate as given, while the other two get it converted through BaiduGpsUtils.bd09_To_Gcj02.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.baidu.mapapi.model.LatLng;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.PreferencesTools;

import java.io.File;

/**
 * @Description: 选择地图
 */

public class BottomIosDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Destination in the coordinate system the first map app accepts directly; the other two apps
     * receive it converted.
     */
    private LatLng latLng;
    private Intent mIntent;
    /**
     * Destination name, URL-encoded into the third app's route URI.
     */
    private String position;
    /**
     * Created lazily on the first tap of the third map button and kept for later taps.
     */
    private PreferencesTools mMPreferencesManager;

    public BottomIosDialog(@NonNull Context context, LatLng latLng, String position) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        this.latLng = latLng;
        this.position = position;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_ios_view_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        //得到当前对话框的Window
        Window window = getWindow();
        //设置窗口显示在底部
        window.setGravity(Gravity.BOTTOM);
        //获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度为填充全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口属性
        window.setAttributes(lp);
        Button baidu_map = (Button) findViewById(R.id.baidu_map);
        Button gaode_map = (Button) findViewById(R.id.gaode_map);
        Button tenxun_map = (Button) findViewById(R.id.tenxun_map);
        Button map_cancel = (Button) findViewById(R.id.map_cancel);
        // A hidden button cannot be tapped, so onClick only starts apps found installed when the
        // dialog was created.
        if(!isAppInstalled("com.baidu.BaiduMap")){
            baidu_map.setVisibility(View.GONE);
        }
        if(!isAppInstalled("com.autonavi.minimap")){
            gaode_map.setVisibility(View.GONE);
        }
        if(!isAppInstalled("com.tencent.map")){
            tenxun_map.setVisibility(View.GONE);
        }
        map_cancel.setOnClickListener(this);
        baidu_map.setOnClickListener(this);
        gaode_map.setOnClickListener(this);
        tenxun_map.setOnClickListener(this);
    }

    /**
     * 检查包是否存在
     */
    public static boolean isPackageInstalled(String packname) {
        return new File("/data/data/" + packname).exists();
    }

    /**
     * PackageManager throws NameNotFoundException for a package that is not installed, so reaching
     * the return inside try means it was found.
     */
    private boolean isAppInstalled(String packname) {
        try {
            context.getPackageManager().getPackageInfo(packname, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the switch, so it also closes on Cancel, which has no case
        // of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.baidu_map:
                mIntent = new Intent();
                mIntent.setData(Uri.parse("baidumap://map/direction?destination=" + latLng.latitude + "," + latLng.longitude + "&mode=driving"));
                context.startActivity(mIntent);
                break;
            case R.id.gaode_map:
                // The converted pair is read as [0] latitude and [1] longitude, matching the dlat
                // and dlon parameters.
                double[] doubles = BaiduGpsUtils.bd09_To_Gcj02(latLng.latitude, latLng.longitude);
                mIntent = new Intent();
                mIntent.setAction("android.intent.action.VIEW");
                mIntent.addCategory("android.intent.category.DEFAULT");
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + doubles[0] + "&dlon=" + doubles[1] + "&dev=0&t=0");
                // Setting the package makes the VIEW intent open only in that app instead of
                // showing a chooser.
                mIntent.setPackage("com.autonavi.minimap");
                mIntent.setData(uri);
                context.startActivity(mIntent);
                break;
            case R.id.tenxun_map:
                double[] doubles2 = BaiduGpsUtils.bd09_To_Gcj02(latLng.latitude, latLng.longitude);
                if (mMPreferencesManager == null) {
                    mMPreferencesManager = new PreferencesTools(context);
                }
                mMPreferencesManager.get("latitude", 0.0);
                mMPreferencesManager.get("longitude", 0.0);
                mIntent = new Intent();
                mIntent.setAction("android.intent.action.VIEW");
                mIntent.addCategory("android.intent.category.DEFAULT");
                // The name goes through Uri.encode so spaces or non-ASCII characters cannot break
                // the query, while tocoord carries the converted latitude,longitude pair.
                Uri uri2 = Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(position) + "&tocoord=" + doubles2[0] + "," + doubles2[1] + "&policy=2&referer=救援通");
                mIntent.setPackage("com.tencent.map");
                mIntent.setData(uri2);
                context.startActivity(mIntent);
                break;
        }
    }
}
