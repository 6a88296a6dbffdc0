/*
 * Completes one adapter row's download by making the saved file the device's default ringtone,
 * titled from that row's music entry; a failed download is ignored.
 */
package alrito.listeners;

import app.common.DownloadTask;
import app.media.SystemSetter;

import com.torrator.music.fb.adapter.AlriToAdapter;

/**
 * Applies the downloaded file together with the row's title.
 */
public class RingtoneDownloadCallback implements DownloadTask.DownloadTaskCallback {
    public final AlriToAdapter adapter;
    public final int position;

    public RingtoneDownloadCallback(AlriToAdapter alriToAdapter, int position) {
        this.adapter = alriToAdapter;
        this.position = position;
    }

    /**
     * Type 1 is RingtoneManager.TYPE_RINGTONE. The row is looked up in musicList only now, after
     * the download, so the list must still hold that position by then.
     */
    @Override
    public void onComplete(String path) {
        // The empty-string prefix turns a null title into the text "null".
        SystemSetter.setRingtone(this.adapter.context, 1, path, "" + this.adapter.musicList.get(this.position).getMuTitle());
    }

    @Override
    public void error(String message) {
    }
}
