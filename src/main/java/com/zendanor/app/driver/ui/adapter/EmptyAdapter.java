/*
 * Shows image slots from ImageBean urls. A slot with a url shows its picture fitted to the view
 * plus a delete button, and a slot without one hides both.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.ImageBean;

import java.util.List;

public class EmptyAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public EmptyAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.empty_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView empty_img = helper.getView(R.id.empty_img);
        if (!TextUtils.isEmpty(item.url)) {
            empty_img.setVisibility(View.VISIBLE);
            // Both caches are skipped, so each bind loads the image afresh rather than reusing a
            // cached copy.
            GlideApp.with(mContext).load(item.url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter().into(empty_img);
            helper.setVisible(R.id.empty_delete,true);
        } else {
            // INVISIBLE rather than GONE keeps the image view's space, so an empty slot still
            // takes up its place in the layout.
            empty_img.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.empty_delete,false);
        }
        // Both ids are registered on every bind; the adapter's child click listener tells them
        // apart by view id.
        helper.addOnClickListener(R.id.empty_delete).addOnClickListener(R.id.empty_imag);
    }
}
