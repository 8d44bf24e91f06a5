/*
 * Binds a list of strings into rows of choose_time_item_layout, each row showing its string
 * followed by a fixed suffix, so "30" shows as "30分钟内".
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;

import java.util.List;

public class ChooseTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChooseTimeAdapter(@Nullable List<String> data) {
        super(R.layout.choose_time_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.choose_time_text,item+"分钟内");
    }
}
