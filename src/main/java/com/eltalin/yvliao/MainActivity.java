/*
 * Hosts the three-tab main screen: home, find and mine pages in a swipeable pager driven by a
 * bottom tab bar. fragmentActivitySaveInstanceState stores the fragments under their TAG keys, and
 * processSaveBundle pulls them back out of saved state. This lets initViews reuse them instead of
 * adding duplicates, creating only the ones still null. initViews also registers the logged-in
 * user with JPush, and loadData starts a version check. onKeyDown needs two back presses within
 * two seconds to leave.
 */
package com.eltalin.yvliao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.eltalin.yvliao.adapter.MainFragmentAdapter;
import com.eltalin.yvliao.base.BaseFragmentActivity;
import com.eltalin.yvliao.fragment.FindFragmentV2;
import com.eltalin.yvliao.fragment.HomeFragmentV2;
import com.eltalin.yvliao.fragment.MineFragmentV2;
import com.eltalin.yvliao.net.checkversion.CheckBaseVersion;
import com.eltalin.yvliao.net.checkversion.VersionCallBackInterface;
import com.eltalin.yvliao.rsponse.CheckVersion;
import com.eltalin.yvliao.utils.ToastUtils;
import com.eltalin.yvliao.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

public class MainActivity extends BaseFragmentActivity {


    private PageNavigationView tab;
    private MyViewPager vpMain;
    private HomeFragmentV2 homeFragment;
    private FindFragmentV2 findFragmentV2;
    private MineFragmentV2 mineFragment;
    private boolean isShowAlter = false;
    private boolean isShowWaiting = true;
    private CheckVersion versionInfo;
    private boolean isForce = true;
    /**
     * Only logs the JPush result: 0 is reported as success, 6002 as a timeout, and any other code
     * by its number; nothing is retried.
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

    /**
     * 恢复已保存的Fragment
     *
     * @param savedInstanceState
     */
    protected void processSaveBundle(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            if (getSupportFragmentManager() != null) {
                // A failed lookup or cast is only printed, and any field left null is then created
                // fresh by initViews. initViews reuses restored fragments only if this runs before
                // it.
                try {

                    homeFragment = (HomeFragmentV2) getSupportFragmentManager().getFragment(savedInstanceState, HomeFragmentV2.TAG);
                    findFragmentV2 = (FindFragmentV2) getSupportFragmentManager().getFragment(savedInstanceState, FindFragmentV2.TAG);
                    mineFragment = (MineFragmentV2) getSupportFragmentManager().getFragment(savedInstanceState, MineFragmentV2.TAG);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initVariables(Intent intent) {
    }

    @Override
    protected void fragmentActivitySaveInstanceState(Bundle outState) {
        // putFragment throws if the fragment is not in the manager, hence the isAdded checks; a
        // fragment that was never attached is simply not saved.
        if (homeFragment != null && homeFragment.isAdded()) {

            getSupportFragmentManager().putFragment(outState, HomeFragmentV2.TAG, homeFragment);
        }
        if (findFragmentV2 != null && findFragmentV2.isAdded()) {

            getSupportFragmentManager().putFragment(outState, FindFragmentV2.TAG, findFragmentV2);
        }
        if (mineFragment != null && mineFragment.isAdded()) {

            getSupportFragmentManager().putFragment(outState, MineFragmentV2.TAG, mineFragment);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);

        tab = findViewById(R.id.tab);
        vpMain = findViewById(R.id.vp_main);


        // Needs tab found above; the bar gets its three items here before being linked to the
        // pager.
        NavigationController navigationController = getNavigationController();

        // Order must match the tab order in getNavigationController: index 0 home, 1 find, 2 mine.
        List<Fragment> fragments = new ArrayList<>();
        if (homeFragment == null) {
            homeFragment = HomeFragmentV2.getFragment();

        }
        fragments.add(homeFragment);

        if (findFragmentV2 == null) {
            findFragmentV2 = FindFragmentV2.getFragment();
        }
        fragments.add(findFragmentV2);

        if (mineFragment == null) {
            mineFragment = MineFragmentV2.getFragment();
        }
        fragments.add(mineFragment);

		MainFragmentAdapter mPagerAdapter = new MainFragmentAdapter(this.getSupportFragmentManager(), fragments);
        vpMain.setAdapter(mPagerAdapter);
        // With three pages, a limit of 3 keeps both off-screen pages loaded while another tab is
        // shown.
        vpMain.setOffscreenPageLimit(3);
        navigationController.setupWithViewPager(vpMain);

        // Any null in the user chain throws and is swallowed, so push registration is skipped when
        // no user is loaded. The alias is the username and the single tag is the user type as
        // text; for example, type 2 becomes tag "2".
        try {
            if (!TextUtils.isEmpty(APP.getUserinfo().getUser().getUsername())) {
                Set<String> tagSet = new HashSet<String>();

                tagSet.add(APP.getUserinfo().getUser().getUserType() + "");
                JPushInterface.setAliasAndTags(getApplicationContext(), (APP.getUserinfo().getUser().getUsername()),
                        tagSet, mAliasCallback);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void loadData() {
        // All four callbacks are empty, so this screen does not react to the version check's
        // outcome.
        new CheckBaseVersion(MainActivity.this, this).getNewVersion(new VersionCallBackInterface() {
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

    /**
     * 首页导航的图标以及文字
     *
     * @return 与PageNavigationView关联的导航控制器
     */
    @NonNull
    private NavigationController getNavigationController() {
        // Items are added in this order, which fixes tab indexes 0 to 2 for the pager pages.
        BaseTabItem mainTab = newItem(R.drawable.icon_shouye, R.drawable.icon_shouye_on, "首页");
        BaseTabItem msgTab = newItem(R.drawable.icon_faxian, R.drawable.icon_faxian_on, "发现");
        BaseTabItem serviceTab = newItem(R.drawable.icon_wode, R.drawable.icon_wode_on, "我的");

        return tab.custom()
                .addItem(mainTab)
                .addItem(msgTab)
                .addItem(serviceTab)
                .build();
    }

    /**
     * Builds one tab with normal and checked icons, gray label text, and the given fixed ARGB
     * colour when checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(Color.GRAY);
        normalItemView.setTextCheckedColor(-0xff6978);
        return normalItemView;
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms sets firstTime to 10000; a press at 11500 ms gives
            // 1500, not over 2000, so the activity finishes.
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.showToast("再按一次退出程序");
                firstTime = secondTime;//更新firstTime
                return true;
            } else {                                                    //两次按键小于2秒时，退出应用
                // After finish, the event still goes to super.onKeyDown.
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
    }
}
