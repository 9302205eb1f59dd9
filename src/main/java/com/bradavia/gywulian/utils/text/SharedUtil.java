/*
 * Wraps the app's private preferences file. Each instance() call builds a new wrapper and takes
 * the context from BaseApplication, so BaseApplication.onCreate must already have run.
 */
package com.bradavia.gywulian.utils.text;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradavia.gywulian.base.BaseApplication;

public class SharedUtil {
    private final SharedPreferences sp;

    private SharedUtil() {
        sp = BaseApplication.getContext().getSharedPreferences("gywulian", Context.MODE_PRIVATE);
    }

    public static SharedUtil instance() {
        return new SharedUtil();
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but reads see the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys give an empty string, never null, which is why callers test the result with
        // StringUtil.isEmpty.
        return sp.getString(key, "");
    }
}
