/*
 * Reads and writes string and int values in the private "config" preferences file. getInstance
 * makes a new wrapper on each call, and all wrappers share one file through the application
 * context. Missing keys read as an empty string or 0. apply() updates memory at once and writes to
 * disk in the background, so a read right after a put sees the new value.
 */
package com.jalterel.loan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: 全部存在 "config" 文件中, 退出登录时清空
 */
public class SharedPreferencesUtil {

    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public void putDataString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getDataString(String key) {
        return sp.getString(key, "");
    }

    public void putDataInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getDataInt(String key) {
        return sp.getInt(key, 0);
    }
}
