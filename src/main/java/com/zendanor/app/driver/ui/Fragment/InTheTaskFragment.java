package com.zendanor.app.driver.ui.Fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PaymentInfoBean;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.TimeManager;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.ChangDestinaTionActivity;
import com.zendanor.app.driver.ui.Activity.CollectionTypeActivity;
import com.zendanor.app.driver.ui.Activity.EmptyMoveActivity;
import com.zendanor.app.driver.ui.Activity.HomeActivity;
import com.zendanor.app.driver.ui.Activity.PatchPhotosActivity;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.InTheTaskAdapter;
import com.zendanor.app.driver.ui.dialog.MethodOfPaymentDialog;
import com.zendanor.app.driver.ui.dialog.RedBagDialog;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab with the driver's orders in progress: changes since the last fetch are merged into the
 * local orders (TimeManager "InTask"), and the open ones (task type 0) are listed. Each row leads
 * on to its task step, destination change, empty run or payment collection.
 */
public class InTheTaskFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.home_in_task_recy)
    RecyclerView mHomeInTaskRecy;
    @BindView(R.id.no_start_jieche_viewstub)
    ViewStub mNoStartJiecheViewstub;
    private InTheTaskAdapter mAdapter;
    private OrderManager mOrderManager;
    private BDLocation mLatestLocation;
    private View view;
    /**
     * False between NoStart() and Start(): no list is loaded while off duty.
     */
    private boolean isShow = true;

    @Override
    protected int GetLayoutId() {
        return R.layout.in_the_task_fragment_layout;
    }

    @Override
    protected void LayoutInitView(View view) {
        this.view = view;
        mOrderManager = new OrderManager();
        mHomeInTaskRecy.setLayoutManager(new LinearLayoutManager(mActivity));
        mHomeInTaskRecy.setHasFixedSize(true);
        mAdapter = new InTheTaskAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setEmptyView(R.layout.empty_task_layout, (ViewGroup) mHomeInTaskRecy.getParent());
        mAdapter.setOnItemChildClickListener(this);
        mHomeInTaskRecy.setAdapter(mAdapter);
    }

    @Override
    protected void LoadData() {
        if (isShow) {
            GetFindOrdersServletData();
        }
    }

    @Override
    public void onResume() {
        // Coming back from a task screen shows the orders as that screen left them.
        if (isInit && isLoad && getUserVisibleHint() && isShow) {
            GetFindOrdersServletData();
        }
        super.onResume();
    }

    /**
     * 获取任务中的订单
     */
    public void GetFindOrdersServletData() {
        if (!isInit) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String time = TimeManager.GetTime("InTask");
        if (!TextUtils.isEmpty(time)) {
            map.put("latestUpdateTime", time);
        }
        HttpInfo.FindOrdersServlet(this, mActivity, map, new BaseListObserver<Order>(mActivity) {
            @Override
            protected void onHandleSuccess(List<Order> t, BaseListResult data) {
                TimeManager.SaveTime("InTask", data.getUpdateTime());
                if (t != null) {
                    mOrderManager.SaveOrders(t);
                }
                List<Order> orders = mOrderManager.GetOrder(0);
                mLatestLocation = null;
                for (Order beans : orders) {
                    double end_lat = beans.getLatitude();
                    double end_long = beans.getLongitude();
                    if (end_lat != 0 || end_long != 0) {
                        LatLng latLng = new LatLng(end_lat, end_long);
                        if (mLatestLocation == null) {
                            mLatestLocation = BaiduGpsUtils.getLatestLocation(mActivity);
                        }
                        if (mLatestLocation != null) {
                            LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                            beans.setDistance(DistanceUtil.getDistance(p1, latLng));
                        } else {
                            beans.setDistance(0);
                        }
                        if (beans.getDestLatitude() != 0 || beans.getDestLongitude() != 0) {
                            LatLng des = new LatLng(beans.getDestLatitude(), beans.getDestLongitude());
                            beans.setDescdistance(DistanceUtil.getDistance(latLng, des));
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.setNewData(orders);
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final Order item = ((InTheTaskAdapter) adapter).getItem(position);
        Intent intent;
        switch (view.getId()) {
            case R.id.step_next:
            case R.id.order_item_click:
                // step_next is the clicked view or inside the clicked row: its text names the step
                OpenTask(item, ((TextView) view.findViewById(R.id.step_next)).getText().toString());
                break;
            //修改目的地
            case R.id.chang:
                intent = new Intent(mActivity, ChangDestinaTionActivity.class);
                intent.putExtra("orderNo", item.getOrderNo());
                intent.putExtra("caseNo", item.getCaseNo());
                intent.putExtra("shopId", item.getShopId());
                intent.putExtra("shopName", item.getShopName());
                intent.putExtra("shopAddress", item.getShopAddress());
                intent.putExtra("servicetypeid", item.getServiceTypeId());
                if (!TextUtils.isEmpty(item.getDestination())) {
                    intent.putExtra("destina", item.getDestination());
                }
                startActivity(intent);
                break;
            //空驶
            case R.id.empty_move:
                intent = new Intent(mActivity, EmptyMoveActivity.class);
                intent.putExtra("orderNo", item.getOrderNo());
                intent.putExtra("caseNo", item.getCaseNo());
                startActivity(intent);
                break;
            //红包任务说明
            case R.id.case_choose_destina:
                String red = (String) SPUtils.getParam(context, "redBagsContent2", "");
                if (!TextUtils.isEmpty(red)) {
                    new RedBagDialog(mActivity, red).show();
                }
                break;
            //现金收款
            case R.id.pay_layout:
                MethodOfPaymentDialog payDialog = new MethodOfPaymentDialog(mActivity);
                payDialog.setClickTypeListener(new MethodOfPaymentDialog.ClickTypeByPay() {
                    @Override
                    public void TypePay(int type) {
                        if (type == 1 || type == 2) {
                            CollectPay(item, type);
                        }
                    }
                });
                payDialog.show();
                break;
        }
    }

    /**
     * Opens the order at its current step: photo supplement when a signed platform order (its photos
     * sent at once) still lacks photos, the survey screen for survey orders, else the task detail
     * screen at the row's step (a signed order still missing its kept photos or recordings: 「上传资料」).
     */
    private void OpenTask(Order item, String step) {
        Intent intent;
        if (("3".equals(item.getOrderStatus()) || "7".equals(item.getOrderStatus())) && "0".equals(item.getFileUploadStatus())
                && "1".equals(item.getUniwayFalg())) {
            intent = new Intent(mActivity, PatchPhotosActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());
            intent.putExtra("caseNo", item.getCaseNo());
        } else if ("3".equals(item.getServiceTypeId())) {
            intent = new Intent(mActivity, SurveyDetainActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());
            intent.putExtra("caseNo", item.getCaseNo());
            intent.putExtra("step", "3".equals(item.getCaseStatus()) ? "接单成功" : "到达现场");
        } else {
            intent = new Intent(mActivity, TaskDetailActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());//订单编号
            intent.putExtra("caseNo", item.getCaseNo());//案件号
            intent.putExtra("destina", item.getDestination());
            intent.putExtra("phone", item.getCustomerPhone());
            intent.putExtra("plantNo", item.getCustomerPlateNo());
            intent.putExtra("servicetypeid", item.getServiceTypeId());
            intent.putExtra("service", "" + item.getServiceId());
            intent.putExtra("IsShow", "显示");
            intent.putExtra("step", step);
        }
        startActivity(intent);
    }

    /**
     * Fetches the amount due, then shows the Alipay (1) or WeChat (2) collection QR code.
     */
    private void CollectPay(final Order item, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", item.getOrderNo());
        HttpInfo.GetPaymentInfoServlet((AppCompatActivity) mActivity, map, new BaseObserver<PaymentInfoBean>(mActivity) {
            @Override
            protected void onHandleSuccess(PaymentInfoBean bean, BaseResult data) {
                if (bean != null) {
                    Intent intent = new Intent(mActivity, CollectionTypeActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("caseNo", item.getCaseNo());
                    intent.putExtra("amount", "" + bean.getAmount());
                    intent.putExtra("case_id", item.getOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    public void NoStart() {
        isShow = false;
        if (!isInit) {
            return;
        }
        mHomeInTaskRecy.setVisibility(View.GONE);
        // A ViewStub inflates once; later calls find the inflated layout by id.
        if (mNoStartJiecheViewstub != null && mNoStartJiecheViewstub.getParent() != null) {
            mNoStartJiecheViewstub.inflate();
            view.findViewById(R.id.start_jiedan).setOnClickListener(this);
        }
        view.findViewById(R.id.no_start_jieche).setVisibility(View.VISIBLE);
    }

    public void Start() {
        isShow = true;
        if (!isInit) {
            return;
        }
        mHomeInTaskRecy.setVisibility(View.VISIBLE);
        View noStart = view.findViewById(R.id.no_start_jieche);
        if (noStart != null) {
            noStart.setVisibility(View.GONE);
        }
        if (getUserVisibleHint()) {
            GetFindOrdersServletData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only start_jiedan has this listener: it opens the drawer with the on-duty switch.
        ((HomeActivity) mActivity).StartTask();
    }
}
