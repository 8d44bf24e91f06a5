/*
 * Maps a throwable from an HTTP call to a toast and reports it through MobclickAgent; the onError
 * of each observer shown calls DoException first.
 */
package com.zendanor.app.driver.http;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.utils.UiUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ErrorHelp {

    public static void DoException(Context context,Throwable error){
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            e.code();
            UiUtils.makeText(context,"大侠，服务器出故障啦["+e.code()+"]");
        } else if (error instanceof ConnectException) {

            UiUtils.makeText(context,"大侠，服务器拒绝您得访问啦");
        } else if (error instanceof ConnectTimeoutException) {
            UiUtils.makeText(context,"大侠，网络不给力哦！");
        } else if (error instanceof SocketTimeoutException) {
            UiUtils.makeText(context,"大侠，网络不给力哦！");
        } else {
            UiUtils.makeText(context,"出错啦，请稍后再试!");

        }
        // Reporting follows the toast for every error type.
        MobclickAgent.reportError(context, error);

    }


}
