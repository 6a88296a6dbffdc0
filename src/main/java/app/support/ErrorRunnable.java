package app.support;

/**
 * Runs DownloadHandler.WallpaperDownloadCallback.error on the thread it is posted to.
 */
public class ErrorRunnable implements Runnable {
    public final DownloadHandler.WallpaperDownloadCallback callback;
    public final Exception e;

    public ErrorRunnable(DownloadHandler.WallpaperDownloadCallback callback, Exception e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.error(e);
    }
}
