/*
 * Static access point to the Api. Calling getInstance before apiService is set throws a
 * NullPointerException.
 */
package app.net;

import app.net.retrofit.BaseRetrofitService;

/**
 * Holds the app's one Retrofit service; MyApplication fills it.
 */
public class ServiceHolder {
    public static BaseRetrofitService<Api> apiService;

    public static Api getInstance() {
        return apiService.getService();
    }
}
