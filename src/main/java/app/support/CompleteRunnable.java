/*
 * Wraps a finished download's file, so the completion call can be posted to another thread, such
 * as the UI thread DownloadTask reports on.
 */
package app.support;

import java.io.File;

/**
 * Runs DownloadHandler.TaskCallback.complete on the thread it is posted to.
 */
public class CompleteRunnable implements Runnable {
    public final DownloadHandler.TaskCallback callback;
    public final File file;

    public CompleteRunnable(DownloadHandler.TaskCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.complete(file);
    }
}
