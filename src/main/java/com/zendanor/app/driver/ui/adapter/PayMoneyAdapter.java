/*
 * Lists payable items from OtherServiceListBean by name, with the price shown as "¥" followed by
 * the amount.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.OtherServiceListBean;

import java.util.List;

public class PayMoneyAdapter extends BaseQuickAdapter<OtherServiceListBean, BaseViewHolder> {
    public PayMoneyAdapter(@Nullable List<OtherServiceListBean> data) {
        super(R.layout.pay_money_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherServiceListBean item) {
        helper.setText(R.id.pay_item_name, item.getName());
        // A zero amount hides the price view instead of showing a zero price. Both branches set
        // visibility because rows are recycled.
        if (0 == item.getAmount()) {
            helper.setVisible(R.id.pay_item_money, false);
        } else {
            helper.setVisible(R.id.pay_item_money, true);
            helper.setText(R.id.pay_item_money, "¥" + item.getAmount());
        }
    }
}
