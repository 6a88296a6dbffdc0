package app.support;

import java.io.File;

/**
 * Runs DownloadHandler.WallpaperDownloadCallback.complete on the thread it is posted to.
 */
public class CompleteRunnable implements Runnable {
    public final DownloadHandler.WallpaperDownloadCallback callback;
    public final File file;

    public CompleteRunnable(DownloadHandler.WallpaperDownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.complete(file);
    }
}
