/*
 * Base RxJava observer for responses whose payload is a list. On the code "S000000", onNext hands
 * getItems and the whole result to onHandleSuccess. On any other code it closes the loading
 * dialog, shows a relogin or server-message toast and calls onFail. onSubscribe stores the
 * Disposable that onError and onComplete later dispose, so onSubscribe must arrive before either
 * terminal event. Transport errors pass through ErrorHelp before the loading dialog is closed and
 * onHandleError runs.
 */
package com.zendanor.app.driver.http;

import android.content.Context;
import android.text.TextUtils;

import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseListObserver<T> implements Observer<BaseListResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    protected BaseListObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseListResult<T> tBaseResult) {
        // Only the exact code "S000000" counts as success; a null code makes this string switch
        // throw NullPointerException.
        switch (tBaseResult.getCode()) {
            case "S000000":
                WeiboDialogUtils.closeDialog();
                onHandleSuccess(tBaseResult.getItems(),tBaseResult);
                break;

            default:
                // Closing the dialog before the toast and onFail means it is gone even if a
                // subclass's onFail throws.
                WeiboDialogUtils.closeDialog();
                // Only these token messages, including the variant ending in a full stop, post the
                // relogin event and the expiry toast.
                if("未指定参数[token]的值".equals(tBaseResult.getMessage()) || "未指定参数[token]的值。".equals(tBaseResult.getMessage()) || "无效token".equals(tBaseResult.getMessage())){
                    RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                    UiUtils.makeText(mContext,"登录已过期,请重新登录");
                } else if (!TextUtils.isEmpty(tBaseResult.getMessage())) {//如果有提示信息则弹出toast
                    UiUtils.makeText(mContext,tBaseResult.getMessage());
                }
                // onFail runs for every non-success code, the token case included, after any
                // toast; this list variant has no overload that carries the items.
                onFail(tBaseResult.getCode(),tBaseResult.getMessage());
                break;
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // ErrorHelp shows its own toast and reports the throwable before the dialog is closed and
        // the subclass hook runs.
        ErrorHelp.DoException(mContext,e); //错误处理

        WeiboDialogUtils.closeDialog();
        onHandleError(e);
        // The isDisposed check keeps an already cancelled subscription from being disposed a
        // second time.
        if(!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        WeiboDialogUtils.closeDialog();
        if(!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    protected abstract void onHandleSuccess(List<T> Items,BaseListResult baseListResult);

    protected void onHandleError(Throwable e){

    }

    protected void onFail(String code, String message){

    }

}
