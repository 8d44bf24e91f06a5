package com.zendanor.app.driver.weight.guiview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * First hint of the photo audit: tap a rejected photo to shoot it again.
 */
public class GudeByMySelfView implements GuideBuilder.Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = (TextView) inflater.inflate(R.layout.guide_hint_layout, null);
        hint.setText("点击照片可重新拍摄未通过的照片");
        return hint;
    }
}
