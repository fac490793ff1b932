/*
 * Singleton that reads and writes strings in the private preferences file cache_disk, which it
 * looks up through the application object on every call.
 */
package com.eltalin.yvliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.yvliao.APP;

/**
 * 磁盘缓存字符串
 */
public class CacheDiskUtils {
    private static final CacheDiskUtils instance = new CacheDiskUtils();

    public static CacheDiskUtils getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so APP.getApp() must already return the application by the first
     * read or write.
     */
    private SharedPreferences sp() {
        return APP.getApp().getSharedPreferences("cache_disk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after put sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
