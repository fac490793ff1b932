package com.eltalin.yvliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltalin.yvliao.fragment.MineFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

    @Test
    public void launcherShowsFourTabsAndCheckingMineTurnsToTheMinePage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivityV2.class.getName(), launch.getComponent().getClassName());
        MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class, launch).setup().get();

        RadioGroup group = activity.findViewById(R.id.radiogroup);
        String[] titles = {"首页", "师友", "先锋", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((RadioButton) group.getChildAt(i)).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(0, pager.getCurrentItem());
        group.check(R.id.rb_mine);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragmentV2 && f.isVisible()));
    }
}
