package app.media;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 *  持有共享的 OkHttpClient
 */
public class HttpClientHolder {
    /**
     * One OkHttpClient per holder, so its calls share one connection pool.
     */
    public final OkHttpClient client = new OkHttpClient();

    public static HttpClientHolder instance;

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    /**
     * Saves the URL's body as dir/fileName on an OkHttp thread; FileDownloadCallback reports back.
     */
    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new FileDownloadCallback(this, callback, dir, fileName));
    }


    public interface DownloadCallback {


    }
}
