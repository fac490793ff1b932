/*
 * Builds in code a themed dialog with a white vertical panel holding a prompt and a button. The
 * button opens OpenVipActivity and closes the dialog.
 */
package com.eltalin.yvliao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.yvliao.activity.OpenVipActivity;

/**
 * 开通VIP提示
 */
public class VipDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create, which passes the builder's theme through.
     */
    private VipDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final int theme;

        /**
         * theme is a style resource id handed straight to Dialog. A value of 0 makes Dialog use
         * its default dialog theme.
         */
        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * Each call builds a new dialog and a new view tree, so one builder can create several
         * dialogs.
         */
        public VipDialog create() {
            VipDialog dialog = new VipDialog(context, theme);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            // These are pixel values, so the spacing varies with screen density.
            layout.setPadding(60, 60, 60, 40);
            TextView tv = new TextView(context);
            tv.setText("开通VIP会员，畅享全部课程");
            tv.setTextColor(0xFF212121);
            tv.setTextSize(16);
            Button button = new Button(context);
            button.setText("立即开通");
            // The listener captures dialog, which is assigned before any click can arrive, so
            // dismiss always closes this dialog.
            button.setOnClickListener(v -> {
                context.startActivity(new Intent(context, OpenVipActivity.class));
                dialog.dismiss();
            });
            // Children are added in order, so the text sits above the button.
            layout.addView(tv);
            layout.addView(button);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
