/*
 * Robolectric tests of the bottom-tab main screen. They check that the three tab items and the
 * view pager stay in step in both directions and across recreation, and that a second back press
 * closes both main screens. They also check that startup asks for permissions, logs each answer,
 * tints the status bar and applies the 360 dp density. Before each test, setUp resets shared test
 * state, pre-grants the camera, marks storage as needing a rationale, then builds and sets up
 * MainActivity. The shows helper checks titles, checked icons, pager position and the visible
 * fragment for one index.
 */
package com.eltalin.yvliao;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltalin.yvliao.fragment.FindFragmentV2;
import com.eltalin.yvliao.fragment.HomeFragmentV2;
import com.eltalin.yvliao.fragment.MineFragmentV2;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * For each tab, the unchecked drawable and then the checked one. shows picks column 1 only for
     * the checked item.
     */
    private static final int[][] ICONS = {{R.drawable.icon_shouye, R.drawable.icon_shouye_on},
            {R.drawable.icon_faxian, R.drawable.icon_faxian_on}, {R.drawable.icon_wode, R.drawable.icon_wode_on}};
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Camera is granted before the activity starts, so the test expects it to be logged as
        // already obtained and left out of the permission request checked later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // Only storage is marked as needing a rationale, and the expected logs give it a different
        // denial message from contacts, which is denied without this mark.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // each test starts on the first tab.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static NormalItemView item(Activity a, int i) {
        // Tab items are read by position from the tab container, so index i is its i-th child.
        return (NormalItemView) ((ViewGroup) a.findViewById(R.id.tab)).getChildAt(i);
    }

    /** The bar's titles and icons, item i checked, the pager on page i showing its fragment. */
    private static void shows(MainActivity a, int i) {
        String[] titles = {"首页", "发现", "我的"};
        Class<?>[] pages = {HomeFragmentV2.class, FindFragmentV2.class, MineFragmentV2.class};
        for (int j = 0; j < 3; j++) {
            assertEquals(titles[j], item(a, j).getTitle());
            // The icon is the first child of the item's first child, which depends on the tab
            // library's item layout.
            ImageView icon = (ImageView) ((ViewGroup) item(a, j).getChildAt(0)).getChildAt(0);
            // getCreatedFromResId gives the resource each drawable was built from. The checked
            // item must show its _on icon and every other item its plain icon.
            assertEquals(ICONS[j][j == i ? 1 : 0], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(i, ((ViewPager) a.findViewById(R.id.vp_main)).getCurrentItem());
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
        // finds the fragment the adapter made for page i.
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + i);
        // The adapter marks only the current page with a true user-visible hint, so this also
        // checks that page i is the one shown.
        assertTrue(pages[i].isInstance(page) && page.getUserVisibleHint());
    }

    @Test
    public void tappingAnItemTurnsThePagerAndTurningChecksTheItem() {
        MainActivity a = controller.get();
        shows(a, 0);
        // Clicking an item must move the pager, and setting the pager afterwards must check the
        // matching item, which covers both directions.
        item(a, 1).performClick();
        shows(a, 1);
        ((ViewPager) a.findViewById(R.id.vp_main)).setCurrentItem(2);
        shows(a, 2);
    }

    @Test
    public void recreatedKeepsBarPagesAndCheckedItem() {
        item(controller.get(), 2).performClick();
        // recreate() destroys the activity and rebuilds it from saved state, so tab 2 must still
        // be checked and shown.
        shows(controller.recreate().get(), 2);
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        // The same double-back rule is checked on MainActivity and on MainActivityV2.
        for (Activity a : new Activity[]{controller.get(), Robolectric.buildActivity(MainActivityV2.class).setup().get()}) {
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first press is consumed and only shows the exit toast.
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            // A second press sent straight after the first finishes the activity.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void opensWithPermissionAnswersLoggedStatusBarColourAndDensity() {
        MainActivity a = controller.get();
        // The last request made during setup lists the three permissions not granted in advance,
        // in this order.
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_CONTACTS}, asked.requestedPermissions);
        // Answers grant location and deny storage and contacts.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // All four lines must appear among the yvliao logs in any order: camera and location
        // obtained, storage denied and blocked from asking again, and contacts denied.
        assertTrue(ShadowLog.getLogsForTag("yvliao").stream().map(l -> l.msg).collect(Collectors.toList()).containsAll(
                Arrays.asList(CAMERA + "以获取", ACCESS_FINE_LOCATION + "以获取",
                        WRITE_EXTERNAL_STORAGE + " 被拒绝并阻止再次获取", READ_CONTACTS + " 被拒绝")));
        // The status bar must be tinted with colorPrimary.
        assertEquals(a.getColor(R.color.colorPrimary), a.getWindow().getStatusBarColor());
        // Density must equal the width in pixels divided by 360, as ScreenAdaptationUtils computes
        // it, within 1e-4.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels / 360f, a.getResources().getDisplayMetrics().density, 1e-4);
    }
}
