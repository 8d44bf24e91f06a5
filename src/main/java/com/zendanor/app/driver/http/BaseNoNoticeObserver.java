/*
 * Base RxJava observer for single-item responses that stays silent about ordinary server messages.
 * On "S000000" it closes the loading dialog and hands getItem and the result to onHandleSuccess.
 * On other codes it toasts only for the token messages, which also post a RELOGIN event on RxBus,
 * and then calls both onFail overloads, the two-argument one first. Transport errors still produce
 * an ErrorHelp toast, and the Disposable saved in onSubscribe is disposed on termination.
 */
package com.zendanor.app.driver.http;

import android.content.Context;

import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseNoNoticeObserver<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    public BaseNoNoticeObserver(Context context) {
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
                // There is no else branch here, so any other non-empty message reaches onFail
                // without being shown.
                if("未指定参数[token]的值".equals(tBaseResult.getMessage()) || "无效token".equals(tBaseResult.getMessage())|| "未指定参数[token]的值。".equals(tBaseResult.getMessage())){
                    RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                    UiUtils.makeText(mContext,"登录已过期,请重新登录");
                }
                onFail(tBaseResult.getCode(),tBaseResult.getMessage());
                // Both overloads run, so a subclass overriding either one receives the failure,
                // and this one also gets whatever item came with the error code.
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
    protected void onFail(String code, String message,T items){

    }

}
