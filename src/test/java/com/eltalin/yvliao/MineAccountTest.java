/*
 * Tests run against the test server and helpers inherited from MinePageBase and TestSupport. Each
 * test opens the page, usually logs in through the login flow, then checks the views, the user APP
 * holds, the latest toast, or the next activity started. User changes reach the page in three
 * ways: a posted EventBus event, an edit to the server's stored record, or a rerun of APP.onCreate
 * with its in-memory user cleared.
 */
package com.eltalin.yvliao;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.eltalin.yvliao.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** Logging in and out, and the Mine page's account views. */
public class MineAccountTest extends MinePageBase {
    /**
     * Used wherever a VIP membership must still be running.
     */
    static final long Y2100 = 4102488000000L; // 2100-01-01 12:00 UTC

    @Test
    public void loggedOutPageShowsLoginPanelAndEveryEntryOpensLogin() throws Exception {
        open();
        assertEquals(VISIBLE, shown(R.id.cl_user_not_login));
        assertEquals("我的", text(v(R.id.tv_title_bar_title)));
        assertEquals(R.drawable.icon_xiaoxi, icon(v(R.id.iv_title_bar_icon)));
        assertEquals(GONE, shown(R.id.iv_title_bar_icon2));
        // On a logged-out page, every one of these account entries must lead to login instead of
        // its own screen.
        for (int id : new int[]{R.id.cl_user_not_login, R.id.iv_user_home, R.id.iv_friend, R.id.btn_kc, R.id.btn_sc,
                R.id.tv_classic_source, R.id.tv_boutique_course, R.id.ll_team, R.id.ll_check, R.id.ll_acc, R.id.bt_min}) {
            v(id).performClick();
            assertEquals("UserLoginActivity", name(next()));
        }
    }

    @Test
    public void loginStoresUserAndPageShowsIt() throws Exception {
        open();
        login("zhangsan", "123456");
        assertEquals("zhangsan", APP.getUserinfo().getUser().getUsername());
        assertEquals(VISIBLE, shown(R.id.cl_user_login));
        assertEquals("张三", text(v(R.id.tv_username)));
        assertEquals("ZS1001", text(v(R.id.tv_tuijianma)));
        assertEquals("http://localhost:8765/img/zhangsan.png", glide(v(R.id.iv_user_home)));
        assertEquals(R.drawable.icon_xiaoxi, icon(v(R.id.iv_title_bar_icon)));
        // Once logged in, the title bar shows the settings icon as its second icon, which the
        // logged-out page hides.
        assertEquals(R.drawable.icon_shezhi, icon(v(R.id.iv_title_bar_icon2)));
    }

