/*
 * Feedback screen: it styles the status bar, sends the trimmed text from the feedback input to
 * HttpInfo.SaveFeedbackServlet, and on success shows a toast and closes itself. A second button
 * dials a fixed phone number. Each time the screen resumes, it starts UploadGpsByTimeService if
 * isServiceRunning reports that service is not running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */

public class FeedBackActivity extends UseBaseActivity {


	@BindView(R.id.feed_back_input)
	EditText mFeedBackInput;
	@BindView(R.id.feed_back_next)
	TextView mFeedBackNext;
	@BindView(R.id.pay_phone)
	TextView mPayPhone;

	/**
	 * Runs before the layout is inflated, making the status bar transparent with dark icons.
	 */
	@Override
	protected void BeforeSetContentView() {
		transparencyBar(this);
		StatusBarLightMode(this);
	}

	@Override
	protected int GetLayoutId() {
		return R.layout.feed_back_layout;
	}

	@Override
	protected void LayoutInitView() {
		// The light-status-bar flag only exists from API 23, so newer devices get a white bar with
		// dark icons, and older ones get origin_color so light text stays readable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
		} else {
			StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
		}
		UseLeft();
		SetTitle("意见反馈");
	}

	@OnClick(R.id.pay_phone)
	public void ClickPay() {
		UiUtils.call(FeedBackActivity.this, "02100000000");
	}

	@OnClick(R.id.feed_back_next)
	public void onViewClicked() {
		// Trimming means input made only of spaces counts as empty, and no request is sent for it.
		String input = mFeedBackInput.getText().toString().trim();
		if (TextUtils.isEmpty(input)) {
			UiUtils.makeText(FeedBackActivity.this, "请填写您得意见与建议");
		} else {
			Map<String, String> map = new HashMap<>();
			map.put("content", input);
			// Only the success path is handled here; the activity stays open unless the server
			// reports success.
			HttpInfo.SaveFeedbackServlet(FeedBackActivity.this, map, new BaseObserver<Void>(FeedBackActivity.this) {
				@Override
				protected void onHandleSuccess(Void aVoid, BaseResult data) {
					UiUtils.makeText(FeedBackActivity.this, "反馈成功");
					finish();
				}
			});
		}
	}

	/**
	 * Checks the service by its full class name string, so that string has to match
	 * UploadGpsByTimeService's real package and name.
	 */
	@Override
	protected void onResume() {

		//检测服务是否开启
		if(!isServiceRunning(FeedBackActivity.this,"com.zendanor.app.driver.service.UploadGpsByTimeService")){
			Intent command_service = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
			startService(command_service);
		}

		// The base onResume runs after the service check, not before it.
		super.onResume();
	}

}
