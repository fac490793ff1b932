/*
 * Changes the password from the old and new values in a two-field form. On success a toast shows
 * and the page closes. The cached user is not touched.
 */
package com.eltalin.yvliao.activity;

import android.text.InputType;
import android.view.View;

import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.YvLiaoHttpResult;
import com.eltalin.yvliao.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class UserRegisterPasswordActivity extends PlainTitleActivity {
    public UserRegisterPasswordActivity() {
        super("修改密码");
    }

    @Override
    protected void initViews() {
        form("请输入旧密码", "请输入新密码", "确定");
        // Both fields are masked because both hold passwords.
        et1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        String oldPwd = getText(et1);
        String newPwd = getText(et2);
        // The old password is checked first, so a blank old field gives only its own toast.
        if (empty(oldPwd, "请输入旧密码") || empty(newPwd, "请输入新密码")) return;
        // The failure callback is empty, so the page stays open with both values kept.
        HttpUtils.getInstance().oldpasswd(this, new MyObserverInHttpResult<YvLiaoHttpResult>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(YvLiaoHttpResult result) throws Exception {
                ToastUtils.showToast("修改成功");
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, oldPwd, newPwd);
    }
}
