/*
 * Wraps AlertDialog.Builder into a one-call prompt with fixed confirm and cancel labels.
 */
package app.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to confirm; the callback runs only on the confirm button. The dialog is built in
 * show, so the helper may be created before its activity's onCreate.
 */
public class ConfirmDialog {
    public final Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog. The context must be able to host a
     * dialog, such as an Activity, at the time show is called.
     */
    public void show(String title, String message, ConfirmCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", null)
                .show();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
