/*
 * Lists wallet records from MyWalletBean with memo, update time and amount. Non-negative amounts
 * get a plus sign and a different color from negative ones, and row backgrounds alternate by
 * position.
 */
package com.zendanor.app.driver.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.MyWalletBean;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<MyWalletBean,BaseViewHolder> {
    public MyWalletAdapter(List<MyWalletBean> data) {
        super(R.layout.my_wallet_data_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletBean item) {
        String money;
        // The amount arrives as a string and is parsed here and again for the color. For example,
        // "12.5" becomes "+12.5", "0" becomes "+0" and "-3" stays "-3"; a non-numeric string
        // throws NumberFormatException.
        if (Double.parseDouble(item.getAmount())>=0){
            money = "+"+item.getAmount();
        }else {
            money = item.getAmount();
        }
        helper.setText(R.id.wallet_type,item.getMemo())
                .setText(R.id.wallet_time,item.getUpdateTime())
                .setText(R.id.wallet_money,money);
        if (Double.parseDouble(item.getAmount())>=0){
            helper.setTextColor(R.id.wallet_money,0xFFFFA44D);
        }else {
            helper.setTextColor(R.id.wallet_money,0xFF4D4D4D);
        }

        // Even layout positions get wallet_one and odd ones get wallet_two, so positions 0 and 2
        // match and position 1 differs.
        switch (helper.getLayoutPosition()%2){
            case 0:
                helper.setBackgroundRes(R.id.wallet_root,R.color.wallet_one);
                break;
            default:
                helper.setBackgroundRes(R.id.wallet_root,R.color.wallet_two);
                break;
        }
    }
}
