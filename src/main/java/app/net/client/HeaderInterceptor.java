/*
 * Copies the outgoing request's headers, appends every entry of the public headers map, logs the
 * method and URL under the NetRequest tag, then passes the rebuilt request down the OkHttp chain.
 */
package app.net.client;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Filled by callers before requests run and read again on every intercept call, so later
     * changes apply to later requests.
     */
    public Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers oldHeaders = request.headers();
        Headers.Builder builder = oldHeaders.newBuilder();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            // A null map value is sent as an empty header value, because Headers.Builder.add
            // rejects null.
            if (value == null) {
                value = "";
            }
            // 把用户定义的header添加到头中
            builder.add(key, value);
        }
        // add appends rather than replaces, so a key already on the request is sent twice.
        request = request.newBuilder().headers(builder.build()).build();

        Logger.log("NetRequest", request.method() + " " + request.url().toString());

        return chain.proceed(request);
    }
}
