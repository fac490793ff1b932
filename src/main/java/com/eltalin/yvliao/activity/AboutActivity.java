/*
 * Shows only the shared title bar, under the About title.
 */
package com.eltalin.yvliao.activity;

public class AboutActivity extends PlainTitleActivity {
    public AboutActivity() {
        super("关于");
    }
}
