/*
 * Lists selectable services from ServiceContentBean with a name, a check mark and an icon loaded
 * by URL. The bean's checked flag is drawn through the selected state of both the check mark and
 * the name.
 */
package com.zendanor.app.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.ServiceContentBean;

import java.util.List;

public class ServiceContentAdapter extends BaseQuickAdapter<ServiceContentBean, BaseViewHolder> {
    public ServiceContentAdapter(@Nullable List<ServiceContentBean> data) {
        super(R.layout.service_content_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceContentBean item) {
        ImageView service_check = (ImageView) helper.getView(R.id.service_check);
        // The checked flag is set as the selected state of both views on every bind, so a recycled
        // row reflects its own item.
        service_check.setSelected(item.isChecked());
        TextView service_font = (TextView) helper.getView(R.id.service_font);
        service_font.setSelected(item.isChecked());
        service_font.setText(item.getServiceName());
        // The icon is loaded only for a non-empty URL. Otherwise this method clears the icon view.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageView service_icon = (ImageView) helper.getView(R.id.service_icon);
            GlideApp.with(mContext)
                    .load(item.getIcon())
                    .fitCenter()
                    .into(service_icon);
        } else {
            ImageView service_icon = (ImageView) helper.getView(R.id.service_icon);
            // Clearing cancels any request still pending from an earlier row, so a late image
            // cannot land in this one, and the null drawable then empties the view.
            GlideApp.with(mContext).clear(service_icon);
            service_icon.setImageDrawable(null);
        }
    }
}
