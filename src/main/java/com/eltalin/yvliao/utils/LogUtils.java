/*
 * Logs under the single tag yvliao, which MainActivityTest reads back from the shadow log.
 */
package com.eltalin.yvliao.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yvliao";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
