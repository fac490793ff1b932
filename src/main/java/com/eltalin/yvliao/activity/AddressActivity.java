/*
 * Title-only contacts page, with a static helper that launches it from any Context.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;

public class AddressActivity extends PlainTitleActivity {
    public AddressActivity() {
        super("通讯录");
    }

    public static void startActivity(Context context) {
        start(context, AddressActivity.class);
    }
}
