/*
 * Draws a two-line text watermark onto a copy of a photo, writes a bitmap back to an image file
 * while keeping its EXIF data, and reads an image's EXIF GPS position converted to Baidu map
 * coordinates. getBaiduLatLng also leaves the raw GPS degrees in two static fields, which
 * getLatings later reads, so getLatings reflects only the most recent getBaiduLatLng call.
 */
package com.zendanor.app.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
    /**
     * Raw GPS degrees from the last getBaiduLatLng call; both are reset to 0 when the image has no
     * GPS tags.
     */
    private static double latitude = 0;
    private static double longitude = 0;
    private static LatLng sLatings;

    public static Bitmap addWaterMark(Context context, Bitmap src, String title, String schedule) {

        // The source may be immutable, so drawing happens on a mutable ARGB_8888 copy and src is
        // left untouched.
        Bitmap bmp = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmp);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int mScreenWidth = dm.widthPixels;
        final int mScreenHeight = dm.heightPixels;
        float mWidthRatio = mScreenWidth / 720f;
        float mHeightRatio = mScreenHeight / 1080f;
        // Text size scales with the smaller of the screen's ratios to 720x1080; for a 1080x1920
        // screen the ratios are 1.5 and about 1.78, so the size is round(20 * 1.5) = 30 px.
        float mScale = Math.min(mWidthRatio, mHeightRatio);
        int titletextSize = Math.round(20f * mScale);


        textPaint.setTextSize(titletextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.YELLOW);
        textPaint.setShadowLayer(3f, 1, 1, context.getResources().getColor(android.R.color.background_dark));
        // Text starts at x = 10 px; y is the baseline, 10 dp for the title and 30 dp for the
        // schedule line below it.
        canvas.drawText(title, 10, UiUtils.dip2px(context, 10), textPaint);


        textPaint.setTextSize(titletextSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(3f, 1, 1, context.getResources().getColor(android.R.color.background_dark));
        canvas.drawText(schedule, 10, UiUtils.dip2px(context, 10 + 20), textPaint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return bmp;
    }

    // 将图片写入源文件中
    // Returns false when the image or its EXIF data could not be written.
    public static boolean saveToUri(Context context, Uri pathUri, Bitmap bmp) {

        try {
            ExifHelper exifHelper = new ExifHelper();
            // The EXIF data must be read before compress overwrites the file and written back to
            // the same path afterwards, since a Bitmap carries no EXIF into the JPEG it writes.
            exifHelper.createInFile(pathUri.getPath());
            exifHelper.readExifData();

            OutputStream stream = context.getContentResolver().openOutputStream(pathUri);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
            final String tempPath = pathUri.getPath();
            exifHelper.createOutFile(tempPath);
            exifHelper.writeExifData();
            return true;
        } catch (IOException e) {
            return false;
        }
    }


    public static LatLng getBaiduLatLng(ExifInterface exif) throws IOException {
        // 读取图片中的GPS信息
        String GPSLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        String GPSLongitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        String GPSLatitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        String GPSLongitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

        LatLng latLng = null;
        // If any of the four tags is missing, the result is null and the statics are zeroed.
        if (TextUtils.isEmpty(GPSLatitude) || TextUtils.isEmpty(GPSLongitude) || TextUtils.isEmpty(GPSLatitudeRef) || TextUtils.isEmpty(GPSLongitudeRef)) {
            latitude = 0;
            longitude = 0;
        } else {
            latitude = BaiduGpsUtils.convertRationalLatLonToFloat(GPSLatitude, GPSLatitudeRef);
            longitude = BaiduGpsUtils.convertRationalLatLonToFloat(GPSLongitude, GPSLongitudeRef);
            LatLng sourceLatLng = new LatLng(latitude, longitude);
            CoordinateConverter converter = new CoordinateConverter();
            // The EXIF values are treated as standard GPS coordinates and converted to Baidu's map
            // coordinate system; only the converted point is returned.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(sourceLatLng);
            latLng = converter.convert();
        }

        return latLng;
    }

    public static LatLng getLatings() {
        // A point at exactly 0,0 cannot be told apart from no data, so it also yields null; the
        // point returned otherwise is unconverted, unlike getBaiduLatLng's.
        if (latitude == 0 && longitude == 0) {
            return null;
        } else {
            sLatings = new LatLng(latitude, longitude);
            return sLatings;
        }
    }
}
