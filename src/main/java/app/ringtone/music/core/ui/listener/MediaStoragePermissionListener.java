/*
 * Confirm action for PlayActivity. It raises the runtime request for storage read and write, and
 * the answer comes back to the activity tagged with PermissionHelper.requestCode.
 */
package app.ringtone.music.core.ui.listener;

import androidx.core.app.ActivityCompat;

import app.common.ConfirmDialog;
import app.ringtone.music.core.manager.PermissionHelper;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Asks for external storage read and write.
 */
public class MediaStoragePermissionListener implements ConfirmDialog.ConfirmCallback {
    public final PlayActivity activity;

    public MediaStoragePermissionListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, PermissionHelper.requestCode);
    }
}
