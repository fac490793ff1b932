/*
 * Shows only the shared title bar, under the About Us title.
 */
package com.eltalin.yvliao.activity;

public class AboutUsActivity extends PlainTitleActivity {
    public AboutUsActivity() {
        super("关于我们");
    }
}
