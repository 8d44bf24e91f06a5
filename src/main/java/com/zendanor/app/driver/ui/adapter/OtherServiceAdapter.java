/*
 * Lists extra services from OtherServiceListBean as checkable rows named by the bean. Rows whose
 * isOpen is "1" also show an amount picker whose changes are written back into the bean's count.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.OtherServiceListBean;
import com.zendanor.app.driver.weight.AmountView;

import java.util.List;

public class OtherServiceAdapter extends BaseQuickAdapter<OtherServiceListBean,BaseViewHolder> {
    public OtherServiceAdapter(@Nullable List<OtherServiceListBean> data) {
        super(R.layout.other_service_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherServiceListBean item) {
        // The same other_check view carries both the checked state and the name text.
        helper.setChecked(R.id.other_check,item.isChecked());
        helper.setText(R.id.other_check,item.getName());
        if ("1".equals(item.getIsOpen())){
            helper.setVisible(R.id.amount_view,true);
            AmountView amount_view = helper.getView(R.id.amount_view);
            // The picker shows this row's count, not the one of the item the view last showed.
            amount_view.setAmount(item.getCount());
            // Each bind installs a listener holding this row's item, so picker changes update the
            // bean the row now shows. Because the count lives in the bean, it survives the row
            // being recycled and rebound.
            amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    item.setCount(amount);
                }
            });
        }else {
            helper.setVisible(R.id.amount_view,false);
        }
    }
}
