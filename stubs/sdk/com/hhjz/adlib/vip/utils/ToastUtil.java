package com.hhjz.adlib.vip.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the SDK's toast helper: shows a real Toast.
 */
public class ToastUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
