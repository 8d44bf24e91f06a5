/*
 * Fills message detail rows from MsgInfoBean: update time into msg_time, title into msg_content
 * and content into msg_context.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.MsgInfoBean;

import java.util.List;

public class MsgDetailMsgAdapter extends BaseQuickAdapter<MsgInfoBean, BaseViewHolder> {
    /**
     * data may be null, and the base adapter then starts from an empty list.
     */
    public MsgDetailMsgAdapter(@Nullable List<MsgInfoBean> data) {
        super(R.layout.msg_detail_msg_center_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgInfoBean item) {
        helper.setText(R.id.msg_time,item.getUpdateTime())
                .setText(R.id.msg_content,item.getTitle())
                .setText(R.id.msg_context,item.getContent());
    }
}
