/*
 * Keeps at most one ProgressDialog in a static field, showing a new one only when none is showing,
 * and closes and forgets it on request.
 */
package com.zendanor.app.driver.utils;

import android.app.Activity;
import android.app.Dialog;

import com.zendanor.app.driver.ui.dialog.ProgressDialog;

public class WeiboDialogUtils {

 	private static Dialog sLoadingDialog;

	public static void createLoadingDialog(Activity context, String msg) {
        if (sLoadingDialog == null || !sLoadingDialog.isShowing()) {
            sLoadingDialog = new ProgressDialog(context);
            // Not shown for a finishing Activity, so the next call creates another.
            if (!context.isFinishing()) {
                sLoadingDialog.show();
            }
        }
	}

	public static void closeDialog() {
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
			sLoadingDialog.dismiss();
		}
		sLoadingDialog = null;
	}
}
