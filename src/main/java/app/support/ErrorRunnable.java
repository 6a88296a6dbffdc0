/*
 * Carries a download exception, so the error call can be posted to another thread, such as the UI
 * thread DownloadTask reports on.
 */
package app.support;

/**
 * Runs DownloadHandler.TaskCallback.error on the thread it is posted to.
 */
public class ErrorRunnable implements Runnable {
    public final DownloadHandler.TaskCallback callback;
    public final Exception e;

    public ErrorRunnable(DownloadHandler.TaskCallback callback, Exception e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.error(e);
    }
}
