/*
 * Tests VideoDetailsActivity for course 11 against the BackendServer: the media list in
 * ListFragment, the introduction web view in IntroductionFragment, like and collect, and the VIP
 * banner. The test registers itself on the default EventBus and records each EventBean's info, so
 * a tap can be awaited by the event count. login() clears the stored user, logs in through
 * UserLoginActivity and waits for a token. open() builds the screen and waits until the list has
 * its adapter.
 */
package com.eltalin.yvliao;

import static com.eltalin.yvliao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.eltalin.stubs.backend.BackendServer;
import com.eltalin.yvliao.activity.*;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.fragment.*;
import com.eltalin.yvliao.rsponse.CourseDetail;
import com.eltalin.yvliao.widget.VipDialog;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    /**
     * The introduction url up to the token; the tests append the token, the type and the media id.
     */
    private static final String INTRO = "file:///android_asset/education_chat_h5/briefIntroduction.html?app=ptl-hhkt&token=";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Filled by on() with every EventBean posted while this test object is registered.
     */
    private final List<String> events = new ArrayList<>();
    private File data;
    private BackendServer server;
    private VideoDetailsActivity act;

    @Before
    public void setUp() throws Exception {
        data = data(tmp);
        server = backend(data);
        // Registering comes after backend(), because its reset() unregisters every subscriber;
        // registered in that order, only this instance receives the events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Subscribe
    public void on(EventBean e) {
        events.add(e.getInfo().toString());
    }

    private void open(long id) throws Exception {
        // The course id is always 11. A positive id names the media to mark; otherwise the list
        // marks its first media.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("courseId", 11L);
        if (id > 0) i.putExtra("id", id);
        act = Robolectric.buildActivity(VideoDetailsActivity.class, i).setup().get();
        // The fragments attach and the list answer arrives later, so this waits for both.
        waitFor(() -> frag(ListFragment.class) != null && list().getAdapter() != null);
    }

    private <T extends Fragment> T frag(Class<T> c) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    private ListView list() {
        return frag(ListFragment.class).getView().findViewById(R.id.lv_video_list);
    }

    /** Rows as title and learn count, the marked one starred. */
    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list().getCount(); i++) {
            View v = list().getAdapter().getView(i, null, list());
            TextView t = v.findViewById(R.id.tv_video_title);
            // A title whose text colour differs from 0xFF212121 gets a leading *, which marks the
            // current media.
            s.append(t.getCurrentTextColor() == 0xFF212121 ? "" : "*").append(t.getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_learn_count)).getText()).append('|');
        }
        return s.toString();
    }

    private String intro() {
        return shadowOf((WebView) frag(IntroductionFragment.class).getView().findViewById(R.id.fragment_wevview)).getLastLoadedUrl();
    }

    private void login(String name, String pwd) throws Exception {
        // The stored user is cleared first, so a non-empty token means this login's answer was
        // handled.
        APP.userOut();
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_form_1)).setText(name);
        ((EditText) a.findViewById(R.id.et_form_2)).setText(pwd);
        a.findViewById(R.id.bt_form_submit).performClick();
        waitFor(() -> !APP.getToken().isEmpty());
    }

    private View banner() throws Exception {
        open(0);
        // settle lets the banner answer arrive after the list.
        settle();
        return frag(ListFragment.class).getView().findViewById(R.id.iv_list_vip_banner);
    }

    @Test
    public void showsIntroductionAndMediaList() throws Exception {
        login("zhangsan", "123456");
        open(0);
        ((ViewPager) act.findViewById(R.id.vp_video_details)).setCurrentItem(1);
        // After logging in, the first media, 101, gives INTRO, then the token, then
        // &type=course-content&id=101.
        assertEquals(INTRO + APP.getToken() + "&type=course-content&id=101", intro());
        assertEquals("*第一节 课程介绍 120次学习|第二节 基础知识 86次学习|第三节 实战练习 41次学习|", rows());
    }

    @Test
    public void marksGivenMediaOrFirst() throws Exception {
        // Each pair is an id and the row expected to be marked: no id marks row 0, 102 marks row
        // 1, and the unknown 999 falls back to row 0.
        for (long[] c : new long[][]{{0, 0}, {102, 1}, {999, 0}}) {
            open(c[0]);
            assertTrue(rows().split("\\|")[(int) c[1]].startsWith("*"));
        }
    }

    @Test
    public void rowTapSwitchesMediaAndCountsView() throws Exception {
        open(0);
        list().performItemClick(null, 2, 2);
        ((ViewPager) act.findViewById(R.id.vp_video_details)).setCurrentItem(1);
        // Tapping row 2 makes media 103 current; the expected url has nothing after token= in this
        // test.
        assertEquals(INTRO + "&type=course-content&id=103", intro());
        // The tapped media's count goes from 41 to 42 once the count answer returns, and the star
        // moves to that row.
        waitFor(() -> rows().endsWith("|*第三节 实战练习 42次学习|"));
        assertFalse(rows().startsWith("*"));
    }

    @Test
    public void likeAndCollectToggle() throws Exception {
        open(0);
        // m is the list's own bean and is updated in place, so its states can be read after each
        // answer.
        CourseDetail.MediaBean m = (CourseDetail.MediaBean) list().getItemAtPosition(0);
        int likes = m.getLikeCount();
        // states as ListFragment keeps them after each answer: 0 done, 1 not
        int[][] taps = {{R.id.bt_like, 0}, {R.id.bt_like, 1}, {R.id.bt_collect, 0}, {R.id.bt_collect, 1}};
        for (int i = 0; i < taps.length; i++) {
            act.findViewById(taps[i][0]).performClick();
            int n = i + 1;
            // Each tap posts one EventBean, so an event count of i + 1 means that tap i has been
            // answered.
            waitFor(() -> events.size() == n);
            // Taps 0 and 1 are like taps, and taps 2 and 3 are collect taps.
            assertEquals(taps[i][1], i < 2 ? m.getLikeState() : m.getCollectState());
            // a collect counts in the like count, and leaves the like state as it was
            assertEquals(i == 2 ? likes + 1 : likes, m.getLikeCount());
        }
        // After a like and then an unlike, the like state is back at 1, not done.
        assertEquals(1, m.getLikeState());
        assertEquals("[UserIncrease{contentId=101, type=1, iscancel=false}, UserIncrease{contentId=101, type=1, iscancel=true}, "
                + "UserIncrease{contentId=101, type=2, iscancel=false}, UserIncrease{contentId=101, type=2, iscancel=true}]", events.toString());
    }

    @Test
    public void vipBanner() throws Exception {
        // Two users: vip, which has a vipEffectDate, and lisi, which has none.
        write(data, "users", "[{username:'vip',password:'1',vipEffectDate:4102444800000},{username:'lisi',password:'654321'}]");
        // While no user is logged in, the banner tap starts the login screen.
        banner().performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        login("lisi", "654321");
        View b = banner();
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VipDialog && d.isShowing());
        ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        login("vip", "1");
        // For the vip user the banner is hidden.
        assertEquals(View.GONE, banner().getVisibility());
        APP.userOut();
        // While logged out, an image answer with empty content and a failed answer both leave the
        // banner hidden.
        for (String json : new String[]{"{\"status\":1,\"info\":{\"content\":\"\"}}", "{\"status\":0,\"error\":\"失败\"}"}) {
            write(data, "vipImage", json);
            assertEquals(View.GONE, banner().getVisibility());
        }
    }
}
