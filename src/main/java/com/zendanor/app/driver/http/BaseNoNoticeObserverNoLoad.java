/*
 * Same flow as BaseNoNoticeObserver but with no loading-dialog calls at all. Success passes
 * getItem to onHandleSuccess. A non-success code toasts and posts RELOGIN only for the token
 * messages, then both onFail overloads run. onError and onComplete dispose the Disposable saved in
 * onSubscribe, and onError also lets ErrorHelp show its network toast.
 */
package com.zendanor.app.driver.http;

import android.content.Context;

import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.utils.UiUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 不弹出接口提示信息与不显示Loading
 * @param <T>
 */
public abstract class BaseNoNoticeObserverNoLoad<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;

    public BaseNoNoticeObserverNoLoad(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseResult<T> tBaseResult) {
        // Any code other than "S000000" is a failure; a null code throws from the string switch.
        switch (tBaseResult.getCode()) {
            case "S000000":
                onHandleSuccess(tBaseResult.getItem(),tBaseResult);
                break;

            default:
                if("未指定参数[token]的值".equals(tBaseResult.getMessage()) || "无效token".equals(tBaseResult.getMessage())|| "未指定参数[token]的值。".equals(tBaseResult.getMessage())){
                    RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                    UiUtils.makeText(mContext,"登录已过期,请重新登录");
                }
                onFail(tBaseResult.getCode(),tBaseResult.getMessage());
                onFail(tBaseResult.getCode(),tBaseResult.getMessage(),tBaseResult.getItem());
                break;
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Outside the token case, this is the only text the user sees, since the response branch
        // stays silent.
        ErrorHelp.DoException(mContext,e); //错误处理

        onHandleError(e);
        if(!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        // No dialog is involved, so completion only releases the subscription.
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
