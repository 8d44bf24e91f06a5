package com.zendanor.app.driver.weight.guiview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * Second hint of the photo audit: the skip button.
 */
public class NextGuideView implements GuideBuilder.Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = (TextView) inflater.inflate(R.layout.guide_hint_layout, null);
        hint.setText("无法补拍时,可点击此处跳过");
        return hint;
    }
}
