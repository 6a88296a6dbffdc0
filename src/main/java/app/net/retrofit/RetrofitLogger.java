/*
 * Forwards every line from OkHttp's HttpLoggingInterceptor to the app Logger under the fixed tag
 * Retrofit. Which lines arrive depends on the interceptor's level.
 */
package app.net.retrofit;

import logging.Logger;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the HTTP log lines of a BaseRetrofitService's client to the app log.
 */
public class RetrofitLogger implements HttpLoggingInterceptor.Logger {
    public final BaseRetrofitService<?> service;

    public RetrofitLogger(BaseRetrofitService<?> service) {
        this.service = service;
    }

    @Override
    public void log(String message) {
        Logger.log("Retrofit", message);
    }
}
