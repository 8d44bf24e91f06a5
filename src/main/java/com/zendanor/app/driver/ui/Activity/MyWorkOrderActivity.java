/*
 * Shows the driver's work orders in a paged list with pull-to-refresh and load-more.
 * LayoutInitView sets up the status bar, title, swipe layout and adapter, then fetches page 1.
 * onRefresh resets paging and fetches again, and onLoadMoreRequested advances the page and appends
 * results until totalpage is passed. The fields page and totalpage are shared between these
 * callbacks and the network observers, which step page back when a load-more request fails. A
 * separate fetch in FindOrders merges incremental orders, tags each with its distance from the
 * device and stores them through OrderManager.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.TimeManager;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.MyWorkOrderAdapter;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkOrderActivity extends UseBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.my_work_order_recy)
    RecyclerView mMyWorkOrderRecy;
    @BindView(R.id.swipe_Layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Built with null data in LayoutInitView and filled later by setNewData or addData from the
     * network callbacks.
     */
    private MyWorkOrderAdapter mWorkOrderAdapter;
    private List<Order> mOrders;
    private OrderManager mOrderManager;
    /**
     * Page number of the next request. It starts at 1, is reset to 1 by onRefresh, and is raised
     * by onLoadMoreRequested.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It is 0 until the first response arrives and
     * after a refresh.
     */
    private int totalpage = 0;
    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    /**
     * Cached device location for one FindOrders response. It is cleared at the start of each
     * non-empty response.
     */
    private BDLocation mLatestLocation;
    private void FindOrders(){
        Map<String,String> map=new HashMap<>();
        // A stored update time makes the request incremental. Without one, no latestUpdateTime
        // parameter is sent.
        String time=TimeManager.GetTime("InTask");
        if (!TextUtils.isEmpty(time)){
            map.put("latestUpdateTime",time);
        }
        HttpInfo.FindOrdersServlet(this, map, new BaseListObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(List<Order> t, BaseListResult data) {
                WeiboDialogUtils.closeDialog();
                // Stores the server's update time so the next FindOrders call sends it as
                // latestUpdateTime.
                TimeManager.SaveTime("InTask",data.getUpdateTime());
                if (t!=null&&t.size()>0){
                    mLatestLocation = null;
                    for (Order beans:t) {
                        double end_lat=beans.getLatitude();
                        double end_long=beans.getLongitude();
                        // Orders at 0,0 are treated as having no position.
                        if (end_lat!=0&&end_long!=0){
                            LatLng latLng=new LatLng(end_lat,end_long);
                            // The device location is looked up once and reused for every order in
                            // this response.
                            if (mLatestLocation==null){
                                mLatestLocation= BaiduGpsUtils.getLatestLocation(MyWorkOrderActivity.this);
                            }
                            if (mLatestLocation!=null){
                                LatLng p1 = new LatLng( mLatestLocation.getLatitude(),  mLatestLocation.getLongitude());
                                double distance =DistanceUtil.getDistance(p1,latLng);
                                beans.setDistance(distance);
                            }else {
                                // With no device location available, the distance is recorded as
                                // 0.
                                beans.setDistance(0);
                            }
                        }else {
                            // This exits the whole success handler, so later orders in the batch
                            // get no distance and nothing from this response is saved or shown.
                            return;
                        }
                    }
                    mOrderManager.SaveOrders(t);
                    mOrders=mOrderManager.GetOrder(1);
                    mWorkOrderAdapter.setNewData(mOrders);
                }else {
                    mOrders=mOrderManager.GetOrder(1);
                    mWorkOrderAdapter.setNewData(mOrders);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The GPS upload service is started here, before super.onResume, whenever it is not
        // already running.
        boolean isInvoke = isServiceRunning(this,"com.zendanor.app.driver.service.UploadGpsByTimeService");
        if (!isInvoke) {
            Intent commandService = new Intent(getApplicationContext(),
                    UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.my_work_order_layout;
    }

    @Override
    protected void LayoutInitView() {
        mOrderManager=new OrderManager();
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("我的工单");
        mSwipeLayout.setOnRefreshListener(this);
        mMyWorkOrderRecy.setLayoutManager(new LinearLayoutManager(this));
        mMyWorkOrderRecy.setHasFixedSize(true);

        mWorkOrderAdapter = new MyWorkOrderAdapter(null);
        mWorkOrderAdapter.setOnItemClickListener(this);
        mWorkOrderAdapter.setOnLoadMoreListener(this, mMyWorkOrderRecy);
        // This keeps load-more from firing when the first page does not fill the screen.
        mWorkOrderAdapter.disableLoadMoreIfNotFullPage();
        mWorkOrderAdapter.openLoadAnimation(2);
        // The empty layout is attached to the RecyclerView's parent and shown when the data is
        // null or empty.
        mWorkOrderAdapter.setEmptyView(R.layout.empty_task_layout, (ViewGroup) mMyWorkOrderRecy.getParent());
        mMyWorkOrderRecy.setAdapter(mWorkOrderAdapter);
        FindWorkOrders(true);
    }

    /**
     * When flag is true, the results replace the list (a first load or refresh). When it is false,
     * they are appended as a load-more page.
     */
    private void FindWorkOrders(boolean flag) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + page);
        map.put("totalPage", "" + totalpage);
        HttpInfo.FindWorkOrdersServlet(this, map, page, new BaseListObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(List<Order> beanData, BaseListResult data) {
                WeiboDialogUtils.closeDialog();
                // totalpage is updated even when the page comes back empty, so onLoadMoreRequested
                // can stop once page passes it.
                totalpage = data.getTotalPage();
                if (beanData != null && beanData.size() > 0) {
                    if (flag) {
                        mSwipeLayout.setRefreshing(false);
                        mWorkOrderAdapter.setNewData(beanData);
                    } else {
                        mWorkOrderAdapter.addData(beanData);
                        mWorkOrderAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty first page clears the list so the empty view shows. An empty later
                    // page leaves the existing items in place.
                    if (page == 1) {
                        mSwipeLayout.setRefreshing(false);
                        mWorkOrderAdapter.setNewData(null);
                    }
                    mWorkOrderAdapter.loadMoreFail();
                    UiUtils.makeText(MyWorkOrderActivity.this, "暂无数据");
                }

            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                // This undoes the increment from onLoadMoreRequested, so the next load-more asks
                // for the same page again. For example, if page 2 fails, page returns to 1 and the
                // next request is again for page 2.
                if (!flag && page > 1) {
                    page = page - 1;
                }
                mSwipeLayout.setRefreshing(false);
                mWorkOrderAdapter.loadMoreFail();
            }

            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                if (!flag && page > 1) {
                    page = page - 1;
                }
                mSwipeLayout.setRefreshing(false);
                mWorkOrderAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mWorkOrderAdapter = (MyWorkOrderAdapter) adapter;
        Order item = mWorkOrderAdapter.getItem(position);
        // Service type "3" opens the survey detail screen, and every other type opens the general
        // order screen with the channel id added.
        if ("3".equals(item.getServiceTypeId())) {
            Intent intent = new Intent(this, SurveyOrderLookBackActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());
            intent.putExtra("caseNo", item.getCaseNo());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LookBackOrderInfoActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());
            intent.putExtra("caseNo", item.getCaseNo());
            intent.putExtra("channel", item.getChannelId());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The work runs after a 500 ms delay. The swipe layout is disabled while the next page is
        // decided, so a refresh cannot start in that window.
        mMyWorkOrderRecy.postDelayed(new Runnable() {
            @Override
            public void run() {

                mSwipeLayout.setEnabled(false);
                page = page + 1;
                // For example, with totalpage 3, page goes 2 then 3, and the next request makes
                // page 4, which ends load-more. If this runs before the first response arrives,
                // totalpage is still 0, so page 2 already counts as past the end.
                if (page > totalpage) {
                    mWorkOrderAdapter.loadMoreEnd(true);
                } else {
                    FindWorkOrders(false);
                }
                mSwipeLayout.setEnabled(true);
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the fetch, so the request is for page 1 with totalPage 0.
        page = 1;
        totalpage = 0;
        mSwipeLayout.setRefreshing(true);
        FindWorkOrders(true);
    }
}
