/*
 * Check-in page: a form with both fields hidden, so only the button shows. Each tap sends a
 * check-in request and shows a toast on success.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;
import android.view.View;

import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.rsponse.CheckIn;
import com.eltalin.yvliao.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 签到
 */
public class SignInActivity extends PlainTitleActivity {
    public SignInActivity() {
        super("签到");
    }

    public static void actionStart(Context context) {
        start(context, SignInActivity.class);
    }

    @Override
    protected void initViews() {
        form(null, null, "签到");
    }

    @Override
    public void onClick(View v) {
        // Nothing disables the button, so every tap sends another request.
        HttpUtils.getInstance().CheckIn(this, new MyObserverInHttpResult<CheckIn>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(CheckIn checkIn) throws Exception {
                // The returned CheckIn is not read; only the success counts.
                ToastUtils.showToast("签到成功");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
