/*
 * Once a confirm dialog is accepted, asks at runtime for the external storage write and read
 * permissions on behalf of the activity behind the adapter's context.
 */
package alrito.listeners;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.common.ConfirmDialog;
import app.ringtone.music.core.manager.PermissionHelper;

import com.torrator.music.fb.adapter.AlriToAdapter;

public class StoragePermissionCallback implements ConfirmDialog.ConfirmCallback {
    public final AlriToAdapter adapter;

    public StoragePermissionCallback(AlriToAdapter alriToAdapter) {
        this.adapter = alriToAdapter;
    }

    @Override
    public void onConfirm() {
        // The result returns to that activity's permission callback with
        // PermissionHelper.requestCode.
        ActivityCompat.requestPermissions((Activity) this.adapter.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, PermissionHelper.requestCode);
    }
}