    @Test
    public void vipBadgeExpiryAndAgentTitleFollowTheUser() throws Exception {
        open();
        login("zhangsan", "123456");
        UserLogin user = APP.getUserinfo();
        // vipEffectDate, userType; shown: VIP badge, expiry, agent title
        Object[][] cases = {{Y2100, 3, GONE, VISIBLE, VISIBLE}, {Y2100, 1, VISIBLE, VISIBLE, GONE}, {1000L, 1, GONE, GONE, GONE}};
        for (Object[] c : cases) {
            user.getUser().setVipEffectDate((Long) c[0]);
            user.getUser().setUserType((Integer) c[1]);
            // Posting USERLOGIN with the edited user makes the page redraw from it.
            EventBus.getDefault().post(new EventBean(EventBean.USERLOGIN, user));
            assertEquals(c[2], shown(R.id.tv_isvip));
            assertEquals(c[3], shown(R.id.tv_VipTime));
            assertEquals(c[4], shown(R.id.tv_titleName));
        }
        // The last row hides these views, but they still hold the text set by the earlier rows:
        // the Y2100 date with 到期, and the agent title.
        assertEquals("2100-01-01到期", text(v(R.id.tv_VipTime)));
        assertEquals("总代理", text(v(R.id.tv_titleName)));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndEmptyFieldSendsNothing() throws Exception {
        open();
        // A wrong password produces the server's error message as a toast. waitFor polls because
        // that answer arrives asynchronously.
        Activity login = submitLogin("zhangsan", "000000");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // An empty password is rejected on the form itself, with its own toast.
        fill(login, "zhangsan", "");
        login.findViewById(R.id.bt_form_submit).performClick();
        assertEquals("请输入密码", toast());
        fill(login, "", "123456");
        login.findViewById(R.id.bt_form_submit).performClick();
        // settle is called before checking so that any queued work has run.
        settle();
        assertEquals("请输入用户名", toast());
        // After all three attempts, the login screen stays open and the token is still empty.
        assertFalse(login.isFinishing());
        assertEquals("", APP.getToken());
    }

    @Test
    public void logoutForgetsUserShowsPanelAndOpensLogin() throws Exception {
        open();
        login("lisi", "654321");
        // bt_min logs out: APP's user is cleared, the not-logged-in panel returns and the login
        // screen opens.
        v(R.id.bt_min).performClick();
        assertNull(APP.getUserinfo());
        assertEquals(VISIBLE, shown(R.id.cl_user_not_login));
        assertEquals("UserLoginActivity", name(next()));
    }

    @Test
    public void invalidTokenAnswerLogsOut() throws Exception {
        // Seeds APP with a user whose token the server did not issue, so opening the page gets an
        // invalid-token answer.
        APP.setUserinfo(user("not-handed-out", Y2100, 3));
        open();
        // Logout after that answer happens asynchronously, so the test polls until the user is
        // cleared and the login panel is shown.
        waitFor(() -> APP.getUserinfo() == null && shown(R.id.cl_user_not_login) == VISIBLE);
        assertEquals("当前帐号失效，请重新登录", toast());
    }

    @Test
    public void loggedInUserSurvivesRestart() throws Exception {
        open();
        login("lisi", "654321");
        // a new process: nothing in memory, APP.onCreate reads what it kept
        Field f = APP.class.getDeclaredField("userinfo");
        // The field is private, so reflection clears it to mimic a fresh process. onCreate must
        // then restore the user from what APP kept.
        f.setAccessible(true);
        f.set(APP.getApp(), null);
        APP.getApp().onCreate();
        open();
        assertEquals("李四", text(v(R.id.tv_username)));
        assertEquals(VISIBLE, shown(R.id.cl_user_login));
    }

    @Test
    public void paidVipEventRefreshesUserAndRedraws() throws Exception {
        open();
        login("zhangsan", "123456");
        // Before the payment, the server record has no running VIP, so no expiry is shown.
        assertEquals(GONE, shown(R.id.tv_VipTime));
        // the backend records the payment
        ((Map<String, Map<String, JsonObject>>) field(server, "records")).get("users").get("zhangsan").addProperty("vipEffectDate", Y2100);
        // ALIPAYOPENVIP with true makes the page fetch the user again. waitFor covers the round
        // trip to the server.
        EventBus.getDefault().post(new EventBean(EventBean.ALIPAYOPENVIP, true));
        waitFor(() -> shown(R.id.tv_VipTime) == VISIBLE);
        assertEquals("2100-01-01到期", text(v(R.id.tv_VipTime)));
        // The refreshed record replaces APP's user, so the stored expiry now matches the server.
        assertEquals(Y2100, APP.getUserinfo().getUser().getVipEffectDate());
        // the refreshed user is still an agent, whose title stands in for the VIP badge
        assertEquals(3, APP.getUserinfo().getUser().getUserType());
        assertEquals(VISIBLE, shown(R.id.tv_titleName));
        assertEquals(GONE, shown(R.id.tv_isvip));
    }

    @Test
    public void mainScreensGivePushTheUsernameAndUserType() throws Exception {
        // The test build's JPushInterface exposes static alias and tags fields, which are read
        // back after each screen's setup.
        JPushInterface.alias = null;
        open();
        // Opening the page while logged out sets no alias.
        assertNull(JPushInterface.alias);
        login("zhangsan", "123456");
        // Both main screens must register the username as the alias and the user type as the only
        // tag.
        for (Class<? extends Activity> c : new Class[]{MainActivity.class, MainActivityV2.class}) {
            JPushInterface.alias = null;
            Robolectric.buildActivity(c).setup();
            assertEquals("zhangsan", JPushInterface.alias);
            // The tag is the user type as text, which is 3 for this user.
            assertEquals(Collections.singleton("3"), JPushInterface.tags);
        }
    }
}
