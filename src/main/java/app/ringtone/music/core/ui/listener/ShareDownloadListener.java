/*
 * Download callback for PlayActivity's share action. The saved path must lie under this app's
 * FileProvider roots for the share sheet, and a failed download is dropped silently.
 */
package app.ringtone.music.core.ui.listener;

import app.common.DownloadTask;
import app.media.SystemSetter;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Hands the downloaded track on through SystemSetter.share.
 */
public class ShareDownloadListener implements DownloadTask.DownloadTaskCallback {
    public final PlayActivity activity;

    public ShareDownloadListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String path) {
        SystemSetter.share(activity, path);
    }

    @Override
    public void error(String msg) {
    }
}
