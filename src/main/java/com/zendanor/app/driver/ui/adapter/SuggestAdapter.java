/*
 * Lists suggested repair shops from LocalListBean. Each row has a rounded logo loaded without
 * caching, a distance in metres or kilometres, a visitor line built from the two pv fields, a
 * rating and the address.
 */
package com.zendanor.app.driver.ui.adapter;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.WebSuggestBean;
import com.zendanor.app.driver.weight.GlideRoundTransform;

import java.util.List;

public class SuggestAdapter extends BaseQuickAdapter<WebSuggestBean.LocalListBean, BaseViewHolder> {
    private Animation mRotateAnimation;

    public SuggestAdapter(List<WebSuggestBean.LocalListBean> data) {
        super(R.layout.suggest_recy_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebSuggestBean.LocalListBean item) {
        ImageView repair_photo = (ImageView) helper.getView(R.id.repair_photo);
        // The placeholder shows while loading, error shows on a failed load, and fallback shows
        // when the logo URL is null; disk and memory caches are skipped.
        GlideApp.with(mContext)
               .load(item.getLogo_url())
               .placeholder(R.drawable.recommend_picture)
               .error(R.drawable.recommend_loading_fail)
               .fallback(R.drawable.recommend_loading_fail)
               .transform(new GlideRoundTransform(mContext, 10))
               .diskCacheStrategy(DiskCacheStrategy.NONE)
               .skipMemoryCache(true)
               .into(repair_photo);
        // Distances of 100 or more show in km with one decimal, rounded to the nearest 100. So
        // 1234 gives round(12.34)=12 and prints 1.2km, and 150 gives round(1.5)=2 and prints
        // 0.2km.
        double distince = item.getDistance();
        if (distince >= 100) {
            distince = Math.round(distince / 100) / 10.0;
            helper.setText(R.id.distince, distince + "km");
        } else {
            // Below 100 the value is rounded to a whole number but stays a double, so 45.6 prints
            // as "46.0m".
            distince = Math.round(distince);
            helper.setText(R.id.distince, distince + "m");
        }
        helper.setText(R.id.repair_name, item.getShop_name())
              .setText(R.id.come_from, (item.getShop_base_pv() + item.getShop_actual_pv()) + "人来过")
              .setRating(R.id.ratingbar, item.getShop_assess_score())
              .setText(R.id.address, item.getShop_address());
    }

    private void SetAnim(ImageView progess) {
        if (mRotateAnimation == null) {
            mRotateAnimation = new RotateAnimation(
                    0f, 360f, RotateAnimation.RELATIVE_TO_SELF, .5f,
                    RotateAnimation.RELATIVE_TO_SELF, 1f
            );
            mRotateAnimation.setFillAfter(true);
            mRotateAnimation.setDuration(500);
            mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
        }
        progess.startAnimation(mRotateAnimation);
    }
}
