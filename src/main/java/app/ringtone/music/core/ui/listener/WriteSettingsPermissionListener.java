/*
 * Confirm action for PlayActivity. It opens the system page that lets this app modify settings,
 * which RingtoneManager needs before it can change the default ringtone.
 */
package app.ringtone.music.core.ui.listener;

import android.content.Intent;
import android.net.Uri;

import app.common.ConfirmDialog;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Opens the system write-settings screen for this app.
 */
public class WriteSettingsPermissionListener implements ConfirmDialog.ConfirmCallback {
    public final PlayActivity activity;

    public WriteSettingsPermissionListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The package: URI opens the toggle for this app alone rather than the list of all apps.
        activity.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
                .setData(Uri.parse("package:" + activity.getPackageName())));
    }
}
