package com.zendanor.app.driver.Constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity or a fragment. The host passes its
 * onRequestPermissionsResult on to handleRequestPermissionsResult, which then calls the listener.
 * When the user has refused before, the reason is shown first.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 0x51;
    private Activity mActivity;
    private Fragment mFragment;
    private PermissionListener mListener;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public PermissionHelper(Fragment fragment) {
        mFragment = fragment;
    }

    public void requestPermissions(String reason, PermissionListener listener, final String... permissions) {
        mListener = listener;
        final Activity activity = getActivity();
        final List<String> missing = new ArrayList<>();
        boolean showReason = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                showReason |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            listener.doAfterGrand(permissions);
            return;
        }
        final String[] asked = missing.toArray(new String[0]);
        if (!showReason) {
            request(asked);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(reason)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(asked);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.doAfterDenied(asked);
                    }
                })
                .show();
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request comes back with no permissions at all: nothing was granted.
        if (permissions.length == 0 || !denied.isEmpty()) {
            mListener.doAfterDenied(denied.toArray(new String[0]));
        } else {
            mListener.doAfterGrand(permissions);
        }
    }

    private Activity getActivity() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }

    private void request(String[] permissions) {
        if (mFragment != null) {
            mFragment.requestPermissions(permissions, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
