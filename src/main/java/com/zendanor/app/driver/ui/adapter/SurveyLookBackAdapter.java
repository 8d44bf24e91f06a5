/*
 * Binds a list of plain strings into a RecyclerView, one row per string, using a layout that holds
 * a single text view.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;

import java.util.List;

public class SurveyLookBackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SurveyLookBackAdapter(@Nullable List<String> data) {
        super(R.layout.survey_look_back_item_text_layout, data);
    }

    /**
     * Called for each row as it binds; the string goes straight into the text view with no
     * formatting or fallback.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.survey_look_text, item);
    }
}
