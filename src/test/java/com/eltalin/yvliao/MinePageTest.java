/*
 * Checks the Mine page against the sample backend data. The two grids are compared entry by entry
 * with their JSON files. Each grid entry, title-bar icon and panel view is tapped while logged out
 * and while logged in, to check the screen it starts or the toast it shows. The banner is checked
 * for each action type. Web view, form and plain screens are built directly from intents. The form
 * test swaps the BackendServer for a MockWebServer on the same port so it can record each
 * request's path and body.
 */
package com.eltalin.yvliao;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.eltalin.yvliao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.eltalin.yvliao.activity.*;
import com.eltalin.yvliao.rsponse.MinList;
import com.eltalin.yvliao.widget.UserCheckInDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The Mine page's grids, banner, title bar and their screens. */
public class MinePageTest extends MinePageBase {
    /**
     * The toast most entries show when tapped while logged out.
     */
    static final String NO = "用户未登录";
    // bizType, screen, part of its url (@: the token), toast when logged out (null: opens)
    static final String[][] ENTRIES = {{"my_order", "MyOrderActivity", null, NO},
            {"browse_history", "WebViewActivity", "browse.html?app=ptl-hhkt&token=@", NO},
            {"agent_statis", "WebViewActivity", "agent.html?app=ptl-hhkt&token=@&agentName=zhangsan", NO},
            {"my_jfien", "WebViewActivity", "record.html?app=ptl-hhkt&username=zhangsan", NO},
            {"about_us", "WebViewActivityV2", "aboutUs.html?u=", null},
            {"update_passwd", "UserRegisterPasswordActivity", null, NO},
            {"my_collect", "WebViewActivity", "collection.html?app=ptl-hhkt&token=@", NO},
            {"active_center", "WebViewActivity", "activeList.html?app=ptl-hhkt&token=@", null},
            {"change_phone", "UserRegisterPhoneActivity", null, NO},
            {"invite_friends", "AddressActivity", null, null},
            {"mywallet", "WebViewActivity", "account.html?app=ptl-hhkt&token=@&username=zhangsan", NO},
            {"signin", "SignInActivity", null, "请登录后重试"},
            {"team", "WebViewActivityV2", "mytuandui/index.html?sysCustomer=ptl-hhkt&token=@", null},
            {"supermarket", "WebViewActivityV2", "&jf_code=ptl-hhkt&token=@&username=zhangsan", NO}};
    /**
     * Only the form test creates it; stopMock shuts it down after that test and does nothing after
     * the others.
     */
    MockWebServer mock;

    @After
    public void stopMock() throws Exception {
        if (mock != null) mock.shutdown();
    }

    GridView grid(int id) throws Exception {
        // A grid gets its adapter only when its list answer has arrived, so grid() waits for that
        // before returning the view.
        waitFor(() -> ((GridView) v(id)).getAdapter() != null);
        return v(id);
    }

