/*
 * Starts the download from the constructor. The saved file is named after the URL's last path
 * segment, so two URLs ending in the same segment get the same file name in that directory.
 */
package app.common;

import android.content.Context;
import android.net.Uri;

import app.media.HttpClientHolder;
import app.support.DownloadHandler;

/**
 * Downloads a URL into the external files directory as soon as it is built, and reports the saved
 * file's path, or an error, to the callback on the UI thread. The context must be an Activity.
 */
public class DownloadTask {
    public final Context context;
    public final DownloadTaskCallback callback;

    public DownloadTask(Context context, String url, DownloadTaskCallback callback) {
        this.context = context;
        this.callback = callback;
        // DownloadHandler's inner TaskCallback reads this task's callback field, which is why the
        // callback is stored before the download starts.
        HttpClientHolder.getInstance().download(url, context.getExternalFilesDir(null).getPath(),
                Uri.parse(url).getLastPathSegment(), new DownloadHandler(this).new TaskCallback());
    }

    public interface DownloadTaskCallback {
        void onComplete(String path);

        void error(String msg);
    }
}
