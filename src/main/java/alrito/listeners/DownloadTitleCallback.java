package alrito.listeners;

import app.common.DownloadTask;
import app.media.LiveWallpaperSetter;

import com.torrator.music.fb.adapter.AlriToAdapter;

/**
 * Applies the downloaded file together with the row's title.
 */
public class DownloadTitleCallback implements DownloadTask.DownloadTaskCallback {
    public final AlriToAdapter adapter;
    public final int position;

    public DownloadTitleCallback(AlriToAdapter alriToAdapter, int i) {
        this.adapter = alriToAdapter;
        this.position = i;
    }

    @Override
    public void onComplete(String path) {
        // The empty-string prefix turns a null title into the text "null".
        LiveWallpaperSetter.applyWithTitle(this.adapter.context, 1, path, "" + this.adapter.musicList.get(this.position).getMuTitle());
    }

    @Override
    public void error(String message) {
    }
}
