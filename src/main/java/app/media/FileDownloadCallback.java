/*
 * Streams an OkHttp response body into filePath/fileName and reports the outcome on the UI thread.
 * Every report casts the stored callback to DownloadHandler.TaskCallback. It then posts a
 * ProgressRunnable, CompleteRunnable or ErrorRunnable through the Activity held by that callback's
 * downloader. Progress is posted once per buffer read, followed by either a completion or an
 * error.
 */
package app.media;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.support.CompleteRunnable;
import app.support.DownloadHandler;
import app.support.ErrorRunnable;
import app.support.ProgressRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文件下载回调：写入文件并在主线程通知进度、完成与失败
 */
public class FileDownloadCallback implements Callback {
    /**
     * Handed to every runnable after the cast, so its concrete type governs all reporting.
     */
    public final HttpClientHolder.DownloadCallback callback;
    public final String filePath;
    public final String fileName;

    public FileDownloadCallback(HttpClientHolder httpClientHolder, HttpClientHolder.DownloadCallback callback, String filePath, String fileName) {
        this.callback = callback;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * callback must be a DownloadHandler.TaskCallback whose downloader context is an
     * Activity, or the casts here throw.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // 下载失败
        DownloadHandler.TaskCallback taskCallback = (DownloadHandler.TaskCallback) callback;
        ((Activity) taskCallback.outer.downloader.context).runOnUiThread(new ErrorRunnable(taskCallback, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File dir = new File(filePath);
        // The directory is created before the status is checked, so a failed request can still
        // leave it behind. The result of mkdirs is not checked; if creation fails, opening the
        // stream below throws FileNotFoundException, and the catch reports that as an error.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            // An error status such as 404 is a failure, and its body is not saved.
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            is = response.body().byteStream();
            // -1 when the server sends no length, which selects the 0 fallback in the progress
            // calculation.
            long total = response.body().contentLength();
            // Opening the stream truncates any existing file with the same name.
            fos = new FileOutputStream(file);
            long sum = 0;
            // Each chunk is written before progress is computed, so the reported percentage counts
            // only bytes already written.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of contentLength, posted once per read of up to 2048 bytes. For example,
                // 512 of 2048 bytes gives 25. An unknown length (-1) gives 0.
                int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                // 下载中
                DownloadHandler.TaskCallback taskCallback = (DownloadHandler.TaskCallback) callback;
                ((Activity) taskCallback.outer.downloader.context).runOnUiThread(new ProgressRunnable(taskCallback, progress));
            }

            // Completion is posted only after the loop reaches end of stream. A read or write
            // exception jumps to the catch and leaves the partly written file in place.
            fos.flush();
            // 下载完成
            DownloadHandler.TaskCallback taskCallback = (DownloadHandler.TaskCallback) callback;
            ((Activity) taskCallback.outer.downloader.context).runOnUiThread(new CompleteRunnable(taskCallback, file));

        } catch (Exception e) {

            // 下载失败
            DownloadHandler.TaskCallback taskCallback = (DownloadHandler.TaskCallback) callback;
            ((Activity) taskCallback.outer.downloader.context).runOnUiThread(new ErrorRunnable(taskCallback, e));
        } finally {
            // Runs after completion or error has been posted, so the UI runnables may execute
            // before the streams are closed. An exception while closing is dropped.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException ignored) {
            }
        }
    }
}
