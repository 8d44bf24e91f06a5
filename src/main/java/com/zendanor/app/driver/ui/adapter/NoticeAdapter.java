package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.bean.Announcement;

import java.util.List;

/**
 * 公告列表: title and content of each announcement.
 */
public class NoticeAdapter extends BaseQuickAdapter<Announcement, BaseViewHolder> {

    public NoticeAdapter(@Nullable List<Announcement> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Announcement item) {
        helper.setText(android.R.id.text1, item.getAnnouncementTitle())
                .setText(android.R.id.text2, item.getAnnouncementContent());
    }
}
