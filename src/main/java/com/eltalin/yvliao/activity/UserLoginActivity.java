/*
 * Signs in with a name and password. On success the result is stored through APP, a login event is
 * posted on EventBus for other screens, and the page closes.
 */
package com.eltalin.yvliao.activity;

import android.text.InputType;
import android.view.View;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.eltalin.yvliao.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名密码登录
 */
public class UserLoginActivity extends PlainTitleActivity {
    public UserLoginActivity() {
        super("登录");
    }

    @Override
    protected void initViews() {
        form("请输入用户名", "请输入密码", "登录");
        // Masks the password field; et2 exists only after form().
        et2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        String name = getText(et1);
        String pwd = getText(et2);
        // The checks run in order, so a blank name shows one toast and the password is not
        // checked.
        if (empty(name, "请输入用户名") || empty(pwd, "请输入密码")) return;
        HttpUtils.getInstance().userlogin(this, new MyObserverInHttpResult<UserLogin>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(UserLogin userLogin) throws Exception {
                LogUtils.i("登录成功:" + name);
                // Stored before the event is posted, so subscribers that read APP already see the
                // new user.
                APP.setUserinfo(userLogin);
                // The event carries the full login result, not just the name.
                EventBus.getDefault().post(new EventBean(EventBean.USERLOGIN, userLogin));
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, name, pwd);
    }
}
