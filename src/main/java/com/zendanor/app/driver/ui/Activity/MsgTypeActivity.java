/*
 * Shows one scrolling list whose content depends on the "type" extra: 0 loads activity banners,
 * and any other value, or a missing one, loads messages. The layout init picks the adapter and
 * starts the matching request. Banner items can be tapped to open their URL in WebActivity. Once
 * the message list arrives, its ids are joined and sent back in a second request. On every resume
 * the GPS upload service is started if it is not already running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.MsgDetailBean;
import com.zendanor.app.driver.bean.MsgInfoBean;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.MsgDetailActivityAdapter;
import com.zendanor.app.driver.ui.adapter.MsgDetailMsgAdapter;
import com.zendanor.app.driver.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//消息详情(通用)
public class MsgTypeActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.left_icon)
    ImageView mLeftIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.msg_detail_recy)
    RecyclerView mMsgDetailRecy;
    /**
     * Only one of these two adapters is created for a given screen; the other stays null, which is
     * why the callbacks check for null.
     */
    private MsgDetailActivityAdapter mDetailAdapter;
    private MsgDetailMsgAdapter mMsgDetailAdapter;
    /**
     * Built once and reused across banner taps; each tap overwrites the "title" and "url" extras
     * before starting the activity.
     */
    private Intent mIntent;
    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    @Override
    protected int UseSelfLayout() {
        return R.layout.msg_detail_activity_layout;
    }

    @Override
    protected int GetLayoutId() {
        return 0;
    }

    @Override
    protected void LayoutInitView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_color),0);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        //从列表获取的不同类型。0代表活动(banner)的。
        int type = getIntent().getIntExtra("type", -1);
        // Fixed size lets the RecyclerView skip measuring itself again when the adapter data
        // changes.
        mMsgDetailRecy.setHasFixedSize(true);
        mMsgDetailRecy.setLayoutManager(new LinearLayoutManager(this));
        // The default of -1 falls into the else branch, so opening the screen with no type extra
        // shows the message center.
        if (type == 0) {
            mTvTitle.setText("活动中心");
            // Starts with null data and is filled by setNewData when the request succeeds.
            mDetailAdapter = new MsgDetailActivityAdapter(null);
            // Only the banner adapter gets an item listener, so onItemClick only ever sees
            // MsgDetailBean items.
            mDetailAdapter.setOnItemClickListener(this);
            mMsgDetailRecy.setAdapter(mDetailAdapter);
            GetBannerData();
        } else {
            mTvTitle.setText("消息中心");
            mMsgDetailAdapter = new MsgDetailMsgAdapter(null);
            mMsgDetailRecy.setAdapter(mMsgDetailAdapter);
            GetMessAgeList();
        }
    }

    private void GetBannerData() {
        HttpInfo.FindBannersServlet(this, null, new BaseListObserver<MsgDetailBean>(this) {
            @Override
            protected void onHandleSuccess(List<MsgDetailBean> beans, BaseListResult data) {
                if (mDetailAdapter != null) {
                    mDetailAdapter.setNewData(beans);
                }
            }
        });
    }

    private void GetMessAgeList() {
        HttpInfo.FindMessagesServlet(this, null, new BaseListObserver<MsgInfoBean>(this) {
            @Override
            protected void onHandleSuccess(List<MsgInfoBean> beans, BaseListResult data) {
                if (mMsgDetailAdapter != null) {
                    mMsgDetailAdapter.setNewData(beans);
                }
                // Joins the ids with commas and puts no comma after the last one. For example, ids
                // 3, 7 and 9 give "3,7,9", and an empty list gives an empty string.
                StringBuilder builder = new StringBuilder();
                int i = 0;
                for (MsgInfoBean item : beans) {
                    builder.append(item.getId());
                    i++;
                    if (i != beans.size()) {
                        builder.append(",");
                    }
                }
                // Runs even when the list is empty, so an empty messageIds value can be sent.
                SaveMessagesRead(builder.toString());
            }
        });
    }

    private void SaveMessagesRead(String messageIds) {
        Map<String, String> map = new HashMap<>();
        map.put("messageIds", messageIds);
        // The success result is not used; this request only reports the ids back.
        HttpInfo.SaveMessageReadServlet(this, map, new BaseListObserver<String>(this) {
            @Override
            protected void onHandleSuccess(List<String> beans, BaseListResult data) {

            }
        });
    }

    @OnClick(R.id.left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        // The check runs before super.onResume on every resume, so the service is restarted each
        // time the screen returns while it is stopped.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, and item would then be
        // dereferenced on the next line.
        MsgDetailBean item = (MsgDetailBean) adapter.getItem(position);
        // Banners with an empty or null URL are ignored when tapped.
        if(!TextUtils.isEmpty(item.getUrl())) {
            if (mIntent == null)
                mIntent = new Intent(this, WebActivity.class);
            mIntent.putExtra("title", item.getBannerName());
            mIntent.putExtra("url", item.getUrl());
            startActivity(mIntent);
        }
    }
}
