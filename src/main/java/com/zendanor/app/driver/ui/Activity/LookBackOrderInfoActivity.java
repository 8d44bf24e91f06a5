/*
 * Shows the review of one past case and lets the user upload further images for it. On start it
 * reads orderNo, caseNo and channel from the launching intent, sets up a three-column image grid
 * and fetches the review by orderNo. The response fills the text rows and the grid. Tapping an
 * image opens a viewer on the whole list at that index. The next button opens the upload screen
 * for a result, and a result code of 150 triggers a fresh fetch.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.FindCaseReviewServletBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.adapter.LookBackImageAdapter;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.weight.photo.ImageLookForActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookBackOrderInfoActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.order_plant)
    TextView mOrderPlant;
    @BindView(R.id.car_type)
    TextView mCarType;
    @BindView(R.id.order_type)
    TextView mOrderType;
    @BindView(R.id.order_address)
    TextView mOrderAddress;
    @BindView(R.id.help_address)
    TextView mHelpAddress;
    @BindView(R.id.image_recy)
    RecyclerView mImageRecy;

    /**
     * Only mOrderNo is sent to the server. mCaseNo is shown in the header and forwarded to the
     * upload screen.
     */
    private String mOrderNo;
    private String mCaseNo;
    private LookBackImageAdapter mAdapter;
    /**
     * The "" default is replaced by getStringExtra, which may return null. Later comparisons call
     * "721".equals(channel), so a null channel simply takes the non-721 branch.
     */
    private String channel = "";

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.look_back_order_info_layout_activity;
    }

    @Override
    protected void LayoutInitView() {

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so only there can the bar be white
        // with dark icons. Older devices get the origin colour instead, which keeps light icons
        // readable.
        if (Build.VERSION.SDK_INT >= 23) {
            //6.0以后
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }

        UseLeft();
        // The title means "case review".
        SetTitle("案件回顾");
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        channel = intent.getStringExtra("channel");

        mImageRecy.setHasFixedSize(true);
        mImageRecy.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts empty. GetNetData fills it once the response arrives.
        mAdapter = new LookBackImageAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mImageRecy.setAdapter(mAdapter);
        // Called again from onActivityResult, so it must remain safe to call repeatedly.
        GetNetData();
    }

    private void GetNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.FindCaseReviewServlet(this, map, new BaseObserver<FindCaseReviewServletBean>(this) {
            @Override
            protected void onHandleSuccess(FindCaseReviewServletBean bean, BaseResult data) {
                // A null bean leaves every view as it was, with no error shown.
                if (bean != null) {
                    mOrderNumber.setText("案件号:" + mCaseNo);
                    mOrderTime.setText("时间:" + bean.getCreateTime());
                    mOrderPlant.setText("车牌:" + bean.getCustomerPlateNo());
                    String customerBrand = bean.getCustomerBrand();
                    // An empty or null brand shows as an empty value after the label rather than
                    // the text "null".
                    mCarType.setText("车型:" + (TextUtils.isEmpty(customerBrand) ? "" : customerBrand));
                    mOrderType.setText("案件类型:" + bean.getServiceName());
                    // The destination row is visible only when the service type id is "1". Its
                    // text is still set in every case, so it is ready if it becomes visible.
                    if ("1".equals(bean.getServiceTypeId())) {
                        mOrderAddress.setVisibility(View.VISIBLE);
                    } else {
                        mOrderAddress.setVisibility(View.GONE);
                    }
                    mOrderAddress.setText("目的地:" + bean.getDestination());
                    // When channel is "721", the row reads as a transfer start location. Otherwise
                    // it reads as a rescue location. Each branch shows its own "none yet" text
                    // when the address is empty.
                    if ("721".equals(channel)) {
                        mHelpAddress.setText("驳运起始地:" + (TextUtils.isEmpty(bean.getHelpAddress()) ? "暂无驳运起始地" : bean.getHelpAddress()));
                    } else {
                        mHelpAddress.setText("救援地:" + (TextUtils.isEmpty(bean.getHelpAddress()) ? "暂无救援地" : bean.getHelpAddress()));
                    }

                    List<FindCaseReviewServletBean.CaseImagesBean> caseImages = bean.getCaseImages();
                    // With a null or empty image list, setNewData is skipped, so the grid keeps
                    // the images from the previous fetch. Entries with empty URLs are dropped, so
                    // three images with one blank URL produce two cells.
                    if (caseImages != null && caseImages.size() > 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (FindCaseReviewServletBean.CaseImagesBean image : caseImages) {
                            if (!TextUtils.isEmpty(image.getImageurl())) {
                                arrayList.add(image.getImageurl());
                            }
                        }
                        mAdapter.setNewData(arrayList);
                    }
                }
            }
        });
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        Intent intent = new Intent(this, UpLoadOtherImageActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("caseNo", mCaseNo);
        // Request code 100 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LookBackImageAdapter mAdapter = (LookBackImageAdapter) adapter;
        List<String> data = mAdapter.getData();
        Intent intent = new Intent(this, ImageLookForActivity.class);
        // The cast relies on the adapter's list being an ArrayList, like the one passed to
        // setNewData. The viewer receives every URL plus the tapped index.
        intent.putStringArrayListExtra("images", (ArrayList<String>) data);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes match, for example request 100 with result 150. A back
        // press or any other result leaves the screen unchanged.
        if (requestCode == 100 && resultCode == 150) {
            GetNetData();
        }
    }
}
