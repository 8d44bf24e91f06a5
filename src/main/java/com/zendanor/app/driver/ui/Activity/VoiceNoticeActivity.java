/*
 * Shows a consent screen for automatic voice recording. It has a checkbox whose label links to an
 * agreement page, plus agree and refuse buttons. The link opens VoiceNoticeWebviewActivity with
 * request code 100, and a result of 101 ticks the checkbox. Agreeing requires the box to be
 * ticked, stores IsOpenVoice as false and closes the screen. Refusing, the toolbar back icon and
 * the system back key all show the same confirmation dialog. Confirming it stops GPS uploading,
 * finishes every tracked activity and kills the process.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

public class VoiceNoticeActivity extends UseBaseActivity implements IosDialog.ClickListener {
    @BindView(R.id.checkbox)
    AppCompatCheckBox mCheckbox;
    @BindView(R.id.refush)
    TextView mRefush;
    @BindView(R.id.agreen)
    TextView mAgreen;
    @BindView(R.id.checkbox_content)
    TextView mCheckboxContent;

    /**
     * Holds at most one refusal dialog. Each refusal path dismisses and drops a showing dialog
     * before building a new one, so dialogs never stack.
     */
    private IosDialog mDialog;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.activity_voice_notice;
    }

    @Override
    protected void LayoutInitView() {
        // From API 23 the status bar can show dark icons, so the layout draws under a white bar.
        // Older versions cannot, so they use the origin color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(VoiceNoticeActivity.this, VoiceNoticeWebviewActivity.class);
                intent.putExtra("url", "https://uat.driverapp.example/document/recordProtocol.html");
                // Request code 100 is matched in onActivityResult, where result code 101 from the
                // agreement page ticks the checkbox.
                startActivityForResult(intent, 100);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(VoiceNoticeActivity.this, R.color.gay_text));
                ds.setUnderlineText(true);

            }
        };

        String s = "已阅读并同意《录音信息收集及隐私保护协议》";
        SpannableString builder = new SpannableString(s);
        // The span starts at index 6, after the six-character lead-in, and runs to the end of the
        // string. Only the bracketed agreement title is clickable.
        builder.setSpan(clickableSpan, 6, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCheckboxContent.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would be drawn but never receive taps. The
        // transparent highlight keeps a colored box from flashing over the link when it is
        // pressed.
        mCheckboxContent.setMovementMethod(LinkMovementMethod.getInstance());
        mCheckboxContent.setHighlightColor(Color.TRANSPARENT);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the agreement page, leaves the checkbox as it
        // was.
        if (requestCode == 100 && resultCode == 101) {
            mCheckbox.setChecked(true);
        }
    }

    @OnClick({R.id.refush, R.id.agreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refush:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                mDialog = new IosDialog(this, "提示", "拒绝自动录音功能，将无法使用APP接单操作。", "取消", "确认拒绝", false, false);
                mDialog.SetClickListener(this);
                mDialog.show();
                break;
            case R.id.agreen:
                // The preference is written only when the box is ticked. Otherwise a toast asks
                // the user to tick it and the screen stays open.
                if (!mCheckbox.isChecked()) {
                    UiUtils.makeText(this, "请勾选我已阅读并同意");
                } else {
                    SPUtils.setParam(this, "IsOpenVoice", false);
                    finish();

                }
                break;
        }
    }

    @Override
    protected void DoLeftIconClick() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new IosDialog(this, "提示", "拒绝自动录音功能，将无法使用APP接单操作。", "取消", "确认拒绝", false, false);
        mDialog.SetClickListener(this);
        mDialog.show();
    }

    /**
     * The back key never closes this screen directly; it only offers the refusal dialog. The user
     * must either agree or confirm refusal to leave.
     */
    @Override
    public void onBackPressed() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new IosDialog(this, "提示", "拒绝自动录音功能，将无法使用APP接单操作。", "取消", "确认拒绝", false, false);
        mDialog.SetClickListener(this);
        mDialog.show();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void comfirm() {

        // Refusal first posts a GpsRxBusBean with code 3 on the RxBus and stops
        // UploadGpsByTimeService, so location uploading ends before the app exits.
        RxBus.getInstance().post(new GpsRxBusBean(3));
        Intent intent = new Intent(this, UploadGpsByTimeService.class);
        stopService(intent);

        //结束所有Activity,退出应用
        for (AppCompatActivity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

        // Local data is cleared via DeteleData and the analytics profile is signed off before the
        // process is killed and the VM exits.
        DeteleData();
        MobclickAgent.onProfileSignOff();
        MobclickAgent.onKillProcess(this);
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }
}
