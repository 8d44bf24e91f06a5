package com.zendanor.app.driver.weight.photo;

import android.content.Context;
import android.hardware.Camera;

import com.zendanor.app.driver.utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes pictures with the open camera of a PhotoFragment. Each shot is written as a JPEG into the
 * fragment's photo folder and its path goes to the ResultListener; a tap while a shot is still
 * being taken is ignored.
 */
public class BaseCameraHelp {
    private final Context mContext;
    private final Camera mCamera;
    private final File mDir;
    private final PhotoFragment.ResultListener mListener;
    private boolean mTaking = false;

    BaseCameraHelp(Context context, Camera camera, File dir, PhotoFragment.ResultListener listener) {
        mContext = context;
        mCamera = camera;
        mDir = dir;
        mListener = listener;
    }

    /**
     * Takes one picture and saves it as name + ".jpg".
     */
    public void Open(final String name) {
        if (mTaking) {
            return;
        }
        mTaking = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    File file = new File(mDir, name + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    } catch (IOException e) {
                        file = null;
                        UiUtils.makeText(mContext, "照片保存失败");
                    }
                    // The preview stops after a shot; it is started again for the next one.
                    camera.startPreview();
                    mTaking = false;
                    if (file != null && mListener != null) {
                        mListener.ResultImagePath(file.getAbsolutePath());
                    }
                }
            });
        } catch (RuntimeException e) {
            mTaking = false;
            UiUtils.makeText(mContext, "拍照失败");
        }
    }

    void SetFlashMode(String mode) {
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    void SetRotation(int rotation) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setRotation(rotation);
        mCamera.setParameters(parameters);
    }
}
