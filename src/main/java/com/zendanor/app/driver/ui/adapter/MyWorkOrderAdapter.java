/*
 * Renders work order cards from Order, each text built as a fixed label prefix plus a value: case
 * number, time, plate, car type, status, service content, destination and help address. Empty car
 * types leave the value blank, and empty destination or help address show placeholder text. The
 * destination line is visible only for one service type id, and one channel id relabels the help
 * address line.
 */
package com.zendanor.app.driver.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.Order;

import java.util.List;

public class MyWorkOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {


    public MyWorkOrderAdapter(@Nullable List<Order> data) {
        super(R.layout.my_work_order_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        CardView cardview = helper.getView(R.id.cardview);
        if (Build.VERSION.SDK_INT >= 21) {
            cardview.setPreventCornerOverlap(true);
        } else {
            cardview.setPreventCornerOverlap(false);
        }
        TextView view = helper.getView(R.id.order_address);
        // The destination text is still set further down when the view is gone, so only its
        // visibility depends on the service type id. Calling equals on the literal keeps a null id
        // from throwing.
        if ("1".equals(item.getServiceTypeId())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        helper.setText(R.id.order_number, "案件号:" + item.getCaseNo())
              .setText(R.id.order_time, "时间:" + item.getCaseTime())
              .setText(R.id.order_plant, "车牌:" + item.getCustomerPlateNo())
              .setText(R.id.car_type, "车型:" + (TextUtils.isEmpty(item.getCustomerCarType()) ? "" : item.getCustomerCarType()))
              .setText(R.id.order_step, item.getOrderStatusName())
              .setText(R.id.order_type, "案件类型:" + item.getServiceContent())
              .setText(R.id.order_address, "目的地:" + (TextUtils.isEmpty(item.getDestination()) ? "暂无目的地" : item.getDestination()))
              .setText(R.id.help_address, "救援地:" + (TextUtils.isEmpty(item.getHelpAddress()) ? "暂无救援地" : item.getHelpAddress()));
        // This runs after the chain, so its label replaces the one just set for help_address;
        // placed earlier, the chain would overwrite it.
        if ("721".equals(item.getChannelId())) {
            helper.setText(R.id.help_address, "驳运起始地:" + (TextUtils.isEmpty(item.getHelpAddress()) ? "暂无驳运起始地" : item.getHelpAddress()));
        }
    }
}
