/*
 * Binds one DownloadTask to HttpClientHolder's download callback. Each task gets its own inner
 * TaskCallback, which forwards complete as the file's path and error as the exception's message;
 * progress is dropped.
 */
package app.support;

import java.io.File;

import app.common.DownloadTask;
import app.media.HttpClientHolder;

/**
 * Hands a download's outcome from FileDownloadCallback to its DownloadTask's callback.
 */
public class DownloadHandler {
    public final DownloadTask downloader;

    public DownloadHandler(DownloadTask downloader) {
        this.downloader = downloader;
    }

    public class TaskCallback implements HttpClientHolder.DownloadCallback {
        public final DownloadHandler outer = DownloadHandler.this;

        public void progress(int percent) {
        }

        public void complete(File file) {
            downloader.callback.onComplete(file.getPath());
        }

        public void error(Exception e) {
            // getMessage can be null for an exception built without a message, so callback
            // implementations may receive null.
            downloader.callback.error(e.getMessage());
        }
    }
}
