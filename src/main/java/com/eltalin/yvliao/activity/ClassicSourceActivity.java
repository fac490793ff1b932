/*
 * Title-only classic-resources page, with a static helper that launches it from any Context.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;

public class ClassicSourceActivity extends PlainTitleActivity {
    public ClassicSourceActivity() {
        super("经典资源");
    }

    public static void actionStart(Context context) {
        start(context, ClassicSourceActivity.class);
    }
}
