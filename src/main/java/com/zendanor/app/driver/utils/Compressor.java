package com.zendanor.app.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Shrinks a photo before it is stored and uploaded: the picture is turned upright by its EXIF
 * orientation, scaled down to fit 1280 by 720 (either way round) and written as a JPEG of
 * quality 80 under the same name into the app's cache folder "images". The original stays.
 */
public class Compressor {
    private static final int MAX_LONG_SIDE = 1280;
    private static final int MAX_SHORT_SIDE = 720;
    private static final int QUALITY = 80;

    private final File mDestinationDir;

    public Compressor(Context context) {
        mDestinationDir = new File(context.getCacheDir(), "images");
    }

    /**
     * Emits the compressed file once, or an IOException when the file cannot be read as an image.
     */
    public Flowable<File> compressToFileAsFlowable(final File imageFile) {
        return Flowable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return compressToFile(imageFile);
            }
        });
    }

    private File compressToFile(File imageFile) throws IOException {
        String path = imageFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode at the largest power-of-two reduction that still leaves enough pixels.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_LONG_SIDE && shortSide / (sampleSize * 2) >= MAX_SHORT_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + path);
        }

        Matrix matrix = new Matrix();
        float scale = Math.min(1f, Math.min(
                (float) MAX_LONG_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()),
                (float) MAX_SHORT_SIDE / Math.min(bitmap.getWidth(), bitmap.getHeight())));
        matrix.postScale(scale, scale);
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        mDestinationDir.mkdirs();
        File outFile = new File(mDestinationDir, imageFile.getName());
        try (OutputStream out = new FileOutputStream(outFile)) {
            result.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        return outFile;
    }
}
