package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.WebSuggestBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Fragment.DetectFragment;
import com.zendanor.app.driver.ui.adapter.SuggestAdapter;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the repair shops recommended for the order. Tapping one saves it as the order's shop
 * (SaveWXTShopServlet) and closes the dialog; 暂不选择 closes it without a choice. The caller goes
 * on from its dismiss listener either way. Red-bag orders also show SP redBagsContent2.
 */
public class SuggestDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private DetectFragment fragment;
    private Activity activity;
    private WebSuggestBean bean;
    private String orderNo;
    private int redBagsFlg;

    public SuggestDialog(DetectFragment fragment, Activity activity, WebSuggestBean bean, String orderNo, int redBagsFlg) {
        super(activity, R.style.alert_dialog_new);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.fragment = fragment;
        this.activity = activity;
        this.bean = bean;
        this.orderNo = orderNo;
        this.redBagsFlg = redBagsFlg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest_dialog_layout);
        RecyclerView recy = (RecyclerView) findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(activity));
        SuggestAdapter adapter = new SuggestAdapter(bean.getLocalList());
        adapter.setOnItemClickListener(this);
        recy.setAdapter(adapter);
        String redBags = (String) SPUtils.getParam(activity, "redBagsContent2", "");
        if (1 == redBagsFlg && !TextUtils.isEmpty(redBags)) {
            TextView info = (TextView) findViewById(R.id.info);
            info.setText(redBags);
            info.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WebSuggestBean.LocalListBean shop = (WebSuggestBean.LocalListBean) adapter.getItem(position);
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("shopId", shop.getObject_id() + "");
        HttpInfo.SaveWXTShopServlet(fragment, activity, map, new BaseObserver<Void>(activity) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                UiUtils.makeText(activity, "已选择" + shop.getShop_name());
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
