/*
 * Shows wallet point change records, one row per bean, with the signed point change, its remark
 * and its creation time.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.WalletPointDetailListBean;

import java.util.List;

public class CoinItemAdapter extends BaseQuickAdapter<WalletPointDetailListBean, BaseViewHolder> {
    public CoinItemAdapter(@Nullable List<WalletPointDetailListBean> data) {
        super(R.layout.adapter_item_mywallet_coin_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletPointDetailListBean item) {
        // Positive changes get an explicit plus sign and the highlight colour, so 50 shows as
        // "+50". Zero and negative values use the grey font colour and print as they are, so -20
        // shows as "-20" and 0 as "0".
        if (item.getChangePoints()>0){
            helper.setTextColor(R.id.acount, ContextCompat.getColor(mContext,R.color.color_FF5B13))
                    .setText(R.id.acount,"+"+item.getChangePoints());
        }else {
            helper.setTextColor(R.id.acount,ContextCompat.getColor(mContext,R.color.gay_font_color))
                    .setText(R.id.acount,""+item.getChangePoints());
        }
        helper.setText(R.id.title, item.getRemark())
                .setText(R.id.time,item.getCreateTime());
    }
}
