/*
 * Handles the server response to one image upload and closes the loading dialog on every outcome.
 * Each callback carries the upload's name, path, position and order number, so a subclass can tell
 * which image a result belongs to. Each subscription stays in the shared static map under its name
 * until the stream errors or completes. A success code passes the item to onHandleSuccess. Any
 * other code shows the server message, or a re-login prompt for token errors, and then calls both
 * onFail overloads.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 图片上传的时候捕捉了错误信息 不管是错误还是成功，关闭了loading
 */
public abstract class ImageUploadObserver<T> implements Observer<BaseResult<T>> {

    private Context mContext;
    private Disposable mDisposable;
    private String name, path;
    private int position;
    /**
     * Shared by all instances and keyed by upload name, so a second upload with the same name
     * replaces the earlier entry; onError and onComplete remove the entry.
     */
    public static Map<String, Disposable> map = new HashMap();
    private String orderNo;

    public ImageUploadObserver(Context context, String name, String path, int position, String orderNo) {
        mContext = context;
        this.name = name;
        this.path = path;
        this.orderNo = orderNo;
        this.position = position;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
        // Stored under the name so the running subscription for an upload can be looked up while
        // it is in progress.
        map.put(name, d);
    }

    @Override
    public void onNext(@NonNull BaseResult<T> tBaseResult) {
        switch (tBaseResult.getCode()) {
            case "S000000":

                WeiboDialogUtils.closeDialog();
                onHandleSuccess(tBaseResult.getItem(), tBaseResult, name, path, position, orderNo);
                break;
            default:
                WeiboDialogUtils.closeDialog();
                // Token errors are matched by exact message text, including a variant that ends in
                // a full stop; they post a re-login event on RxBus instead of showing the server
                // message.
                if ("未指定参数[token]的值".equals(tBaseResult.getMessage()) ||
                        "无效token".equals(tBaseResult.getMessage()) ||
                        "未指定参数[token]的值。".equals(tBaseResult.getMessage())) {
                    RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                    UiUtils.makeText(mContext, "登录已过期,请重新登录");
                } else {
                    UiUtils.makeText(mContext, tBaseResult.getMessage());
                }


                // Both overloads run in turn, so a subclass overrides whichever it needs; the
                // second also receives the returned item.
                onFail(tBaseResult.getCode(), tBaseResult.getMessage(), name, path, position, orderNo);
                onFail(tBaseResult.getCode(), tBaseResult.getMessage(), tBaseResult.getItem(), name, path, position, orderNo);
                break;
        }
    }

    protected abstract void onHandleSuccess(T t, BaseResult tBaseResult, String name, String path, int position, String orderNo);

    protected void onFail(String code, String message, String name, String path, int position, String orderNo) {
    }

    protected void onFail(String code, String message, T item, String name, String path, int position, String orderNo) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorHelp.DoException(mContext, e);
        WeiboDialogUtils.closeDialog();
        onHandleError(e, name, path, position, orderNo);
        // mDisposable was set in onSubscribe, which RxJava calls before onError or onComplete.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        map.remove(name);
    }

    protected void onHandleError(Throwable e, String name, String path, int position, String orderNo) {
    }

    @Override
    public void onComplete() {
        WeiboDialogUtils.closeDialog();
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        map.remove(name);
    }
}
