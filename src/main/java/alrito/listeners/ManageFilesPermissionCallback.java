/*
 * Once the user confirms a dialog, opens the system screen for granting all-files access, started
 * through the adapter's context with no package URI and no extra flags.
 */
package alrito.listeners;

import android.content.Intent;

import app.common.ConfirmDialog;

import com.torrator.music.fb.adapter.AlriToAdapter;

public class ManageFilesPermissionCallback implements ConfirmDialog.ConfirmCallback {
    public final AlriToAdapter adapter;

    public ManageFilesPermissionCallback(AlriToAdapter alriToAdapter) {
        this.adapter = alriToAdapter;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
        this.adapter.context.startActivity(intent);
    }
}
