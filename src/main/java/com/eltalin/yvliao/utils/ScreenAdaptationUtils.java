/*
 * Rescales the application's and the activity's display metrics so that the chosen screen edge
 * spans exactly 360 dp.
 */
package com.eltalin.yvliao.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕适配: 按设计稿宽 360dp 计算 density
 */
public class ScreenAdaptationUtils {

    public static void setCustomDensity(Activity activity, Application application, boolean isHeight) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // For a width of 1080 pixels, density is 1080 / 360 = 3.0. With isHeight set, the height
        // is divided instead.
        float density = (isHeight ? appMetrics.heightPixels : appMetrics.widthPixels) / 360f;
        // Keeps the user's font scale: a system scaledDensity of 3.3 at density 3.0 gives a ratio
        // of 1.1, which is carried over to the new density.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        // 160 dpi corresponds to density 1, so a density of 3.0 gives 480.
        int densityDpi = (int) (160 * density);
        // Application metrics are changed as well, so views inflated from the application context
        // use the same scale.
        for (DisplayMetrics m : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            m.density = density;
            m.scaledDensity = scaledDensity;
            m.densityDpi = densityDpi;
        }
    }
}
