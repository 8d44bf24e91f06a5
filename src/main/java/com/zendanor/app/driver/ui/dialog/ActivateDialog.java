/*
 * Shows a modal activation prompt whose picture is fetched over the network each time the dialog
 * is created, and closes it only through its close icon, since touches outside the window are
 * ignored.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;

/**
 * @Description: 认证弹窗
 */

public class ActivateDialog extends Dialog {
    private Context context;
    public ActivateDialog(@NonNull Context context) {
        super(context,R.style.alert_dialog_new);
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_dialog_layout);
        ImageView close = (ImageView) findViewById(R.id.close);
        ImageView activate_image = (ImageView) findViewById(R.id.activate_image);
        // Memory caching is skipped and disk caching is off, so the image is downloaded again on
        // every onCreate rather than reused from an earlier showing.
        GlideApp.with(context).load("http://cdn.example/app_arriv_20170911153901.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(activate_image);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
