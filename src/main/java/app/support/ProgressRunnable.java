/*
 * Carries one percent value, so a progress update can be posted from the download thread to
 * another thread, such as the UI thread.
 */
package app.support;

/**
 * Runs DownloadHandler.TaskCallback.progress on the thread it is posted to.
 */
public class ProgressRunnable implements Runnable {
    public final DownloadHandler.TaskCallback callback;
    public final int percent;

    public ProgressRunnable(DownloadHandler.TaskCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        callback.progress(percent);
    }
}
