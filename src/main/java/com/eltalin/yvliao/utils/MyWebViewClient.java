/*
 * Loading the url in the same view and returning true keeps link clicks inside this WebView
 * instead of handing them to another app.
 */
package com.eltalin.yvliao.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 链接在当前 WebView 中打开
 */
public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
