package com.zendanor.app.driver.weight.photo;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps the thumbnail strip of TakePhotoActivity so that the item nearest the middle ends up
 * centred after a scroll or fling.
 */
public class GallerySnapHelper extends LinearSnapHelper {
}
