// Stand-in for bilibili Boxing's BoxingConfig: what the picker offers (single or multiple images, how many, placeholders).
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private final Mode mMode;
    private int mMaxCount = 9;
    private int mMediaPlaceHolderRes;
    private boolean mNeedGif;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    /** Accepted; the stand-in picker offers no camera cell. */
    public BoxingConfig needCamera(int cameraRes) {
        return this;
    }

    public BoxingConfig needGif() {
        mNeedGif = true;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        mMaxCount = count;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        mMediaPlaceHolderRes = res;
        return this;
    }

    /** Accepted; the stand-in picker has no album list. */
    public BoxingConfig withAlbumPlaceHolderRes(int res) {
        return this;
    }

    public boolean isSingle() {
        return mMode == Mode.SINGLE_IMG;
    }

    public int getMaxCount() {
        return isSingle() ? 1 : mMaxCount;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }

    public boolean isNeedGif() {
        return mNeedGif;
    }
}
