/*
 * Provides device and app identity helpers that need no permission.
 */
package com.bradavia.gywulian.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public class SystemUtils {

    /**
     * 由机型信息得出的设备号，不需要权限
     */
    public static String getUniquePsuedoID() {
        // Joins the build fields into one string, so devices of the same model and build give the
        // same string.
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes hashes the bytes into a name-based UUID, so the same string always
        // yields the same id; getBytes uses the platform charset.
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }

    public static String getAppVersonName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package is not found, so callers can append the
            // result without a null check.
            return "";
        }
    }
}
