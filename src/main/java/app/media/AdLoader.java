/*
 * Wraps the ad SDK's feed and interstitial loads behind one lazily created shared instance. Each
 * load builds a placement id by joining a prefix with the index through StringUtils.concat: "xxl"
 * for feed and "cp" for interstitial. The sources string is passed through unchanged. Feed
 * callbacks are relayed to the caller's listener when it is non-null. Both interstitial loads hand
 * the SDK a listener of their own, and the throttled one keeps the time of its last accepted
 * request in an instance field.
 */
package app.media;

import android.content.Context;
import android.widget.FrameLayout;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

import app.util.StringUtils;

/**
 * 广告加载类
 */
public class AdLoader {

    /**
     * Set by getInstance; because the field is public, code can also assign it directly, outside
     * the lock.
     */
    public static AdLoader mInstance = null;

    /**
     * Double-checked locking: the outer null test skips the monitor once the instance exists, and
     * the inner test stops two threads that both saw null from each creating an instance.
     */
    public static AdLoader getInstance() {
        if (mInstance == null) {
            synchronized (AdLoader.class) {
                if (mInstance == null) {
                    mInstance = new AdLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求信息流广告
     *
     * @param context  上下文
     * @param adParent 广告父容器
     * @param index    广告位置
     * @param sources  广告源
     * @param listener 广告回调
     */
    public void loadFeedAd(Context context, FrameLayout adParent, int index, String sources, ADSDKListener listener) {
        // Each SDK callback is forwarded one-to-one with the same code and message, and a null
        // listener turns every callback into a no-op instead of a NullPointerException.
        HHADSDK.loadFeed(context, adParent, StringUtils.concat("xxl", index), sources, new ADSDKListener() {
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
        });
    }

    public void loadInnerAd(Context context, int index, String sources, ADSDKListener listener) {
        // 插屏回调不转发给传入的 listener
        HHADSDK.loadInner(context, StringUtils.concat("cp", index), sources, new ADSDKListener() {
            @Override
            public void success() {
            }

            @Override
            public void error(int code, String msg) {
            }

            @Override
            public void show() {
            }

            @Override
            public void skip() {
            }
        });
    }

    /**
     * Wall-clock milliseconds of the last request that passed the throttle; the starting value of
     * 0 lets the first call through. Every caller shares it because callers go through the single
     * instance.
     */
    public long lastRequestTime = 0L;

    public void loadInnerAdThrottled(Context context, int index, String sources, ADSDKListener listener) {
        long currentTime = System.currentTimeMillis();
        // Example: with lastRequestTime at 1000, a call at 1500 (difference 500) is dropped and
        // one at 1501 is sent. A dropped call does not move the window, so only accepted requests
        // restart it.
        if (currentTime - lastRequestTime <= 500) {
            //500毫秒内不重复请求广告
            return;
        }
        // Recorded before the SDK call, so a request that later fails still blocks calls for the
        // next 500 ms.
        lastRequestTime = currentTime;
        // 插屏回调不转发给传入的 listener
        HHADSDK.loadInner(context, StringUtils.concat("cp", index), sources, new ADSDKListener() {
            @Override
            public void success() {
            }

            @Override
            public void error(int code, String msg) {
            }

            @Override
            public void show() {
            }

            @Override
            public void skip() {
            }
        });
    }

}
