/*
 * Reacts to a finished download task by showing a fixed toast message through the adapter's
 * context; the path of the downloaded file goes unused.
 */
package alrito.listeners;

import app.common.DownloadTask;
import helper.ApiHelper;

import com.torrator.music.fb.adapter.AlriToAdapter;

public class DownloadSuccessCallback implements DownloadTask.DownloadTaskCallback {
    public final AlriToAdapter adapter;

    public DownloadSuccessCallback(AlriToAdapter alriToAdapter) {
        this.adapter = alriToAdapter;
    }

    @Override
    public void onComplete(String path) {
        ApiHelper.showToast(this.adapter.context, "下载成功");
    }

    @Override
    public void error(String message) {
    }
}
