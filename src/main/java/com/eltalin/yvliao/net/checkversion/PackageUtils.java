/*
 * Returns the installed app's versionName from the package manager, or an empty string when the
 * package lookup throws NameNotFoundException.
 */
package com.eltalin.yvliao.net.checkversion;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取已安装的版本
 */
public class PackageUtils {
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
