package com.hhjz.adlib;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

/**
 * Stand-in for the ad and login SDK (not served by any registry). It shows no ad: every ad request
 * is logged under the tag "HHADSDK" and answered with error at once. The login state is what the
 * stand-in login screens recorded.
 */
public class HHADSDK {
    public static final String PREFS = "HHADSDK_USER";

    public static void loadFeed(Context context, FrameLayout parent, String slot, String sources, ADSDKListener listener) {
        Log.i("HHADSDK", "loadFeed " + slot + " " + sources);
        listener.error(-1, "no ad");
    }

    public static void loadInner(Context context, String slot, String sources, ADSDKListener listener) {
        Log.i("HHADSDK", "loadInner " + slot + " " + sources);
        listener.error(-1, "no ad");
    }

    public static boolean getAllSwitch(Context context) {
        return false;
    }

    public static String getServerValueByKey(Context context, String key) {
        return null;
    }

    public static UserInfo getUserInfo(Context context) {
        return new UserInfo(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("loginType", null));
    }

    /** Records a login made on one of the stand-in login screens. */
    public static void login(Context context, String loginType) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("loginType", loginType).commit();
    }

    public static void logout(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static class UserInfo {
        public final String loginType;

        public UserInfo(String loginType) {
            this.loginType = loginType;
        }

        public boolean isVisitor() {
            return loginType == null;
        }
    }
}
