/*
 * Renders message list rows from MsgBean with title, content, time and icon. A badge shows only
 * when the bean flags new content.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.MsgBean;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgAdapter(@Nullable List<MsgBean> data) {
        super(R.layout.msg_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.msg_title, item.title)
              .setText(R.id.msg_content, item.content)
              .setText(R.id.msg_time, item.time);
        helper.setImageDrawable(R.id.msg_icon, item.icon);
        // Both branches set the badge because a recycled row keeps the visibility left by the item
        // it showed before.
        if (item.isHasNew) {
            helper.setVisible(R.id.msg_ishas, true);
        } else {
            helper.setVisible(R.id.msg_ishas, false);
        }
    }
}
