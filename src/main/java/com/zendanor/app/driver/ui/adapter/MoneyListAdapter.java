package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.MoneyListBean;

import java.util.List;

/**
 * One row per withdrawal record of TransactionsListActivity.
 */
public class MoneyListAdapter extends BaseQuickAdapter<MoneyListBean, BaseViewHolder> {
    public MoneyListAdapter(@Nullable List<MoneyListBean> data) {
        super(R.layout.money_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyListBean item) {
        helper.setText(R.id.money_time, item.getWithdraw_time())
              .setText(R.id.money_amount, "¥ " + item.getApply_amount())
              .setText(R.id.money_status, item.getApply_status_name())
              .setText(R.id.money_account, item.getAccount());
    }
}
