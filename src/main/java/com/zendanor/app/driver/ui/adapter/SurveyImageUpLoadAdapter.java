/*
 * Shows survey photos grouped under headings, using two layouts. Type 0 rows are headings with an
 * image type name, and type 1 rows are photos with name, check result and failure reason. The base
 * multi-item adapter picks each row's layout from the item's type, and convert branches on the
 * same value.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.SurveyMultItem;
import com.zendanor.app.driver.weight.GlideRoundTransform;

import java.util.List;

public class SurveyImageUpLoadAdapter extends BaseMultiItemQuickAdapter<SurveyMultItem, BaseViewHolder> {

    public SurveyImageUpLoadAdapter(@Nullable List<SurveyMultItem> data) {
        super(data);
        // These two registrations are the only types convert handles, and it sets nothing for an
        // item of any other type.
        addItemType(0, R.layout.survey_image_re_up_load_inner_text_layout);
        addItemType(1, R.layout.survey_image_re_up_load_inner_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, SurveyMultItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.survey_text,item.getImage_type_name());
                break;
            case 1:
                ImageView image_item = (ImageView) helper.getView(R.id.image_item);
                // Disk and memory caches are skipped, so each bind fetches the URL again, drawn
                // with rounded corners.
                GlideApp.with(mContext)
                       .load(item.getImageurl())
                       .diskCacheStrategy(DiskCacheStrategy.NONE)
                       .skipMemoryCache(true)
                       .transform(new GlideRoundTransform(mContext, 10))
                       .into(image_item);
                helper.setText(R.id.item_text, item.getImage_item_name())
                      .setText(R.id.photo_status, item.getCheck_result_name())
                      .addOnClickListener(R.id.image_content);
                // Result 2 colors the status with colorRedBg and any other result uses font_color.
                // Setting a color in both branches keeps a recycled row from showing the previous
                // row's color.
                if (2 == item.getCheck_result()) {
                    helper.setTextColor(R.id.photo_status, ContextCompat.getColor(mContext, R.color.colorRedBg));
                }else {
                    helper.setTextColor(R.id.photo_status, ContextCompat.getColor(mContext, R.color.font_color));
                }
                // The reason line shows only for a non-empty name, and the hide branch leaves the
                // old text in place but invisible.
                if (TextUtils.isEmpty(item.getFail_reason_name())) {
                    helper.setVisible(R.id.photo_res, false);

                } else {
                    helper.setText(R.id.photo_res, item.getFail_reason_name());
                    helper.setVisible(R.id.photo_res, true);
                }
                break;
        }

    }
}
