/*
 * Receives push callbacks from the Alibaba push SDK and forwards them to the activity held in
 * AppBaseActivity.sActivity. For a notification, its extra fields are copied into a
 * PushCustomContentBean. For a message, the raw content string and the message object are passed
 * instead. If no activity is held, or a message has empty content, only the SDK's own handling
 * runs.
 */
package com.zendanor.app.driver.reciver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zendanor.app.driver.base.AppBaseActivity;
import com.zendanor.app.driver.bean.PushCustomContentBean;

import java.util.Map;

/**
 * 自定义接收消息通道-通知
 *
 */
public class MessageReceiver extends com.alibaba.sdk.android.push.MessageReceiver {

    /**
     * 推送通知的回调方法
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
        String count = extraMap.get("count");
        String time = extraMap.get("time");
        String messageType = extraMap.get("type");
        String messageId = extraMap.get("id");
        // The "messageId" extra goes to setMessageId, while the "id" extra goes to setId.
        String realType = extraMap.get("messageId");
        Log.e("XJ=","通知onNotification:"+count);

        PushCustomContentBean pushCustomContentBean = new PushCustomContentBean();
        // count is parsed only when it is present and non-empty; otherwise the bean's count is
        // left unset.
        if (!TextUtils.isEmpty(count)){
            pushCustomContentBean.setCount(Integer.parseInt(count));
        }

        pushCustomContentBean.setId(messageId);
        pushCustomContentBean.setType(messageType);
        pushCustomContentBean.setMessageId(realType);
        pushCustomContentBean.setTime(time);
        // Because sActivity is a static reference, it may be null, and then no activity receives
        // this update.
        AppBaseActivity appBaseActivity = AppBaseActivity.sActivity;
        if (appBaseActivity!=null){
            appBaseActivity.initMessageView(pushCustomContentBean);
        }
    }

    /**
     * 推送消息的回调方法
     * @param context
     * @param cPushMessage
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        Log.e("XJ=","通知onMessage:"+cPushMessage.getContent());
        String customContent = cPushMessage.getContent();
        if (!TextUtils.isEmpty(customContent)){
            AppBaseActivity appBaseActivity = AppBaseActivity.sActivity;
            if (appBaseActivity!=null){
                appBaseActivity.initMessageView(customContent,cPushMessage);
            }
        }

    }

}
