/*
 * Lists memo options from PazlMemoBean as checkable rows, where a single other_check view shows
 * both the title and whether the bean's isFalg flag is set.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.PazlMemoBean;

import java.util.List;

public class PazlMemoListAdapter extends BaseQuickAdapter<PazlMemoBean, BaseViewHolder> {

    /**
     * data may be null, and the base adapter then uses an empty list.
     */
    public PazlMemoListAdapter(@Nullable List<PazlMemoBean> data) {
        super(R.layout.pazl_check_item_adapter_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PazlMemoBean item) {
        helper.setChecked(R.id.other_check, item.isFalg())
              .setText(R.id.other_check, item.getTitle());
    }
}
