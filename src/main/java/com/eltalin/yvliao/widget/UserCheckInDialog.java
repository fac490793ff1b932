package com.eltalin.yvliao.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.base.BaseFragmentActivity;

/**
 * 签到
 */
public class UserCheckInDialog extends BaseFragmentActivity {

    @Override
    protected void initVariables(Intent intent) {
    }

    @Override
    protected void prcessSaveBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_plain);
        TitleBarUtils.setTitle(findViewById(android.R.id.content), "签到", 0);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void fragmentActivitySaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
    }
}