    @Test
    public void gridsShowTheBackendEntriesAndLoadingHides() throws Exception {
        open();
        // While the lists load, Glide has been given the icon_loading drawable for the loading
        // view.
        assertEquals(R.drawable.icon_loading, glide(v(R.id.iv_loading)));
        String[] files = {"getMineBizList", "getTopMineList"};
        for (int k = 0; k < 2; k++) {
            // When k is 0, gv_min is checked against getMineBizList.json; when k is 1, gv_top is
            // checked against getTopMineList.json.
            GridView gv = grid(k == 0 ? R.id.gv_min : R.id.gv_top);
            // The expected entries are read from the shared DATA folder, which matches the test's
            // copy until write changes the copy.
            List<MinList.DataBean> list = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA,
                    files[k] + ".json").toPath()), "UTF-8"), MinList.class).getData();
            assertEquals(list.size(), gv.getCount());
            for (int i = 0; i < list.size(); i++) {
                // Each cell is built fresh with no recycled view, so every position is checked,
                // not only the ones laid out.
                View cell = gv.getAdapter().getView(i, null, gv);
                assertEquals(list.get(i).getName(), text(cell.findViewById(R.id.tv_min_name)));
                assertEquals(list.get(i).getIcon(), glide(cell.findViewById(R.id.iv_min_icon)));
            }
        }
        // With status 0 answers for both lists, the next open() still sees the loading view hide,
        // but gv_top never gets an adapter.
        for (String f : files) write(data, f, "{status:0,error:'x'}");
        open();
        assertNull(((GridView) v(R.id.gv_top)).getAdapter());
    }

    @Test
    public void gridEntriesOpenTheirScreensOrAskForLogin() throws Exception {
        open();
        // While logged out, every entry with a toast in ENTRIES must start nothing.
        tapEntries(false);
        login("zhangsan", "123456");
        // settle runs the looper for about half a second, so answers still in flight and layout
        // finish before the cells are counted.
        settle();
        // getChildCount counts only the laid-out cells, so the two counts are equal only when the
        // page shows every entry at once.
        assertEquals("every cell laid out on the page", grid(R.id.gv_min).getCount(), grid(R.id.gv_min).getChildCount());
        tapEntries(true);
    }

    void tapEntries(boolean loggedIn) throws Exception {
        for (int id : new int[]{R.id.gv_min, R.id.gv_top}) {
            GridView gv = grid(id);
            for (int i = 0; i < gv.getCount(); i++) {
                // Entries are matched by bizType rather than by position, so the backend may list
                // them in any order.
                String biz = ((MinList.DataBean) gv.getItemAtPosition(i)).getBizType();
                // connect_us opens a dialog rather than a screen and has its own test.
                if (biz.equals("connect_us")) continue;
                // get() throws for a bizType that ENTRIES lacks, so a new backend entry fails here
                // until a row is added for it.
                String[] e = Arrays.stream(ENTRIES).filter(x -> x[0].equals(biz)).findFirst().get();
                gv.performItemClick(null, i, i);
                Intent next = next();
                // A null e[3] means the entry opens its screen even when logged out, so it falls
                // through to the screen checks.
                if (!loggedIn && e[3] != null) {
                    assertNull(biz, next);
                    assertEquals(biz, e[3], toast());
                    continue;
                }
                assertEquals(e[1], name(next));
                // Only part of the url is compared, with @ replaced by the current token:
                // browse.html?app=ptl-hhkt&token=@ becomes that string with the token after
                // token=.
                if (e[2] != null) assertTrue(biz, next.getStringExtra("url").contains(e[2].replace("@", APP.getToken())));
            }
        }
    }

    @Test
    public void connectUsOffersTheNumbersToDial() throws Exception {
        open();
        // Taps position 4 of gv_min, which this test relies on being the connect_us entry in the
        // sample data.
        grid(R.id.gv_min).performItemClick(null, 4, 4);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new String[]{"400-800-1234", "010-88886666"}, dialog.getItems());
        // Item 1 is the second number, so the dial intent carries tel:010-88886666.
        dialog.clickOnItem(1);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88886666", dial.getDataString());
    }

    @Test
    public void bannerShowsImageKeepsUrlsAndOpensItsTarget() throws Exception {
        // actionType, appTargetUrl, screen, url extra
        String[][] cases = {{"2", "", "WebViewActivityV2", "http://b/w"}, {"1", "MyOrderActivity", "MyOrderActivity", null}};
        for (String[] c : cases) {
            write(data, "getMineCenter", String.format("{status:1,data:{imageUrl:'http://b/%s.png',actionType:'%1$s',"
                    + "appTargetUrl:'%s',webTargetUrl:'http://b/w'}}", c[0], c[1]));
            open();
            View banner = v(R.id.iv_min_banner);
            // The click listener is attached once the banner answer is handled, so waiting for it
            // means the answer has arrived.
            waitFor(banner::hasOnClickListeners);
            assertEquals("http://b/" + c[0] + ".png", glide(banner));
            // The banner's image url and its two target urls are also kept in static fields of
            // APP, which are read here by reflection.
            assertEquals(glide(banner), field(APP.class, "imageUrl"));
            assertEquals(c[1], field(APP.class, "imageAppUrl"));
            assertEquals("http://b/w", field(APP.class, "imageWebUrl"));
            banner.performClick();
            Intent next = next();
            assertEquals(c[2], name(next));
            assertEquals(c[3], next.getStringExtra("url"));
        }
    }

    @Test
    public void titleBarOpensMessagesOrSettings() throws Exception {
        open();
        v(R.id.iv_title_bar_icon).performClick();
        // While logged out, the message icon only shows a toast and starts nothing.
        assertEquals("用户未登录", toast());
        assertNull(next());
        login("zhangsan", "123456");
        v(R.id.iv_title_bar_icon).performClick();
        assertEquals("MyMessageActivity", name(next()));
        v(R.id.iv_title_bar_icon2).performClick();
        assertEquals("SettingActivity", name(next()));
    }

    @Test
    public void loggedInViewsOpenTheirScreens() throws Exception {
        open();
        login("zhangsan", "123456");
        Object[][] views = {{R.id.ll_team, "WebViewActivityV2"}, {R.id.ll_acc, "WebViewActivity"},
                {R.id.iv_user_home, "UserInfoActivity"}, {R.id.cl_user_login, "UserInfoActivity"},
                {R.id.btn_kc, "UserInfoActivity"}, {R.id.btn_sc, "CourseListActivity"},
                {R.id.iv_friend, "InviteFriendsActivityV2"}, {R.id.tv_classic_source, "ClassicSourceActivity"},
                {R.id.tv_boutique_course, "BoutiqueCourseActivity"}, {R.id.ll_check, "SignInActivity"}, {R.id.iv_edit_user, "EditUserInfoActivity"}};
        Activity screen = null;
        for (Object[] c : views) {
            v((Integer) c[0]).performClick();
            Intent next = next();
            assertEquals(c[1], name(next));
            // Any url extra must carry the logged-in token.
            if (next.hasExtra("url")) assertTrue(next.getStringExtra("url").contains("token=" + APP.getToken()));
            // Each target is built so that the UserInfoActivity screens can be checked for the
            // user's name; screen ends up as the last one built.
            screen = launch(next);
            if (c[1].equals("UserInfoActivity")) assertTrue(text(screen.findViewById(R.id.tv_user_info)).contains("张三"));
        }
        // The last view in the table, iv_edit_user, opened EditUserInfoActivity, and its title is
        // checked here.
        assertEquals("修改用户名", title(screen));
    }

    @Test
    public void webViewsLoadTheirUrlUnderTheirTitle() throws Exception {
        // screen, url, isNet, url loaded
        Object[][] cases = {{WebViewActivity.class, "a.html", 0, "file:///android_asset/a.html"},
                {WebViewActivity.class, "http://b/w", 0, "http://b/w"}, {WebViewActivityV2.class, "http://b/w", 1, "http://b/w"},
                {WebViewActivityV2.class, "a.html", 0, "file:///android_asset/a.html"}};
        for (Object[] c : cases) {
            Activity a = launch(new Intent(APP.getApp(), (Class<?>) c[0]).putExtra("url", (String) c[1])
                    .putExtra("title", "网页").putExtra("isNet", (Integer) c[2]).putExtra("isShowBack", 1));
            WebView web = a.findViewById(R.id.webview);
            assertEquals(c[3], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            assertEquals("网页", title(a));
            View back = a.findViewById(R.id.iv_title_bar_icon);
            // The back icon is tapped only when it is visible, and only WebViewActivityV2 is
            // expected to be finishing afterwards.
            if (back.getVisibility() == VISIBLE) back.performClick();
            assertEquals(c[0] == WebViewActivityV2.class, a.isFinishing());
        }
    }

    @Test
    public void formsSendTheirOneRequestAndReportIt() throws Exception {
        // The BackendServer is stopped first so the MockWebServer can take port 8765 and record
        // each request.
        server.stop();
        mock = new MockWebServer();
        // Queues six success answers, one for each request the five forms send; the phone form
        // sends two.
        for (int i = 0; i < 6; i++) mock.enqueue(new MockResponse().setBody("{\"status\":1}"));
        mock.start(8765);
        // A user with token t is stored directly rather than logged in through the backend.
        APP.setUserinfo(user("t", 0, 1));
        APP.getUserinfo().getUser().setSex("男");
        // screen, fields, toast when empty, toast when done, requests
        Object[][] forms = {{FeedbackActivity.class, "nice", null, "请输入您的意见", "提交成功", "suggestAdd"},
                {UserRegisterPasswordActivity.class, "123456", "abcdef", "请输入旧密码", "修改成功", "oldpasswd"},
                {UserRegisterPhoneActivity.class, "13900000000", "8888", "请输入手机号", "修改成功", "updateGetCode", "updatePhonecode"},
                {EditUserInfoActivity.class, "Wang", null, "请输入用户名", "修改成功", "updateUserInfo"},
                {SignInActivity.class, "", null, null, "签到成功", "CheckIn"}};
        for (Object[] f : forms) {
            Activity a = launch(new Intent(APP.getApp(), (Class<?>) f[0]));
            if (f[3] != null) {
                // An empty form must be refused with a toast before any request goes out; a stray
                // request would use up a queued answer and shift the paths checked below.
                fill(a, "", "");
                a.findViewById(R.id.bt_form_submit).performClick();
                settle();
                assertEquals(f[3], toast());
            }
            fill(a, (String) f[1], (String) f[2]);
            // Requests start at index 5. Every request but the last is sent by bt_form_code and
            // the last by bt_form_submit, so the phone form sends updateGetCode, then
            // updatePhonecode.
            for (int i = 5; i < f.length; i++) {
                a.findViewById(i < f.length - 1 ? R.id.bt_form_code : R.id.bt_form_submit).performClick();
                // takeRequest returns null after 5 s, and getPath then throws, when no request
                // arrived.
                RecordedRequest r = mock.takeRequest(5, TimeUnit.SECONDS);
                assertEquals("/api/" + f[i], r.getPath());
                // Each request body must contain the first field's value.
                assertTrue(r.getBody().readUtf8().contains((String) f[1]));
                settle();
            }
            assertEquals(f[4], toast());
            // Every form screen finishes after success except SignInActivity.
            assertEquals(f[0] != SignInActivity.class, a.isFinishing());
        }
        // The edited name and the new phone are written back into the stored user.
        assertEquals("Wang", APP.getUserinfo().getUser().getName());
        assertEquals("13900000000", APP.getUserinfo().getUser().getPhone());
    }

    @Test
    public void plainScreensOpenWithTheirTitle() throws Exception {
        Object[][] screens = {{AboutActivity.class, "关于"}, {AboutUsActivity.class, "关于我们"}, {AddressActivity.class, "通讯录"},
                {BoutiqueCourseActivity.class, "精品课程"}, {ClassicSourceActivity.class, "经典资源"}, {CourseListActivity.class, "我的收藏"},
                {InviteFriendsActivityV2.class, "邀请好友"}, {MyMessageActivity.class, "我的消息"}, {MyOrderActivity.class, "我的订单"},
                {VideoListActivity.class, "视频列表"}, {UserCheckInDialog.class, "签到"}};
        // UserCheckInDialog is launched like any other screen here and must show its title.
        for (Object[] c : screens) assertEquals(c[1], title(launch(new Intent(APP.getApp(), (Class<?>) c[0]))));
    }
}
