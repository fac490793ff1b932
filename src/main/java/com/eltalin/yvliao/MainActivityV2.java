/*
 * Hosts a four-page main screen switched by a radio-button bar instead of a tab strip. onCreate
 * sets the layout, then runs initView, initData and initListener in that order. Views and JPush
 * registration come first, then a pager filled with four new fragments, then the link from radio
 * buttons to pages. The saved-state hooks are empty, so each creation builds fresh fragments.
 * loadData runs a version check with empty callbacks, and the back key goes to the video player
 * before the two-press exit.
 */
package com.eltalin.yvliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jzvd.JzvdStd;

import com.eltalin.yvliao.adapter.MainFragmentAdapter;
import com.eltalin.yvliao.base.BaseFragmentActivity;
import com.eltalin.yvliao.fragment.HomeFragmentV2;
import com.eltalin.yvliao.fragment.MineFragmentV2;
import com.eltalin.yvliao.fragment.PioneerFragment;
import com.eltalin.yvliao.fragment.TeacherAndFriendFragment;
import com.eltalin.yvliao.net.checkversion.CheckBaseVersion;
import com.eltalin.yvliao.rsponse.CheckVersion;
import com.eltalin.yvliao.net.checkversion.VersionCallBackInterface;
import com.eltalin.yvliao.utils.ToastUtils;
import com.eltalin.yvliao.widget.NopreloadAndNoScrollViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivityV2 extends BaseFragmentActivity {


    private RadioGroup radioGroup;
    private NopreloadAndNoScrollViewPager vp_content;
    private CheckVersion versionInfo;
    /**
     * Same logging-only JPush callback as in MainActivity: 0 is success, 6002 a timeout, and other
     * codes are logged by number.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs = "Set tag and alias success";
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println("Set tag and alias success");
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    break;
            }
            System.out.println("极光error ：" + logs);
        }
    };

    @Override
    protected void processSaveBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initVariables(Intent intent) {
    }


    @Override
    protected void fragmentActivitySaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v5);
        // initData and initListener use vp_content and radioGroup, which initView looks up, so
        // this order must hold.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        new CheckBaseVersion(MainActivityV2.this, this).getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void doSure() {

            }

            @Override
            public void doCancel() {

            }

            @Override
            public void onFail() {

            }
        });
    }

    public void initView() {
        radioGroup = findViewById(R.id.radiogroup);
        vp_content = findViewById(R.id.vp_content);

        try {
            // A null anywhere in the user chain throws and is swallowed, skipping push
            // registration; the alias is the username and the tag is the user type as text.
            if (!TextUtils.isEmpty(APP.getUserinfo().getUser().getUsername())) {
                Set<String> tagSet = new HashSet<String>();

                tagSet.add(APP.getUserinfo().getUser().getUserType() + "");
                JPushInterface.setAliasAndTags(getApplicationContext(), (APP.getUserinfo().getUser().getUsername()),
                        tagSet, mAliasCallback);
            }
        } catch (Exception e) {
        }


    }

    public void initData() {


        //初始化fragmentList
        List<Fragment> fragments = new ArrayList<>();
        // The list index is the page index the radio buttons select: 0 home, 1 teacher-and-friend,
        // 2 pioneer, 3 mine.
        fragments.add(new HomeFragmentV2());
        fragments.add(new TeacherAndFriendFragment());
        fragments.add(new PioneerFragment());
        fragments.add(new MineFragmentV2());
        //适配器
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(),
                fragments);
        vp_content.setAdapter(mainFragmentAdapter);
        vp_content.setCurrentItem(0);
        // A limit of 3 with four pages keeps all three off-screen pages loaded.
        vp_content.setOffscreenPageLimit(3);

    }

    private void initListener() {
        // check runs before the listener is attached, so the initial selection does not call
        // setCurrentItem; initData has already set page 0.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the four buttons are ignored and the page stays put.
                switch (i) {
                    case R.id.rb_home:
                        vp_content.setCurrentItem(0);
                        break;
                    case R.id.rb_home2:
                        vp_content.setCurrentItem(1);
                        break;
                    case R.id.rb_home3:
                        vp_content.setCurrentItem(2);
                        break;
                    case R.id.rb_mine:
                        vp_content.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //先交给视频播放器处理返回键
            if (JzvdStd.backPress()) {
                return true;
            }

            // Example: after a hint at 5000 ms, a press at 6200 ms is 1200 apart, within 2000, so
            // the activity finishes; a press at 7500 ms is 2500 apart, so it shows the hint again.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.showToast("再按一次退出程序");
                firstTime = secondTime;//更新firstTime
                return true;
            } else {                                                    //两次按键小于2秒时，退出应用
                // The event then still reaches super.onKeyDown.
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }


}
