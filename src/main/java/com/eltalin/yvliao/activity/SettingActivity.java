/*
 * Settings page: swaps in its own layout and fills a vertical RecyclerView whose rows come from
 * SettingMenuAdapter.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.adapter.SettingMenuAdapter;

public class SettingActivity extends PlainTitleActivity {
    public SettingActivity() {
        super("设置");
    }

    public static void actionStart(Context context) {
        start(context, SettingActivity.class);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because titleBar looks up the content view just set.
        titleBar(0);
        RecyclerView rv_setting = findViewById(R.id.rv_setting);
        rv_setting.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its context for handling row clicks.
        rv_setting.setAdapter(new SettingMenuAdapter(this));
    }
}
