package app.media;

import okhttp3.OkHttpClient;

/**
 *  持有共享的 OkHttpClient
 */
public class HttpClientHolder {
    /**
     * One OkHttpClient per holder, so its calls share one connection pool.
     */
    public final OkHttpClient client = new OkHttpClient();

    public static HttpClientHolder instance;


    public interface DownloadCallback {


    }
}
