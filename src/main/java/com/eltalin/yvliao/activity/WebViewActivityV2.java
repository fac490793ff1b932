package com.eltalin.yvliao.activity;

import android.content.Intent;

import com.eltalin.yvliao.R;

/**
 * 网页: extras url, title, isNet (1 网址, 0 assets 页面), isShowBack (1 显示返回图标), needLocation (未用)
 */
public class WebViewActivityV2 extends WebViewActivity {

    @Override
    protected void initVariables(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        if (intent.getIntExtra("isNet", 0) != 1) url = "file:///android_asset/" + url;
        if (intent.getIntExtra("isShowBack", 0) == 1) iconRes = R.drawable.icon_back;
    }
}
