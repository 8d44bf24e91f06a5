/*
 * Shows the driver's withdrawal records as a paged list. The first page of 15 is fetched when the
 * layout initialises. Each load-more request from the adapter asks for the next page until the
 * page count reported by the server is passed. The page field tracks the last page asked for, and
 * total holds the page count from the latest response. The first page replaces the adapter's data,
 * and later pages are appended to it.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.MoneyListBean;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.MoneyListAdapter;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.FixLinearSnapHelper;

import java.util.HashMap;
import java.util.List;

public class TransactionsListActivity extends UseBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.transe_list_recy)
    RecyclerView mTranseListRecy;
    /**
     * total is zero until the first response arrives, so a load-more before then sees page > total
     * and ends the list.
     */
    private int total;
    private int page = 1;
    private MoneyListAdapter mAdapter;

    @Override
    protected void onResume() {
        boolean isbackService = isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService");
        if (!isbackService) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.transaction_list_view_layout;
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("提现记录");
        mTranseListRecy.setHasFixedSize(true);
        mTranseListRecy.setLayoutManager(new LinearLayoutManager(this));
        FixLinearSnapHelper snapHelper = new FixLinearSnapHelper();
        snapHelper.attachToRecyclerView(mTranseListRecy);
        // The adapter starts with no data; the first successful response fills it through
        // setNewData.
        mAdapter = new MoneyListAdapter(null);
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mTranseListRecy);
        mTranseListRecy.setAdapter(mAdapter);
        // Loads page 1 to fill the list initially.
        GetData(page, true);
    }

    /**
     * The page parameter shadows the field, so the callback below compares the page that was
     * requested, not a later value of the field.
     */
    private void GetData(int page, boolean showDialog) {
        HashMap<String, String> chagMap = new HashMap<>();
        chagMap.put("currentPage", "" + page);
        chagMap.put("pageSize", "15");
        HttpInfo.GetDriverWithdrawLogServlet(this, chagMap, new BaseListObserver<MoneyListBean>(this) {

            @Override
            protected void onHandleSuccess(List<MoneyListBean> listDatas, BaseListResult data) {
                // total is refreshed on every response, so a change in the server's page count
                // affects the next load-more check.
                total = data.getTotalPage();
                if (listDatas == null || listDatas.size() <= 0) {
                    UiUtils.makeText(TransactionsListActivity.this, "暂无记录");
                    // An empty first page only shows the message, while an empty later page also
                    // closes load-more.
                    if (page > 1) {
                        mAdapter.loadMoreEnd(true);
                    }
                } else if (page == 1) {
                    mAdapter.setNewData(listDatas);
                } else {
                    mAdapter.addData(listDatas);
                    // loadMoreComplete re-enables the adapter's load-more trigger for the
                    // following page.
                    mAdapter.loadMoreComplete();
                }

            }
        });
    }

    /**
     * The page advances before the check, so past the last page the list ends without a request.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        // For example, with total 3 and page 3, the next call makes page 4, which exceeds 3, so
        // loadMoreEnd runs.
        if (page > total) {
            mAdapter.loadMoreEnd(true);
        } else {
            GetData(page, false);
        }
    }
}
