package com.zendanor.app.driver.box;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;

import java.io.File;

/**
 * Draws the Boxing picker's thumbnails with Glide.
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String path, int width, int height) {
        GlideApp.with(img.getContext())
                .load(new File(path))
                .placeholder(R.drawable.ic_boxing_default_image)
                .override(width, height)
                .centerCrop()
                .into(img);
    }
}
