/*
 * Shows a list of map points of interest, one row per PoiInfo with its address. A tap on a row's
 * item view goes to the adapter's child-click listener.
 */
package com.zendanor.app.driver.ui.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;

import java.util.List;

public class MapListAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder> {
    public MapListAdapter(List<PoiInfo> data) {
        super(R.layout.map_list_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.address,item.address);
        helper.addOnClickListener(R.id.item);
    }
}
