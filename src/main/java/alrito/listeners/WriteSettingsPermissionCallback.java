/*
 * On confirmation, opens the system screen where the user lets this app modify system settings,
 * aimed at this app through a package: URI built from the context's package name.
 */
package alrito.listeners;

import android.content.Intent;
import android.net.Uri;

import app.common.ConfirmDialog;
import app.util.StringUtils;

import com.torrator.music.fb.adapter.AlriToAdapter;

public class WriteSettingsPermissionCallback implements ConfirmDialog.ConfirmCallback {
    public final AlriToAdapter adapter;

    public WriteSettingsPermissionCallback(AlriToAdapter alriToAdapter) {
        this.adapter = alriToAdapter;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // Example: a package name a.b yields the data URI package:a.b.
        intent.setData(Uri.parse(StringUtils.newBuilder("package:").append(this.adapter.context.getPackageName()).toString()));
        // A new task, so a non-Activity context can start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
