/*
 * Relays each of the four ad callbacks unchanged to a wrapped listener, and does nothing when that
 * listener is null.
 */
package app.media;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

/**
 * 广告监听：把回调转发给传入的 listener
 */
public class DelegatingAdListener implements ADSDKListener {
    /**
     * May be null; every callback checks it before forwarding.
     */
    public final ADSDKListener listener;

    public DelegatingAdListener(AdLoader adLoader, ADSDKListener listener) {
        this.listener = listener;
    }

    @Override
    public void success() {
        if (listener != null) {
            listener.success();
        }

    }

    @Override
    public void error(int code, String msg) {
        if (listener != null) {
            listener.error(code, msg);
        }
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.show();
        }
    }

    @Override
    public void skip() {
        if (listener != null) {
            listener.skip();
        }
    }
}
