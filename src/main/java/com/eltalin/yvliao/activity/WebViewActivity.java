/*
 * Shows a web page under a title bar, using MyWebViewClient and with JavaScript enabled. The url
 * and title come from extras, and loadData loads the url. A tap on the view returned by titleBar
 * closes the page.
 */
package com.eltalin.yvliao.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.MyWebViewClient;

/**
 * 网页: extras url, title; 不带 "://" 的 url 是 assets 里的页面
 */
public class WebViewActivity extends PlainTitleActivity {
    /**
     * Package-private so a subclass can set it in its own initVariables.
     */
    String url;
    /**
     * Stays 0 here; a subclass may set it before initViews passes it to titleBar.
     */
    int iconRes;
    private WebView webView;

    public WebViewActivity() {
        super(null);
    }

    @Override
    protected void initVariables(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        if (!url.contains("://")) url = "file:///android_asset/" + url;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_webview);
        // The view returned by titleBar sends its clicks to onClick.
        titleBar(iconRes).setOnClickListener(this);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new MyWebViewClient());
        //支持js脚本
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void loadData() {
        LogUtils.i("网页地址:" + url);
        webView.loadUrl(url);
    }

    /**
     * 只有返回图标会点到这里
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
