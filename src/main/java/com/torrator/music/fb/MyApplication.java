/*
 * Process-wide static holders that App.onCreate fills at start. Before that, getContext and
 * getUserId return null, and the ServiceHolder service is not yet set.
 */
package com.torrator.music.fb;

import android.app.Application;
import android.content.Context;

import app.net.Api;
import app.net.ServiceHolder;
import app.net.retrofit.BaseRetrofitService;
import okhttp3.OkHttpClient;

/**
 * Holds the app context and the signed-in user id. The manifest's application is the nested App:
 * Context has a hidden instance getUserId() that the static one here could not stand beside.
 */
public class MyApplication {
    public static Application instance;
    public static String userId;
    public static String oaid;

    public static Context getContext() {
        return instance;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Restores the stored user id and sets up the server's Retrofit service.
     */
    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            instance = this;
            // This is null when nothing is stored, and getUserId then returns null; nothing here
            // writes this preference.
            userId = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).getString("userId", null);
            // Assigned only in onCreate, so code that uses ServiceHolder.apiService depends on App
            // having started first.
            ServiceHolder.apiService = new BaseRetrofitService<Api>() {
                @Override
                public String getBaseUrl() {
                    // The base URL comes from a string resource and can be changed there without
                    // touching this code.
                    return getString(R.string.base_url);
                }

                @Override
                public void configureClient(OkHttpClient.Builder builder) {
                }
            };
        }
    }
}
