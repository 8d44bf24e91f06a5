package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.data.CarPlantRecogniTIonBean;
import com.zendanor.app.driver.data.CarPlantRecogniTionManger;
import com.zendanor.app.driver.data.CaseStatusBean;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.CarPlantResultDialog;
import com.zendanor.app.driver.ui.dialog.CodeInputDialog;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.CountDownTimerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Arrival at the car of a platform order that needs an arrival check (OrderFragment, request 110).
 * No plate-reading engine is available: the camera preview fills the frame, a tap on it takes the
 * plate photo (only within the allowed distance, IsOver), the driver compares it with the order's
 * plate, and the photo is kept for the first slot of the photo step. The arrival is then confirmed
 * with the customer's SMS code; 「跳过」 goes to the code at once. Result 200 carries the arrived
 * order for OrderFragment, or IsBack=1 when the order is no longer this driver's.
 */
public class PlantRecognitionActivity extends UseBaseActivity implements SurfaceHolder.Callback, CallPhoneBottomDialog.ResultListener {
    @BindView(R.id.task_detail_head_portrait)
    ImageView mTaskDetailHeadPortrait;
    @BindView(R.id.task_detail_name)
    TextView mTaskDetailName;
    @BindView(R.id.task_detail_cust_from)
    TextView mTaskDetailCustFrom;
    @BindView(R.id.task_detail_cust_from_content)
    TextView mTaskDetailCustFromContent;
    @BindView(R.id.task_detail_car_color)
    TextView mTaskDetailCarColor;
    @BindView(R.id.task_detail_license_plate)
    TextView mTaskDetailLicensePlate;
    @BindView(R.id.plant_bad_text)
    TextView mPlantBadText;
    @BindView(R.id.open_lights)
    TextView mOpenLights;
    @BindView(R.id.jump_next)
    TextView mjJumpNext;
    @BindView(R.id.text_info)
    TextView mTextInfo;
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.camera_content)
    RelativeLayout mCameraContent;
    @BindView(R.id.info_content)
    RelativeLayout mInfoContent;
    @BindView(R.id.task_detail_tell_phone)
    ImageView mTellPhone;

    private String mOrderNo;
    private boolean mIsOver;
    private Order mOrder;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mLightOn;
    private boolean mTaking;
    private CodeInputDialog mCodeInputDialog;

    @Override
    protected int GetLayoutId() {
        return R.layout.plant_recognition_layout;
    }

    @Override
    protected void LayoutInitView() {
        UseLeft();
        SetTitle("车牌识别");
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mIsOver = intent.getBooleanExtra("IsOver", false);
        mOrder = new OrderManager().GetOrderByOrderNo(mOrderNo);
        if (mOrder != null) {
            mTaskDetailName.setText(mOrder.getCustomerName());
            mTaskDetailCustFromContent.setText(mOrder.getCustomerSource());
            mTaskDetailCarColor.setText((TextUtils.isEmpty(mOrder.getCustomerCarColor()) ? "" : mOrder.getCustomerCarColor() + "·")
                    + (TextUtils.isEmpty(mOrder.getCustomerCarType()) ? "" : mOrder.getCustomerCarType()));
            mTaskDetailLicensePlate.setText(mOrder.getCustomerPlateNo());
        }
        if (mIsOver) {
            mTextInfo.setText("请将车牌置于画面中,点击拍照");
        } else {
            mPlantBadText.setVisibility(View.VISIBLE);
            mPlantBadText.setText("距离救援地较远,请到达后拍摄车牌");
        }
        mSurfaceView.getHolder().addCallback(this);
        mCameraContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePlant();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
                if (mCamera != null) {
                    mCamera.setDisplayOrientation(90);
                }
            } catch (RuntimeException e) {
                mCamera = null;
                UiUtils.makeText(this, "请开启相机权限");
            }
        }
        StartPreview();
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mLightOn = false;
            mTaking = false;
            mOpenLights.setText("打开手电筒");
        }
        super.onPause();
    }

    private void StartPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            UiUtils.makeText(this, "相机预览失败");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        StartPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    private void TakePlant() {
        if (!mIsOver) {
            UiUtils.makeText(this, "距离救援地较远,请到达后拍摄车牌");
            return;
        }
        if (mCamera == null) {
            UiUtils.makeText(this, "请开启相机权限");
            return;
        }
        if (mTaking) {
            return;
        }
        mTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mTaking = false;
                StartPreview();
                String folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        ? Environment.getExternalStorageDirectory().getPath() + "/DCIM/zendanor/" : getCacheDir().getAbsolutePath();
                File file = new File(folder, mOrderNo + "_plant.jpg");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    UiUtils.makeText(PlantRecognitionActivity.this, "照片保存失败");
                    return;
                }
                // DetectFragment / SignInFragment put it into the first photo slot.
                CarPlantRecogniTionManger manger = new CarPlantRecogniTionManger();
                manger.DeteleALLImage(mOrderNo);
                manger.SaveImage(new CarPlantRecogniTIonBean(mOrderNo, file.getPath()));
                String plant = mOrder == null || TextUtils.isEmpty(mOrder.getCustomerPlateNo()) ? "" : mOrder.getCustomerPlateNo();
                CarPlantResultDialog dialog = new CarPlantResultDialog(PlantRecognitionActivity.this, "车牌核对",
                        "订单车牌:" + plant + ",请核对照片中的车牌,如有疑问请联系客服02100000000 ", "重新拍照", "下一步");
                dialog.SetClickListener(new CarPlantResultDialog.ClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void comfirm() {
                        SendCode();
                    }
                });
                dialog.show();
            }
        });
    }

    @OnClick(R.id.open_lights)
    public void open_light() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mLightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
            mLightOn = !mLightOn;
            mOpenLights.setText(mLightOn ? "关闭手电筒" : "打开手电筒");
        } catch (RuntimeException e) {
            UiUtils.makeText(this, "无法打开闪光灯");
        }
    }

    @OnClick(R.id.jump_next)
    public void jump_next() {
        SendCode();
    }

    @OnClick(R.id.task_detail_tell_phone)
    public void onViewClicked() {
        if (mOrder == null || TextUtils.isEmpty(mOrder.getCustomerPhone())) {
            return;
        }
        if (mOrder.getSecretPhoneFlg() == 1) {
            String driver_phone = (String) SPUtils.getParam(this, "driver_phone", "");
            CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(this, mOrder.getCustomerPhone(), driver_phone, mOrderNo);
            dialog.SetResultListener(this);
            dialog.show();
        } else {
            result("");
        }
    }

    @Override
    public void result(String secretNo) {
        String phone = mOrder.getCustomerPhone();
        UiUtils.call(this, TextUtils.isEmpty(secretNo) ? phone : secretNo);
        List<CallPhoneBean> beanList = new ArrayList<>();
        CallPhoneBean bean = new CallPhoneBean();
        bean.setPhoneNumber(phone);
        bean.setTime(TimeUtils.getCurrentTimeInString());
        bean.setOrderNo(mOrderNo);
        beanList.add(bean);
        Gson gson = app.GetContextGson();
        HashMap<String, String> map = new HashMap<>();
        map.put("jsonArray", gson.toJson(beanList));
        HttpInfo.UploadCallRecordsServlet(this, map, new BaseNoNoticeObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
            }
        });
    }

    /**
     * Sends the arrival code to the customer; the code dialog opens unless it already shows.
     */
    private void SendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.SendAutocodeArrivedServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                if (mCodeInputDialog == null || !mCodeInputDialog.isShowing()) {
                    ShowCodeDialog();
                }
            }

            @Override
            protected void onFail(String code, String message) {
                IsGone(code);
            }
        });
    }

    private void ShowCodeDialog() {
        mCodeInputDialog = new CodeInputDialog(this);
        mCodeInputDialog.setCompleteListener(new CodeInputDialog.CompleteListener() {
            @Override
            public void completeListener(String code) {
                if (TextUtils.isEmpty(code)) {
                    UiUtils.makeText(PlantRecognitionActivity.this, "请输入验证码");
                    return;
                }
                SaveArrived(code);
            }

            @Override
            public void SendCode(CountDownTimerUtils timer) {
                PlantRecognitionActivity.this.SendCode();
            }

            @Override
            public void SendPhoneCode(CountDownTimerUtils timer) {
                Map<String, String> map = new HashMap<>();
                map.put("template", "1");
                map.put("orderNo", mOrderNo);
                HttpInfo.AutoVoiceDialServlet(PlantRecognitionActivity.this, map, new BaseObserver<Void>(PlantRecognitionActivity.this) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                    }
                });
            }

            @Override
            public void Callphone(CountDownTimerUtils timer) {
                UiUtils.call(PlantRecognitionActivity.this, "02100000000");
            }
        });
        mCodeInputDialog.show();
    }

    private void SaveArrived(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        map.put("autoCode", code);
        map.put("userId", (String) SPUtils.getParam(this, "user_id", ""));
        PreferencesTools preferencesTools = new PreferencesTools(this);
        double latitude = preferencesTools.get("latitude", 0.0);
        double longitude = preferencesTools.get("longitude", 0.0);
        if (latitude != 0.0 && longitude != 0.0) {
            map.put("longitude", longitude + "");
            map.put("latitude", latitude + "");
        }
        HttpInfo.UpdateOrderStatusArrivedServlet(this, map, new BaseObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                if (mCodeInputDialog != null && mCodeInputDialog.isShowing()) {
                    mCodeInputDialog.dismiss();
                }
                if (order == null) {
                    return;
                }
                new OrderManager().SaveOrder(order);
                if ("1".equals(order.getServiceTypeId())) {
                    CaseStatusManger statusManger = new CaseStatusManger();
                    statusManger.DeteleOrder(mOrderNo);
                    CaseStatusBean statusBean = new CaseStatusBean();
                    statusBean.setOrderNo(mOrderNo);
                    statusBean.setCaseStatus(order.getCaseStatus());
                    statusManger.SaveOrder(statusBean);
                }
                Intent intent = new Intent();
                intent.putExtra("isOpen", order.getIsOpen());
                intent.putExtra("serviceTypeId", order.getServiceTypeId());
                intent.putExtra("phone", order.getCustomerPhone());
                intent.putExtra("PlateNo", order.getCustomerPlateNo());
                intent.putExtra("casestatus", order.getCaseStatus());
                setResult(200, intent);
                finish();
            }

            @Override
            protected void onFail(String code, String message) {
                IsGone(code);
            }
        });
    }

    /**
     * E005004: the order is no longer this driver's, so the task screen behind closes too.
     */
    private void IsGone(String code) {
        if ("E005004".equals(code)) {
            if (mCodeInputDialog != null && mCodeInputDialog.isShowing()) {
                mCodeInputDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.putExtra("IsBack", 1);
            setResult(200, intent);
            finish();
        }
    }
}
