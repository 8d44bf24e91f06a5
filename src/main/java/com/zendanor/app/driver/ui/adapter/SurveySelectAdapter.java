/*
 * Shows survey choices as a checkable list, where each SurveySelectBean supplies one row's checked
 * state and label, and taps on a row's container go to the adapter's child-click listener instead
 * of being handled here.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.SurveySelectBean;

import java.util.List;

public class SurveySelectAdapter extends BaseQuickAdapter<SurveySelectBean,BaseViewHolder> {
    public SurveySelectAdapter(@Nullable List<SurveySelectBean> data) {
        super(R.layout.survey_item_select_layout, data);
    }

    /**
     * Each bind resets the check mark from the bean's flag, so a selection only survives scrolling
     * and rebinding if the bean is updated first.
     */
    @Override
    protected void convert(BaseViewHolder helper, SurveySelectBean item) {
        helper.setChecked(R.id.check_item,item.isSelect())
                .setText(R.id.check_item,item.getContent())
                .addOnClickListener(R.id.survey_item);
    }
}
