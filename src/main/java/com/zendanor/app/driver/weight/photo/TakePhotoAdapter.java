/*
 * Renders each TakePhotoImageBean as a take_photo_item_image row. Each row shows the bean's
 * selection state, its label and, when it has a url, a rounded thumbnail. When the bean's from and
 * to angles differ, the row is rotated between them. Two helpers also work on image files: one
 * rotates a decoded bitmap and one reads the file's EXIF orientation as degrees.
 */
package com.zendanor.app.driver.weight.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.GlideRoundedCornersTransform;

import java.io.IOException;
import java.util.List;

public class TakePhotoAdapter extends BaseQuickAdapter<TakePhotoImageBean, BaseViewHolder> {

    /**
     * Holds only the most recently started animation. Each bind with differing angles replaces it.
     */
    private RotateAnimation mAnimation;

    public TakePhotoAdapter(@Nullable List<TakePhotoImageBean> data) {
        super(R.layout.take_photo_item_image, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TakePhotoImageBean item) {
        // Every holder is marked non-recyclable, so a row view keeping a rotation from fillAfter
        // is not reused for another position.
        helper.setIsRecyclable(false);

        RelativeLayout relativeLayout = helper.getView(R.id.item);
        relativeLayout.setSelected(item.IsSelect);

        helper.setText(R.id.text, item.text);

        // A null or empty url hides the image view instead of loading.
        if (!TextUtils.isEmpty(item.url)) {
            ImageView taken_photo_image = helper.getView(R.id.taken_photo_image);
            helper.setVisible(R.id.taken_photo_image, true);
            // Disk and memory caching are both off, so a file rewritten at the same path shows its
            // new content on every bind. Corners are rounded with radius 4 on all sides.
            GlideApp.with(mContext)
                    .load(item.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(new GlideRoundedCornersTransform(mContext, 4, GlideRoundedCornersTransform.CornerType.ALL))
                    .into(taken_photo_image);
        } else {
            helper.setVisible(R.id.taken_photo_image, false);
        }

        // For example, from 0 to 90 turns the whole row a quarter turn clockwise about its centre
        // over 200 ms.
        if(item.from !=item.to){
            mAnimation = new RotateAnimation(item.from, item.to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // fillAfter keeps the final angle after the animation ends. Without it the row would
            // snap back to its unrotated state.
            mAnimation.setFillAfter(true);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setDuration(200);
            relativeLayout.startAnimation(mAnimation);
        }

    }

    /**
     * 旋转图片
     *
     * @param path   图片的路径
     * @param degree 旋转的角度
     * @return 新的图片
     */
    public static Bitmap rotateBitmapByDegree(String path, int degree) {
        // Decodes the file at full size, with no sampling.
        Bitmap bm = BitmapFactory.decodeFile(path);
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = null;
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        try {
            // Filtering smooths the rotated pixels. An OutOfMemoryError is swallowed, leaving
            // returnBm null so the unrotated bitmap is returned instead.
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        // createBitmap can hand back bm itself, for example with degree 0. Recycling is skipped in
        // that case because bm is the returned bitmap.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 读取图片方向
     *
     * @param filePath： 图片路径
     * @return：图片旋转的角度
     */
    private int getBitmapDegree(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // A missing orientation tag defaults to normal, giving 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                //顺时针旋转90
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                // 顺时针旋转180
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                // 顺时针旋转270
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                // Flipped and transposed orientations also yield 0, so only pure rotations are
                // reported.
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
