/*
 * Shows a blocking loading dialog with an animated GIF that Glide loads into loading_view. Back
 * and outside touches are ignored, so the caller must dismiss it when the work ends.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.UiUtils;

public class ProgressDialog extends Dialog {

    private Context context;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_view);
        ImageView loading_view = (ImageView) findViewById(R.id.loading_view);
        // The GIF is decoded at 242 by 145 dp, converted to pixels for this screen by dip2px, and
        // AUTOMATIC lets Glide choose what to cache on disk.
        GlideApp.with(context).asGif().load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(UiUtils.dip2px(context,242),UiUtils.dip2px(context,145))
                .into(loading_view);
    }
}
