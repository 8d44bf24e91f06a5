/*
 * Handles a request whose result arrives as a BaseResult. Code S000000 passes the item to
 * onHandleSuccess, and any other code shows the server message and calls onFail. A thrown error is
 * logged, shown and passed to onHandleError. Unlike the image upload observer, it closes no dialog
 * and posts no re-login event.
 */
package com.zendanor.app.driver.http;

import android.content.Context;
import android.util.Log;

import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.utils.UiUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 自定义的Observer
 *
 */
public abstract class ReLoginObserver<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    public ReLoginObserver(Context context) {
        mContext = context;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseResult<T> tBaseResult) {
        switch (tBaseResult.getCode()) {
            case "S000000":
                onHandleSuccess(tBaseResult.getItem(), tBaseResult);
                break;
            default:
                UiUtils.makeText(mContext,tBaseResult.getMessage());
                onFail(tBaseResult.getCode(), tBaseResult.getMessage());
                break;
        }
    }

    protected abstract void onHandleSuccess(T t, BaseResult tBaseResult);

    protected void onFail(String code, String message) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Log.e("XJ=","ReLoginObserver->onError:"+e.toString());
        ErrorHelp.DoException(mContext,e);
        onHandleError(e);
        // The subscription saved in onSubscribe is disposed once the stream errors or completes.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    protected void onHandleError(Throwable e) {
    }
}
