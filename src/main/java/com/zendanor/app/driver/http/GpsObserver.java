/*
 * Quiet observer for single-item responses. "S000000" passes getItem and the result to
 * onHandleSuccess. Any other code goes only to the two-argument onFail, with no toast, dialog call
 * or RELOGIN event. onError still shows the ErrorHelp toast before onHandleError, and both
 * terminal events dispose the Disposable saved in onSubscribe.
 */
package com.zendanor.app.driver.http;

import android.content.Context;

import com.zendanor.app.driver.base.BaseResult;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class GpsObserver<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    public GpsObserver(Context context) {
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
                // This class has no three-argument onFail, so any item sent with a failure is not
                // passed on.
                onFail(tBaseResult.getCode(),tBaseResult.getMessage());
                break;
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorHelp.DoException(mContext,e); //错误处理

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
}
