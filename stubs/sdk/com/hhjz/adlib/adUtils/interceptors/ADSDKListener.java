package com.hhjz.adlib.adUtils.interceptors;

/**
 * Stand-in for the ad SDK's listener interface (not served by any registry).
 */
public interface ADSDKListener {
    void success();

    void error(int code, String msg);

    void show();

    void skip();
}
