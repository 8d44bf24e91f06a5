/*
 * Shows a payment QR code for one case. LayoutInitView reads the payment type, case number, amount
 * and case id from the launching intent and picks the Alipay or WeChat request from the type. That
 * request method sends the values as a JSON body through HttpInfo.WeprocServlet. On success, the
 * observer turns the returned qrCode text into a bitmap in mZxingImag. onResume restarts
 * UploadGpsByTimeService whenever it is found stopped. The back arrow closes the screen.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseWeiXinResultBean;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.base.WeiXinBaseObserver;
import com.zendanor.app.driver.bean.PayTypeBean;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.ZXingUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollectionTypeActivity extends UseBaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_toolbar)
    Toolbar mTvToolbar;
    @BindView(R.id.zxing_imag)
    ImageView mZxingImag;
    /**
     * Case number, amount and case id come from the launching intent and are copied unchanged into
     * the payment request body.
     */
    private String mCaseNo;
    private String mAmount;
    private String case_id;


    //判断服务是否开启
    @Override
    protected void onResume() {
        // The service is looked up by its fully qualified class name, so this string must follow
        // any rename of UploadGpsByTimeService. The service is started again each time the screen
        // returns to the front and finds it stopped.
        if (!isServiceRunning(CollectionTypeActivity.this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {

            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.collect_type_activity_layout;
    }

    /**
     * Both layout hooks return the same layout resource, so whichever way this flag steers the
     * base class, the same screen is inflated.
     */
    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    @Override
    protected int UseSelfLayout() {
        return R.layout.collect_type_activity_layout;
    }

    @Override
    protected void LayoutInitView() {

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so dark status-bar icons are
        // requested only there. Older versions just get the colour.
        if (Build.VERSION.SDK_INT >= 23) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.low_origin_color), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.low_origin_color), 0);
        }
        Intent intent = getIntent();
        // The type defaults to 0 when the extra is absent. Only 1 and 2 start a request; any other
        // value leaves the title unchanged and the QR image empty.
        int type = intent.getIntExtra("type", 0);
        mCaseNo = intent.getStringExtra("caseNo");
        mAmount = intent.getStringExtra("amount");
        case_id = intent.getStringExtra("case_id");

        if (type == 1) {
            mTitle.setText("支付宝收款");
            GetAliPay();
        } else if (type == 2) {
            mTitle.setText("微信收款");
            GetWeiXinPay();
        }

    }

    /**
     * Fills a PayTypeBean, serializes it with Gson into a UTF-8 JSON body and posts it. The QR
     * image is set only from the success callback, after the request completes.
     */
    private void GetWeiXinPay() {
        PayTypeBean weChatBean = new PayTypeBean();
        List<String> list = weChatBean.getChannelCode();
        list.add("OR_WECHAT");
        weChatBean.getResponseBody().setCaseId(case_id);
        weChatBean.getResponseBody().setClaimsCode(mCaseNo);
        weChatBean.getResponseBody().setAmount(mAmount);
        // The channel string is the only request field that differs from GetAliPay.
        weChatBean.getResponseBody().setChannel("wx_pub_qr");


        Gson gson = new Gson();
        String jrb = gson.toJson(weChatBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jrb);

        HttpInfo.WeprocServlet(this, requestBody, new WeiXinBaseObserver(this) {
            @Override
            protected void onHandleSuccess(BaseWeiXinResultBean tBaseWeiXinResultBean) {
                // Encodes the returned qrCode text as a 480 by 480 pixel bitmap.
                Bitmap qRCode = ZXingUtils.createQRCodeBitmap(tBaseWeiXinResultBean.getResponseBody().getQrCode(), 480, 480);
                mZxingImag.setImageBitmap(qRCode);
            }
        });

    }

    /**
     * Builds the same request as GetWeiXinPay, including the same channel-code list entry. Only
     * the channel string differs, and the caller sets a different title.
     */
    private void GetAliPay() {
        PayTypeBean weChatBean = new PayTypeBean();
        List<String> list = weChatBean.getChannelCode();
        list.add("OR_WECHAT");
        weChatBean.getResponseBody().setCaseId(case_id);
        weChatBean.getResponseBody().setClaimsCode(mCaseNo);
        weChatBean.getResponseBody().setAmount(mAmount);
        weChatBean.getResponseBody().setChannel("alipay_qr");


        Gson gson = new Gson();
        String jrb = gson.toJson(weChatBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jrb);

        HttpInfo.WeprocServlet(this, requestBody, new WeiXinBaseObserver(this) {
            @Override
            protected void onHandleSuccess(BaseWeiXinResultBean tBaseWeiXinResultBean) {
                Bitmap qRCode = ZXingUtils.createQRCodeBitmap(tBaseWeiXinResultBean.getResponseBody().getQrCode(), 480, 480);
                mZxingImag.setImageBitmap(qRCode);
            }
        });

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
