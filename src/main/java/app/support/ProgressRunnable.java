package app.support;

/**
 * Runs DownloadHandler.WallpaperDownloadCallback.progress on the thread it is posted to.
 */
public class ProgressRunnable implements Runnable {
    public final DownloadHandler.WallpaperDownloadCallback callback;
    public final int percent;

    public ProgressRunnable(DownloadHandler.WallpaperDownloadCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        callback.progress(percent);
    }
}
