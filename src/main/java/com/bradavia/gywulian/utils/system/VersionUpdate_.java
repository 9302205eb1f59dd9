/*
 * Shows the new-version dialog over the held activity; the update button opens the download URL
 * with ACTION_VIEW.
 */
package com.bradavia.gywulian.utils.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 有新版本时提示版本号和说明，确定后交给系统下载
 */
public class VersionUpdate_ {
    private final Activity activity;

    public VersionUpdate_(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param isUpdata 强制更新：不能跳过
     */
    public void upDataApp(final String url, String info, boolean isUpdata, String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(info)
                .setCancelable(!isUpdata)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the download to whatever app handles the URL; the dialog closes
                        // after the click.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        // A forced update gets no negative button, so the only way out of the dialog is to update.
        if (!isUpdata) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
