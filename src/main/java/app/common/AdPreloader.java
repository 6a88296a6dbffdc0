/*
 * Runs a caller's action behind an ad. load keeps the action and asks HHADSDK for an ad, and
 * DelegatingAdListener passes the ad's events back to this object. A load error or skip runs the
 * action, while success and show do nothing, so the action waits until the ad is closed.
 */
package app.common;

import android.content.Context;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

import app.media.AdLoader;
import app.media.DelegatingAdListener;

/**
 * Shows an ad before an action and runs the action once, when the ad is closed or when no ad
 * comes.
 */
public class AdPreloader implements ADSDKListener {
    public final Context context;
    public AdPreloaderCallback callback;

    public AdPreloader(Context context) {
        this.context = context;
    }

    /**
     * A second load before the first ad ends replaces the pending action, so only the latest
     * action runs.
     */
    public void load(AdPreloaderCallback callback) {
        this.callback = callback;
        HHADSDK.loadInner(context, "jl1", "操作前广告", new DelegatingAdListener(AdLoader.getInstance(), this));
    }

    @Override
    public void success() {
    }

    @Override
    public void error(int code, String msg) {
        runAction();
    }

    @Override
    public void show() {
    }

    @Override
    public void skip() {
        runAction();
    }

    /**
     * The callback is cleared before it is called, so an error followed by a skip, or a repeated
     * skip, cannot run the action twice.
     */
    public void runAction() {
        AdPreloaderCallback action = callback;
        callback = null;
        if (action != null) {
            action.onAction();
        }
    }

    public interface AdPreloaderCallback {
        void onAction();
    }
}
