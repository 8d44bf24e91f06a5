package com.zendanor.app.driver.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Copies the file at oldPath to newPath, replacing what is there. Returns false when the copy
     * fails; copying a file onto itself leaves it as it is and counts as done.
     */
    public static boolean copyFile(Context context, String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        try {
            if (oldFile.getCanonicalPath().equals(newFile.getCanonicalPath())) {
                return true;
            }
            try (InputStream in = new FileInputStream(oldFile); OutputStream out = new FileOutputStream(newFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    /**
     * The text after the last dot, without the dot: "IMG_01.jpg" gives "jpg". A name without a dot
     * gives "".
     */
    public static String getFileSuffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
