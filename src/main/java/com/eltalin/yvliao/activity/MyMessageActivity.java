package com.eltalin.yvliao.activity;

/**
 * Shows only the shared title bar, under the my-messages title.
 */
public class MyMessageActivity extends PlainTitleActivity {
    public MyMessageActivity() {
        super("我的消息");
    }
}
