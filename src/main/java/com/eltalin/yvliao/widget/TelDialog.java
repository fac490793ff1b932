/*
 * Dialog that shows one phone number as tappable text. Its builder creates the view in code, and a
 * tap opens the dialer with that number and closes the dialog.
 */
package com.eltalin.yvliao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

/**
 * 客服电话，点击号码拨号
 */
public class TelDialog extends Dialog {

    /**
     * Private, so Builder.create is the only way to get an instance.
     */
    private TelDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The number is used exactly as given, so any spaces or dashes go into the tel: URI
         * unchanged.
         */
        public TelDialog create(String vals) {
            TelDialog dialog = new TelDialog(context);
            dialog.setTitle("客服电话");
            TextView tv = new TextView(context);
            tv.setText(vals);
            tv.setTextSize(18);
            // Padding is in raw pixels, not dp, so the spacing changes with screen density.
            tv.setPadding(60, 40, 60, 40);
            tv.setOnClickListener(v -> {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + vals)));
                dialog.dismiss();
            });
            dialog.setContentView(tv);
            return dialog;
        }
    }
}
