/*
 * Completes a download by offering the saved file through the system share sheet; the adapter
 * serves only as the source of the context.
 */
package alrito.listeners;

import app.common.DownloadTask;
import app.media.SystemSetter;

import com.torrator.music.fb.adapter.AlriToAdapter;

/**
 * Passes the downloaded file's path straight to SystemSetter.share.
 */
public class ShareDownloadCallback implements DownloadTask.DownloadTaskCallback {
    public final AlriToAdapter adapter;

    public ShareDownloadCallback(AlriToAdapter alriToAdapter) {
        this.adapter = alriToAdapter;
    }

    @Override
    public void onComplete(String path) {
        SystemSetter.share(this.adapter.context, path);
    }

    @Override
    public void error(String message) {
    }
}
