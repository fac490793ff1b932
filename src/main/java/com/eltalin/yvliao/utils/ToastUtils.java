/*
 * Shows a short toast through the application context. It runs directly on the main thread and
 * otherwise posts the same runnable to a Handler on the main looper.
 */
package com.eltalin.yvliao.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eltalin.yvliao.APP;

public class ToastUtils {
    /**
     * 可在任意线程调用，非主线程时转到主线程显示
     */
    public static void showToast(String msg) {
        Runnable show = () -> Toast.makeText(APP.getApp(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
