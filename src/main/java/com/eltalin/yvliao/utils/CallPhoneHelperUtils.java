/*
 * Turns a SysTel number list into a titled dialog whose items open the dialer prefilled with the
 * chosen number.
 */
package com.eltalin.yvliao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.eltalin.yvliao.rsponse.SysTel;

import java.util.List;

public class CallPhoneHelperUtils {
    /**
     * 列出号码，点击后拨号
     */
    public static void callPhoneList(Activity activity, List<SysTel.DataBean> list) {
        // Numbers are copied in list order, so the clicked index which maps straight back to tels.
        // An empty list gives a dialog with a title and no items.
        String[] tels = new String[list.size()];
        for (int i = 0; i < tels.length; i++) {
            tels[i] = list.get(i).getVals();
        }
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        new AlertDialog.Builder(activity)
                .setTitle("联系我们")
                .setItems(tels, (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tels[which]))))
                .show();
    }
}
