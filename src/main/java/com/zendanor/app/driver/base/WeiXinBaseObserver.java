/*
 * Handles BaseWeiXinResultBean responses from an RxJava stream. Three response-body error codes
 * count as success and go to the subclass's onHandleSuccess. Any other code closes the loading
 * dialog, shows the server's message and calls the optional onFail hook. Stream errors are passed
 * to ErrorHelp and also close the dialog, as does normal completion.
 */
package com.zendanor.app.driver.base;

import android.content.Context;

import com.zendanor.app.driver.http.ErrorHelp;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class WeiXinBaseObserver implements Observer<BaseWeiXinResultBean> {


    private Context mContext;
    private Disposable mDisposable;


    public WeiXinBaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ErrorHelp.DoException(mContext, e);
        WeiboDialogUtils.closeDialog();
    }

    @Override
    public void onComplete() {
        WeiboDialogUtils.closeDialog();
    }

    @Override
    public void onNext(@NonNull BaseWeiXinResultBean tBaseWeiXinResultBean) {

        switch (tBaseWeiXinResultBean.getResponseBody().getErrCode()) {
            case "B06021000":
                // The success paths leave the dialog open here; it is closed in onComplete or
                // onError.
                onHandleSuccess(tBaseWeiXinResultBean);
                break;
            case "B13001000":
                onHandleSuccess(tBaseWeiXinResultBean);
                break;
            case "B11001000":
                onHandleSuccess(tBaseWeiXinResultBean);
                break;
            default:
                WeiboDialogUtils.closeDialog();
                UiUtils.makeText(mContext,tBaseWeiXinResultBean.getResponseBody().getErrMsg());
                onFail(tBaseWeiXinResultBean);
                break;
        }
    }


    protected abstract void onHandleSuccess(BaseWeiXinResultBean tBaseWeiXinResultBean);

    /**
     * Empty by default. Before it is called, the dialog is closed and the message is shown.
     */
    protected void onFail(BaseWeiXinResultBean tBaseWeiXinResultBean) {
    }


}
