/*
 * Shows a list of images, one per string, with each string handed to Glide as the load source.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;

import java.util.List;

public class LookBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LookBackImageAdapter(@Nullable List<String> data) {
        super(R.layout.look_back_order_info_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgae = helper.getView(R.id.imgae);
                // Disk and memory caches are both skipped, so each bind loads the image afresh and
                // a recycled row never gets a cached copy.
                GlideApp.with(mContext)
                        .load(item)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgae);
    }
}
