/*
 * Download callback for PlayActivity's plain download. The file stays where DownloadTask saved it
 * in the external files directory, a success toast follows, and an error shows nothing.
 */
package app.ringtone.music.core.ui.listener;

import app.common.DownloadTask;
import helper.ApiHelper;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Shows a toast once the track is downloaded.
 */
public class PlayDownloadListener implements DownloadTask.DownloadTaskCallback {
    public final PlayActivity activity;

    public PlayDownloadListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String path) {
        ApiHelper.showToast(activity, "下载成功");
    }

    @Override
    public void error(String msg) {
    }
}
