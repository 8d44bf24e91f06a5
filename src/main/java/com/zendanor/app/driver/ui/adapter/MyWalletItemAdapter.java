/*
 * Lists wallet entries from MyWalletItemBean with status name, creation time and a signed, colored
 * amount built from a numeric value.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.MyWalletItemBean;

import java.util.List;

public class MyWalletItemAdapter extends BaseQuickAdapter<MyWalletItemBean, BaseViewHolder> {
    public MyWalletItemAdapter(@Nullable List<MyWalletItemBean> data) {
        super(R.layout.my_wallet_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletItemBean item) {
        helper.setText(R.id.wallet_title, item.getStatusName())
              .setText(R.id.wallet_time, item.getCreateTime());
        double walletmMoney = item.getAmount();
        // Only amounts above zero get "+ ¥ " and the first color, while zero and negatives take
        // the else branch. So 0 shows "- ¥ 0.0" and -12.5 shows "- ¥ 12.5" after Math.abs, and a
        // double prints its decimal part, so 5 shows "+ ¥ 5.0".
        if (walletmMoney > 0) {
            helper.setText(R.id.wallet_money, "+ ¥ " + walletmMoney)
                  .setTextColor(R.id.wallet_money, ContextCompat.getColor(mContext, R.color.color_FF5B13));
        } else {
            walletmMoney = Math.abs(walletmMoney);
            helper.setText(R.id.wallet_money, "- ¥ " + walletmMoney)
                  .setTextColor(R.id.wallet_money, ContextCompat.getColor(mContext, R.color.gay_font_color));
        }
    }
}
