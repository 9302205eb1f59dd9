/*
 * Shows a short toast through the application context, so callers need no activity reference.
 */
package com.bradavia.gywulian.utils.view;

import android.widget.Toast;

import com.bradavia.gywulian.base.BaseApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
