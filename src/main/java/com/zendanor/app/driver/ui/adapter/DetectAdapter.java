/*
 * Renders photo slots for a detection form, each row showing the slot's label and its photo when
 * one is available. Required slots get a coloured asterisk before the label. A slot's url may be a
 * web address, loaded straight through Glide, or a local file path, shown only if the file exists.
 * A missing file clears the url on the bean itself, so binding changes the list data. Clicks on
 * the photo and delete views are registered for the adapter's child click listener to handle.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.weight.GlideRoundTransform;

import java.io.File;
import java.util.List;

public class DetectAdapter extends BaseQuickAdapter<DetectBean, BaseViewHolder> {
    public DetectAdapter(@Nullable List<DetectBean> data) {
        super(R.layout.detect_fragment_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DetectBean item) {
        if (!TextUtils.isEmpty(item.url)) {
            // Web addresses skip the file existence check and go straight to Glide.
            if (item.url.startsWith("http://") || item.url.startsWith("https://")) {
                // isClick is set false whenever a photo is shown, both here and for an existing
                // local file.
                item.isClick =false;
                helper.setVisible(R.id.photo_show, true);
                helper.setVisible(R.id.delet_click, true);
                ImageView photo_show = helper.getView(R.id.photo_show);
                // Disk and memory caching are both off, so each bind fetches the image again and a
                // replaced photo at the same address shows its new content; corners are rounded
                // with radius argument 10.
                GlideApp.with(mContext).load(item.url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(new GlideRoundTransform(mContext, 10)).into(photo_show);
            } else {
                File file = new File(item.url);
                if (file.exists()) {
                    //顯示圖片 並且 顯示刪除按鈕
                    item.isClick =false;
                    helper.setVisible(R.id.photo_show, true);
                    helper.setVisible(R.id.delet_click, true);
                    ImageView photo_show = helper.getView(R.id.photo_show);
                    GlideApp.with(mContext).load(item.url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(new GlideRoundTransform(mContext, 10)).into(photo_show);
                } else {
                    helper.setVisible(R.id.photo_show, false);
                    helper.setVisible(R.id.delet_click, false);
                    // Clearing url makes any later code that reads this bean see the slot as
                    // empty.
                    item.url = "";
                }
            }

        } else {
            // With no url, the image and delete button are hidden, because a recycled row may
            // still show them from another slot.
            helper.setVisible(R.id.photo_show, false);
            helper.setVisible(R.id.delet_click, false);

        }
        // Only is_required equal to "1" marks the slot required; an empty or any other value falls
        // to the plain label.
        if (!StringUtil.isEmpty(item.is_required) && "1".equals(item.is_required)) {
            SpannableString spannableString = new SpannableString("*" + item.str);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.origin_ec_color));
            // Span 0 to 1 covers just the leading asterisk, so only it takes the highlight colour
            // and the rest keeps the view's own text colour.
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.photo_info, spannableString);
        } else {
            SpannableString spannableString = new SpannableString(item.str);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_color));
            // Here the span covers the whole label, giving all of it font_color.
            spannableString.setSpan(span, 0, item.str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.photo_info, spannableString);
        }
        helper.addOnClickListener(R.id.photo_click);
        helper.addOnClickListener(R.id.delet_click);
    }
}
