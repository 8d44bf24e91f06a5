package com.zendanor.app.driver.weight.photo;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.UiUtils;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview of TakePhotoActivity on the back camera. The camera is open while the fragment is
 * resumed; GetCameraHelp() is null otherwise. The device angle (0, 90, 180 or 270) is reported
 * through DegreeChang as the angle that keeps the controls upright, and it also sets the rotation
 * written into the pictures.
 */
public class PhotoFragment extends Fragment implements SurfaceHolder.Callback {

    private ResultListener mListener;
    private Camera mCamera;
    private Camera.CameraInfo mInfo;
    private BaseCameraHelp mCameraHelp;
    private SurfaceHolder mHolder;
    private OrientationEventListener mOrientationListener;
    private int mOrientation = 0;
    /**
     * 0 auto, 1 on, 2 off, as TakePhotoActivity counts its flash button (it starts on 1).
     */
    private int mLights = 1;

    public void SetResultListener(ResultListener listener) {
        mListener = listener;
    }

    public BaseCameraHelp GetCameraHelp() {
        return mCameraHelp;
    }

    public void OpenLighs(int type) {
        mLights = type;
        if (mCameraHelp != null) {
            mCameraHelp.SetFlashMode(FlashMode());
        }
    }

    private String FlashMode() {
        if (mLights == 0)
            return Camera.Parameters.FLASH_MODE_AUTO;
        else if (mLights == 1)
            return Camera.Parameters.FLASH_MODE_ON;
        return Camera.Parameters.FLASH_MODE_OFF;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_fragment_layout, container, false);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rounded = (orientation + 45) / 90 * 90 % 360;
                if (rounded != mOrientation) {
                    mOrientation = rounded;
                    SetPictureRotation();
                    if (mListener != null) {
                        mListener.DegreeChang((360 - rounded) % 360);
                    }
                }
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Camera.getNumberOfCameras() > 0) {
            try {
                mCamera = Camera.open(0);
            } catch (RuntimeException e) {
                mCamera = null;
            }
        }
        if (mCamera == null) {
            UiUtils.makeText(getActivity(), "无法打开相机");
        } else {
            mInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, mInfo);
            mCamera.setDisplayOrientation(DisplayOrientation());
            File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getActivity().getFilesDir();
            }
            dir.mkdirs();
            mCameraHelp = new BaseCameraHelp(getActivity(), mCamera, dir, mListener);
            mCameraHelp.SetFlashMode(FlashMode());
            SetPictureRotation();
            if (mHolder != null) {
                StartPreview();
            }
        }
        mOrientationListener.enable();
    }

    @Override
    public void onPause() {
        mOrientationListener.disable();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mCameraHelp = null;
        }
        super.onPause();
    }

    private int DisplayOrientation() {
        int degrees = 0;
        switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (mInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (mInfo.orientation + degrees) % 360) % 360;
        }
        return (mInfo.orientation - degrees + 360) % 360;
    }

    private void SetPictureRotation() {
        if (mCameraHelp != null) {
            mCameraHelp.SetRotation((mInfo.orientation + mOrientation) % 360);
        }
    }

    private void StartPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            UiUtils.makeText(getActivity(), "无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) {
            StartPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public interface ResultListener {
        void ResultImagePath(String path);

        void DegreeChang(int degree);
    }
}
