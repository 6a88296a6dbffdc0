package com.hhjz.adlib.vip.utils;

import com.google.gson.Gson;

/**
 * Stand-in for the SDK's JSON helper: hands on to Gson.
 */
public class JsonParser {
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
