/*
 * Sends feedback text. The submit button posts the text to the server; on success a toast shows
 * and the page closes. An empty field only shows a prompt and sends nothing.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;
import android.view.View;

import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.YvLiaoHttpResult;
import com.eltalin.yvliao.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 意见反馈
 */
public class FeedbackActivity extends PlainTitleActivity {
    public FeedbackActivity() {
        super("意见反馈");
    }

    public static void actionStart(Context context) {
        start(context, FeedbackActivity.class);
    }

    @Override
    protected void initViews() {
        form("请输入您的意见", null, "提交");
    }

    @Override
    public void onClick(View v) {
        String suggest = getText(et1);
        if (empty(suggest, "请输入您的意见")) return;
        // The failure callback is empty, so the page stays open with the text still in the field.
        HttpUtils.getInstance().suggestAdd(this, new MyObserverInHttpResult<YvLiaoHttpResult>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(YvLiaoHttpResult result) throws Exception {
                ToastUtils.showToast("提交成功");
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, suggest);
    }
}
