/*
 * Builds a one-button message dialog at construction and shows it when showDialog is called.
 * However the dialog closes, the listener receives onDismiss with the from code given at
 * construction, so one listener can tell several prompts apart.
 */
package com.bradavia.gywulian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示框：一条信息和一个按钮，关闭时告诉 ICustomDialog 是哪个提示（from）
 */
public class Dialog_Custom {
    private final AlertDialog dialog;

    public interface ICustomDialog {
        void onDismiss(int from);
    }

    public Dialog_Custom(Activity activity, final ICustomDialog listener, String msg, String btnText, final int from) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(btnText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.onDismiss(from);
                    }
                })
                .create();
    }

    public void showDialog() {
        dialog.show();
    }
}
