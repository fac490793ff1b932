/*
 * Routes an icon click either to an in-app activity found by its class name or to
 * WebViewActivityV2 with a web address.
 */
package com.eltalin.yvliao.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eltalin.yvliao.activity.WebViewActivityV2;

public class DomailUtil {
    /**
     * actionType "1": appTargetUrl 是应用内页面(activity 类名)；其他: 用 WebViewActivityV2 打开 webTargetUrl
     */
    public static void doIconClickAction(Activity activity, String actionType, String appTargetUrl, String webTargetUrl, Object extra) {
        // Only the exact string "1" takes the in-app branch. A null or any other type falls to the
        // web branch, which does nothing when webTargetUrl is null or empty.
        if ("1".equals(actionType)) {
            try {
                // A name with no dot is taken as a simple class name in the activity package, so
                // "OpenVipActivity" becomes com.eltalin.yvliao.activity.OpenVipActivity. A dotted
                // name is used as given.
                String name = appTargetUrl.contains(".") ? appTargetUrl : "com.eltalin.yvliao.activity." + appTargetUrl;
                // Any failure here, including an unknown class or a null appTargetUrl, is only
                // logged and no page opens.
                activity.startActivity(new Intent(activity, Class.forName(name)));
            } catch (Exception e) {
                LogUtils.e("无法打开页面:" + appTargetUrl);
            }
        } else if (!TextUtils.isEmpty(webTargetUrl)) {
            Intent intent = new Intent(activity, WebViewActivityV2.class);
            // WebViewActivityV2 reads these keys. The title is passed as an empty string and the
            // three flags as ints.
            intent.putExtra("url", webTargetUrl);
            intent.putExtra("title", "");
            intent.putExtra("isNet", 1);
            intent.putExtra("isShowBack", 1);
            intent.putExtra("needLocation", 0);
            activity.startActivity(intent);
        }
    }
}
