/*
 * Checks that the launcher intent opens MainActivityV2 and that each of its four radio buttons
 * carries its title. When clicked, each button must move the pager to its page and make the
 * matching fragment the visible one.
 */
package com.eltalin.yvliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.eltalin.yvliao.fragment.HomeFragmentV2;
import com.eltalin.yvliao.fragment.MineFragmentV2;
import com.eltalin.yvliao.fragment.PioneerFragment;
import com.eltalin.yvliao.fragment.TeacherAndFriendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

    @Test
    public void launcherRadioButtonsEachShowTheirPage() throws Exception {
        // Resets shared test state before building the activity, as MainActivityTest does.
        TestSupport.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher activity must be MainActivityV2, not MainActivity.
        assertEquals(MainActivityV2.class.getName(), launch.getComponent().getClassName());
        MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class, launch).setup().get();

        int[] buttons = {R.id.rb_home, R.id.rb_home2, R.id.rb_home3, R.id.rb_mine};
        String[] titles = {"首页", "师友", "先锋", "我的"};
        Class<?>[] pages = {HomeFragmentV2.class, TeacherAndFriendFragment.class, PioneerFragment.class, MineFragmentV2.class};
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // The first page is current before any click.
        assertEquals(0, pager.getCurrentItem());
        // Buttons are clicked from last to first, so every click changes the page, including the
        // final return to page 0.
        for (int i = 3; i >= 0; i--) {
            RadioButton button = activity.findViewById(buttons[i]);
            assertEquals(titles[i], button.getText().toString());
            button.performClick();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i);
            assertTrue(pages[i].isInstance(page) && page.getUserVisibleHint());
        }
    }
}
