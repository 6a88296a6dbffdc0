package app.ringtone.music.core.ui.listener;

import app.common.DownloadTask;
import app.media.LiveWallpaperSetter;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Hands the downloaded track on through LiveWallpaperSetter.applyFromPath.
 */
public class ShareDownloadListener implements DownloadTask.DownloadTaskCallback {
    public final PlayActivity activity;

    public ShareDownloadListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String path) {
        LiveWallpaperSetter.applyFromPath(activity, path);
    }

    @Override
    public void error(String msg) {
    }
}
