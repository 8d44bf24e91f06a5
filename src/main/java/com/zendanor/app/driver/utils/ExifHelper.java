package com.zendanor.app.driver.utils;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries the EXIF tags of one JPEG over to another, since Bitmap.compress writes none: open the
 * source with createInFile and readExifData, then the target with createOutFile and
 * writeExifData.
 */
public class ExifHelper {
    private static final String[] TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_PROCESSING_METHOD};

    private final Map<String, String> mValues = new HashMap<>();
    private ExifInterface mInFile;
    private ExifInterface mOutFile;

    public void createInFile(String path) throws IOException {
        mInFile = new ExifInterface(path);
    }

    public void createOutFile(String path) throws IOException {
        mOutFile = new ExifInterface(path);
    }

    public void readExifData() {
        mValues.clear();
        for (String tag : TAGS) {
            String value = mInFile.getAttribute(tag);
            if (value != null) {
                mValues.put(tag, value);
            }
        }
    }

    public void writeExifData() throws IOException {
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            mOutFile.setAttribute(entry.getKey(), entry.getValue());
        }
        mOutFile.saveAttributes();
    }
}
