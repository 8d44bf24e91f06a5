/*
 * Lists photo slots from DetectBean, each with a caption. A slot whose url names an existing file
 * shows the rounded photo with a delete control; otherwise both are hidden. Taps on photo_click
 * and delet_click reach the adapter's child-click listener.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.weight.GlideRoundTransform;

import java.io.File;
import java.util.List;

public class SurveyImageAdapter extends BaseQuickAdapter<DetectBean, BaseViewHolder> {

    public SurveyImageAdapter(@Nullable List<DetectBean> data) {
        super(R.layout.survey_image_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetectBean item) {
        if (TextUtils.isEmpty(item.url)) {
            helper.setVisible(R.id.photo_show, false);
            helper.setVisible(R.id.delet_click, false);
        } else {
            // The url is read as a local file path, and a path whose file is gone hides photo and
            // delete alike.
            File file = new File(item.url);
            if (file.exists()) {
                // Binding clears isClick on the bean whenever the file exists, and the other
                // branches leave it unchanged.
                item.isClick = false;
                helper.setVisible(R.id.photo_show, true);
                helper.setVisible(R.id.delet_click, true);
                ImageView photo_show = (ImageView) helper.getView(R.id.photo_show);
                // Skipping caches makes each bind read the file again, so a new photo written to
                // the same path shows instead of a stored copy.
                GlideApp.with(mContext)
                        .load(item.url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform(mContext, 10))
                        .skipMemoryCache(true)
                        .into(photo_show);
            } else {
                helper.setVisible(R.id.photo_show, false);
                helper.setVisible(R.id.delet_click, false);
            }
        }
        helper.setText(R.id.photo_info, item.str);
        helper.addOnClickListener(R.id.photo_click);
        helper.addOnClickListener(R.id.delet_click);
    }
}
