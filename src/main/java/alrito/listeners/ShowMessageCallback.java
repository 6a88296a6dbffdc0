package alrito.listeners;

import app.common.DownloadTask;
import app.media.LiveWallpaperSetter;

import com.torrator.music.fb.adapter.AlriToAdapter;

/**
 * Passes the downloaded file's path straight to LiveWallpaperSetter.applyFromPath.
 */
public class ShowMessageCallback implements DownloadTask.DownloadTaskCallback {
    public final AlriToAdapter adapter;

    public ShowMessageCallback(AlriToAdapter alriToAdapter) {
        this.adapter = alriToAdapter;
    }

    @Override
    public void onComplete(String path) {
        LiveWallpaperSetter.applyFromPath(this.adapter.context, path);
    }

    @Override
    public void error(String message) {
    }
}
