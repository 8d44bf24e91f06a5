/*
 * Shows a list of images, one per MsgDetailBean. Each is loaded from the bean's URL through the
 * app's Glide entry point and scaled with fitCenter into the row's image view.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.MsgDetailBean;

import java.util.List;

public class MsgDetailActivityAdapter extends BaseQuickAdapter<MsgDetailBean, BaseViewHolder> {
    public MsgDetailActivityAdapter(@Nullable List<MsgDetailBean> data) {
        super(R.layout.msg_detail_activity_center_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDetailBean item) {
        ImageView msg_detail_image = helper.getView(R.id.msg_detail_image);
        // mContext is the context the base adapter holds, and loading into the same view again
        // replaces any request still pending on it.
        GlideApp.with(mContext)
                .load(item.getImageUrl())
                .fitCenter()
                .into(msg_detail_image);
    }
}
