/*
 * Activates a driver account. It shows the company and driver details from the stored login
 * record, lets the driver pick one photo, and submits the photo path with the name and password
 * received from the launching screen. The picker result arrives in onActivityResult, which sets
 * mPath, so the photo must be chosen before activation to be sent with it. On success the stored
 * login record is replaced. The driver then goes either to the password change screen or, after
 * the credentials are saved, to the home screen.
 */
package com.zendanor.app.driver.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.LoginBeanDao;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;

import java.util.List;

public class ActivateActivity extends UseBaseActivity {


    @BindView(R.id.service_phone)
    TextView mServicePhone;
    @BindView(R.id.service_name)
    TextView mServiceName;
    @BindView(R.id.driver_name)
    TextView mDriverName;
    @BindView(R.id.driver_phone)
    TextView mDriverPhone;
    @BindView(R.id.driver_photo)
    ImageView mDriverPhoto;
    @BindView(R.id.choose_photo)
    TextView mChoosePhoto;
    @BindView(R.id.activate_next)
    TextView mActivateNext;
    /**
     * Reused for whichever screen activation leads to.
     */
    private Intent mIntent;
    //修改密码的名字和密码
    private String mName;
    /**
     * Both come from the launching intent's name and pwd extras in LayoutInitView; they stay null
     * if those extras are missing.
     */
    private String mPwd;

    /**
     * Local path of the chosen photo; null until onActivityResult accepts an image, and replaced
     * by each later pick.
     */
    private String mPath;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }


    @OnClick({R.id.choose_photo, R.id.activate_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_photo:
                // Multi-image mode capped at one item gives a single pick, with a camera entry and
                // GIFs allowed; request code 106 is the value onActivityResult checks for.
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                        .needCamera(R.drawable.ic_boxing_camera_white).withMaxCount(1).needGif();
                Boxing.of(singleImgConfig)
                        .withIntent(this, BoxingActivity.class).start(ActivateActivity.this, 106);

                break;
            case R.id.activate_next:
                ActivateUser();
                break;
        }
    }


    private void ActivateUser() {
        // Sends the current mPath, mName and mPwd; onHandleSuccess receives the account the server
        // returns.
        HttpInfo.ActivateAccountServlet(ActivateActivity.this, mPath, mName, mPwd, new BaseObserver<LoginBean>(ActivateActivity.this) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean, BaseResult data) {
                LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();

                // Clearing first keeps exactly one login record, which LayoutInitView reads back
                // as list.get(0).
                loginBeanDao.deleteAll();
                loginBeanDao.insertOrReplaceInTx(loginBean);
                //统计添加用户标识
                MobclickAgent.onProfileSignIn(loginBean.getDriverName());

                // Saved before the password branch, so user_id is stored on both paths.
                SPUtils.setParam(ActivateActivity.this, "user_id", loginBean.getId());

                // Only the exact string "1" forces a password change; null or any other value
                // falls through to the home path.
                if (loginBean.getNeedModifyPassword() != null && loginBean.getNeedModifyPassword().equals("1")) {

                    mIntent = new Intent(ActivateActivity.this, ChangPwdActivity.class);
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("name", mName);
                    mIntent.putExtra("pwd", mPwd);
                    startActivity(mIntent);

                    // Returns without saving Name, Pwd or work_status and without finishing this
                    // screen.
                    return;
                }
                //保存到本地
                SPUtils.setParam(ActivateActivity.this, "Name", mName);
                SPUtils.setParam(ActivateActivity.this, "Pwd", mPwd);
                SPUtils.setParam(ActivateActivity.this,"work_status",true);

                //关闭登录界面
                RemoveActivity(loginActivity.class);

                // Finishing after starting home means back from home does not return to
                // activation.
                mIntent = new Intent(ActivateActivity.this, HomeActivity.class);
                startActivity(mIntent);
                finish();


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled picks.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            // An empty or missing result leaves mPath and the preview unchanged.
            if (medias == null || medias.size() <= 0) {
                return;
            }
            BaseMedia baseMedia = medias.get(0);

            // Only image media are accepted; any other media type is dropped and the previous path
            // is kept.
            if (baseMedia instanceof ImageMedia) {
                //拿到图片
                mPath = baseMedia.getPath();
                // The preview loads the same local path, circle-cropped into the photo view.
                GlideApp.with(ActivateActivity.this)
                        .load(baseMedia.getPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mDriverPhoto);
            }
        }
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.activate_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the layout extends under a light status bar tinted with the write
            // color; older versions use origin_color because the light status bar flag does not
            // exist there.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        //首先从数据库中加载
        DaoSession daoSession = app.getDaoSession();
        LoginBeanDao loginBeanDao = daoSession.getLoginBeanDao();
        //查询所有
        List<LoginBean> list = loginBeanDao.queryBuilder().list();
        if (list.size() > 0) {
            LoginBean bean = list.get(0);
            if (bean != null) {
                mServiceName.setText("公司名称:" + bean.getServiceCompanyName());
                mServicePhone.setText("电话号码:" + bean.getCompanyDispatCchPhone());
                mDriverName.setText("司机姓名:" + bean.getDriverName());
                mDriverPhone.setText("手机号码:" + bean.getDriverPhone());
            }
        }

        Intent intent = getIntent();
        // These values are what activation sends and what the success path saves.
        mName = intent.getStringExtra("name");
        mPwd = intent.getStringExtra("pwd");


    }
}
