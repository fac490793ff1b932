/*
 * Shows the stored user: avatar through GlideUtils and one text block with name, phone, sex and
 * age. Nothing is fetched from the server.
 */
package com.eltalin.yvliao.activity;

import android.widget.TextView;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.eltalin.yvliao.utils.GlideUtils;

/**
 * 个人信息: 显示保存的用户
 */
public class UserInfoActivity extends PlainTitleActivity {
    public UserInfoActivity() {
        super("个人信息");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_info);
        titleBar(0);
    }

    @Override
    protected void loadData() {
        // Needs a signed-in user that has a user record.
        UserLogin.UserBean user = APP.getUserinfo().getUser();
        GlideUtils.loadCircleImg(this, user.getIconUrl(), findViewById(R.id.iv_user_info_head), R.drawable.icon_touxiang);
        TextView tv_user_info = findViewById(R.id.tv_user_info);
        // Plain string concatenation, so a null field prints as "null".
        tv_user_info.setText("用户名：" + user.getName() + "\n手机号：" + user.getPhone()
                + "\n性别：" + user.getSex() + "\n年龄：" + user.getAge());
    }
}
