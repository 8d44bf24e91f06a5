// Stand-in for bilibili Boxing's IBoxingMediaLoader: how the picker draws an image file into a cell.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    /** Shows the image file at path in img, scaled down to about width x height pixels. */
    void displayThumbnail(ImageView img, String path, int width, int height);
}
