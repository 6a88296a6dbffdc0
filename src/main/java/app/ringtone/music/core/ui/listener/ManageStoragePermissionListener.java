/*
 * Confirm action for PlayActivity's storage prompt. It sends the user to the system-wide
 * all-files-access page, where the grant itself happens outside the app.
 */
package app.ringtone.music.core.ui.listener;

import android.content.Intent;

import app.common.ConfirmDialog;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Opens the system screen for all-files access.
 */
public class ManageStoragePermissionListener implements ConfirmDialog.ConfirmCallback {
    public final PlayActivity activity;

    public ManageStoragePermissionListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
    }
}
