/*
 * Passes the fixed text 视频列表 to PlainTitleActivity's constructor and adds nothing else.
 */
package com.eltalin.yvliao.activity;

public class VideoListActivity extends PlainTitleActivity {
    public VideoListActivity() {
        super("视频列表");
    }
}
