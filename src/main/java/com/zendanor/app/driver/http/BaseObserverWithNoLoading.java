/*
 * Observer for single-item responses that skips relogin handling. Success goes straight to
 * onHandleSuccess with no dialog call. A non-success code closes the dialog, toasts any non-empty
 * message and calls both onFail overloads. onError and onComplete never touch the dialog; they
 * only report through ErrorHelp, call onHandleError and dispose the Disposable stored in
 * onSubscribe.
 */
package com.zendanor.app.driver.http;

import android.content.Context;
import android.text.TextUtils;

import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class  BaseObserverWithNoLoading<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    public BaseObserverWithNoLoading(Context context) {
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

                onHandleSuccess(tBaseResult.getItem(),tBaseResult);
                break;

            default:
                // Only this failure branch closes the dialog; token messages appear here as
                // ordinary toasts, and no RELOGIN event is posted.
                WeiboDialogUtils.closeDialog();
                if (!TextUtils.isEmpty(tBaseResult.getMessage())) {//如果有提示信息则弹出toast
                    UiUtils.makeText(mContext, tBaseResult.getMessage());
                }
                onFail(tBaseResult.getCode(), tBaseResult.getMessage());
                onFail(tBaseResult.getCode(), tBaseResult.getMessage(), tBaseResult.getItem());
                break;

        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorHelp.DoException(mContext,e); //错误处理

        // Unlike BaseObserver, no dialog is closed on transport errors.
        onHandleError(e);
        if(!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if(!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    protected abstract void onHandleSuccess(T item,BaseResult baseListResult);

    protected void onHandleError(Throwable e){

    }

    protected void onFail(String code, String message){

    }

    protected void onFail(String code, String message,T bean){

    }

}
