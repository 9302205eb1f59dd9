/*
 * Writes info-level log lines under one fixed tag.
 */
package com.bradavia.gywulian.utils.system;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "gywulian";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
