/*
 * Reads an integer from the application's manifest meta-data. It returns 0 when there is no
 * meta-data bundle, when the key is missing, or when the package lookup fails.
 */
package com.eltalin.yvliao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SysMetaDataUtils {
    /**
     * manifest 中 application 的 meta-data "sysVersion"，没有时为 0
     */
    public static int getSysVersion(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt also returns the default 0 when the value was stored with a type other
            // than int, such as a string.
            return info.metaData == null ? 0 : info.metaData.getInt("sysVersion", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
