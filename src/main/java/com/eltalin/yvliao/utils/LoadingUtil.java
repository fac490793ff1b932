/*
 * Holds one shared dialog and dismisses it only if it is showing, then clears the reference in
 * every case.
 */
package com.eltalin.yvliao.utils;

import android.app.Dialog;

public class LoadingUtil {
    private static Dialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
