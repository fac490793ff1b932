/*
 * Edits the signed-in user's name in a one-field form that starts with the current name. Saving
 * sends the new name and the stored sex to the server. Only on success is the cached user changed,
 * saved, and the page closed.
 */
package com.eltalin.yvliao.activity;

import android.content.Intent;
import android.view.View;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.YvLiaoHttpResult;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.eltalin.yvliao.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 修改用户名: extra title
 */
public class EditUserInfoActivity extends PlainTitleActivity {
    public EditUserInfoActivity() {
        // No fixed title; initVariables takes it from the "title" extra.
        super(null);
    }

    @Override
    protected void initVariables(Intent intent) {
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        form("请输入用户名", null, "保存");
        // Reads the cached user directly, so it needs a signed-in user that has a user record.
        et1.setText(APP.getUserinfo().getUser().getName());
    }

    @Override
    public void onClick(View v) {
        String name = getText(et1);
        if (empty(name, "请输入用户名")) return;
        UserLogin.UserBean user = APP.getUserinfo().getUser();
        HttpUtils.getInstance().updateUserInfo(this, new MyObserverInHttpResult<YvLiaoHttpResult>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(YvLiaoHttpResult result) throws Exception {
                // The bean is changed only after the server accepts, so a failed request leaves
                // the cached name as it was.
                user.setName(name);
                // The bean was changed in place; passing the same object back writes it to
                // preferences again.
                APP.setUserinfo(APP.getUserinfo());
                ToastUtils.showToast("修改成功");
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, name, user.getSex());
    }
}
