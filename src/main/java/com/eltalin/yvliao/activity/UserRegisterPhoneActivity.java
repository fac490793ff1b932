/*
 * Changes the phone number in two steps through one onClick. The code button asks the server to
 * send a code to the typed number. Submit sends the number and code. Only after success is the
 * cached user's phone changed and saved.
 */
package com.eltalin.yvliao.activity;

import android.view.View;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.YvLiaoHttpResult;
import com.eltalin.yvliao.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 更换手机号: 先取验证码, 再提交手机号和验证码
 */
public class UserRegisterPhoneActivity extends PlainTitleActivity {
    public UserRegisterPhoneActivity() {
        super("更换手机号");
    }

    @Override
    protected void initViews() {
        form("请输入新手机号", "请输入验证码", "提交");
        // The code button is hidden in the shared form layout; it is shown here and routed to the
        // same onClick.
        View code = findViewById(R.id.bt_form_code);
        code.setVisibility(View.VISIBLE);
        code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = getText(et1);
        String code = getText(et2);
        // Both buttons need a phone, so this check runs before deciding which one was tapped.
        if (empty(phone, "请输入手机号")) return;
        // The code button needs only the phone; for example, a tap with an empty code field still
        // sends the code request.
        if (v.getId() == R.id.bt_form_code) {
            HttpUtils.getInstance().updatePhonecode(this, new MyObserverInHttpResult<YvLiaoHttpResult>() {
                @Override
                public void onStart(Disposable d) {

                }

                @Override
                public void onSuccess(YvLiaoHttpResult result) throws Exception {
                    ToastUtils.showToast("验证码已发送");
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            }, phone);
            // Returns so the code button never falls through to the submit request.
            return;
        }
        // Reached only from the submit button, which also needs the code.
        if (empty(code, "请输入验证码")) return;
        HttpUtils.getInstance().updateGetCode(this, new MyObserverInHttpResult<YvLiaoHttpResult>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(YvLiaoHttpResult result) throws Exception {
                // Updates the cached bean in place, then saves it again through setUserinfo.
                APP.getUserinfo().getUser().setPhone(phone);
                APP.setUserinfo(APP.getUserinfo());
                ToastUtils.showToast("修改成功");
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, phone, code);
    }
}
