/*
 * Default RxJava observer for single-item responses. On "S000000" it closes the loading dialog and
 * passes getItem and the result to onHandleSuccess. On other codes it closes the dialog and, for
 * the token messages, posts a RELOGIN event on RxBus with an expiry toast; otherwise it toasts any
 * non-empty server message. It then calls both onFail overloads. onError goes through ErrorHelp,
 * closes the dialog and calls onHandleError, and both terminal events dispose the Disposable that
 * onSubscribe stored.
 */
package com.zendanor.app.driver.http;

import android.content.Context;
import android.text.TextUtils;

import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseResult<T> tBaseResult) {
        switch (tBaseResult.getCode()) {
            case "S000000":
                WeiboDialogUtils.closeDialog();
                onHandleSuccess(tBaseResult.getItem(),tBaseResult);
                break;

            default:
                WeiboDialogUtils.closeDialog();
                // These are exact matches, so a token message with any extra text takes the
                // generic toast branch instead of the relogin path.
                if("未指定参数[token]的值".equals(tBaseResult.getMessage()) || "无效token".equals(tBaseResult.getMessage())|| "未指定参数[token]的值。".equals(tBaseResult.getMessage())){
                    RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                    UiUtils.makeText(mContext,"登录已过期,请重新登录");
                } else if (!TextUtils.isEmpty(tBaseResult.getMessage())) {//如果有提示信息则弹出toast
                    UiUtils.makeText(mContext,tBaseResult.getMessage());
                }
                onFail(tBaseResult.getCode(),tBaseResult.getMessage());
                // The three-argument overload follows the two-argument one and carries whatever
                // item came with the failure.
                onFail(tBaseResult.getCode(),tBaseResult.getMessage(),tBaseResult.getItem());
                break;
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorHelp.DoException(mContext,e); //错误处理

        WeiboDialogUtils.closeDialog();
        onHandleError(e);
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

    protected abstract void onHandleSuccess(T items,BaseResult baseListResult);

    protected void onHandleError(Throwable e){

    }

    protected void onFail(String code, String message){

    }

    protected void onFail(String code, String message,T bean){

    }

}
