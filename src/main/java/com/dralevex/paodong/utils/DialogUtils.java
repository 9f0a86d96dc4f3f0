/*
 * Wraps Toast creation and a single static ProgressDialog. showDialog first dismisses any dialog
 * still held, then shows an indeterminate, cancelable one; dismissDialog closes it if it is
 * showing and always drops the reference.
 */
package com.dralevex.paodong.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示与加载框
 */
public class DialogUtils {

    private static ProgressDialog progressDialog;

    //提示信息（也可用 Application 的 context）
    public static Toast getDialog(Context context, String message) {
        // Returns the Toast without showing it, so the caller must call show().
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    //显示加载框
    public static void showDialog(Context context, String title, String message) {
        dismissDialog();
        progressDialog = ProgressDialog.show(context, title, message, true, true);
    }

    //关闭加载框
    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
