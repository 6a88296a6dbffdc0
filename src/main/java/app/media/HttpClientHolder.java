package app.media;

import java.io.IOException;

import okhttp3.HttpUrl;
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
     * Saves the URL's body as dir/fileName on an OkHttp thread; FileDownloadCallback reports back,
     * also for a URL that OkHttp can't parse, for which no request is made.
     */
    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        FileDownloadCallback fileCallback = new FileDownloadCallback(this, callback, dir, fileName);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fileCallback.onFailure(null, new IOException("bad url: " + url));
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(fileCallback);
    }


    public interface DownloadCallback {


    }
}
