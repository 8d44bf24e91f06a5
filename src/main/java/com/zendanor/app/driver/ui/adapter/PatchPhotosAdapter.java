/*
 * Lists survey photos from UploadAllImageItemsBean, each row loading its image URL with rounded
 * corners and showing the name and check result name. An overlay and a failure reason line appear
 * depending on the result, and taps on image_content go to the adapter's child-click listener.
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
import com.zendanor.app.driver.bean.GetCheckOrderAllImageServletBean;
import com.zendanor.app.driver.weight.GlideRoundTransform;

import java.util.List;

public class PatchPhotosAdapter extends BaseQuickAdapter<GetCheckOrderAllImageServletBean.UploadAllImageItemsBean, BaseViewHolder> {
    public PatchPhotosAdapter(@Nullable List<GetCheckOrderAllImageServletBean.UploadAllImageItemsBean> data) {
        super(R.layout.survey_image_re_up_load_inner_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCheckOrderAllImageServletBean.UploadAllImageItemsBean item) {
        ImageView image_item = (ImageView) helper.getView(R.id.image_item);
        // Disk and memory caches are skipped, so each bind fetches the image again by URL instead
        // of reusing a stored copy.
        GlideApp.with(mContext)
               .load(item.getImageurl())
               .diskCacheStrategy(DiskCacheStrategy.NONE)
               .skipMemoryCache(true)
               .transform(new GlideRoundTransform(mContext,10))
               .into(image_item);
        helper.setText(R.id.item_text, item.getImage_item_name())
              .setText(R.id.photo_status, item.getCheck_result_name())
              .addOnClickListener(R.id.image_content);
        // The overlay hides only for a non-null result other than 2, so 3 hides it, while a null
        // result or 2 keeps it visible.
        if (item.getCheck_result()!=null && 2 != item.getCheck_result()) {
            helper.setVisible(R.id.image_center,false);
        }else {
            helper.setVisible(R.id.image_center,true);
        }
        // The reason line hides when the name is null or empty and shows it otherwise. Each branch
        // sets visibility, so a recycled row does not keep the previous row's state.
        if (TextUtils.isEmpty(item.getFail_reason_name())) {
            helper.setVisible(R.id.photo_res, false);

        } else {
            helper.setText(R.id.photo_res, item.getFail_reason_name());
            helper.setVisible(R.id.photo_res, true);
        }
    }
}
