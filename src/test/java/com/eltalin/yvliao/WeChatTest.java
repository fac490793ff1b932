/*
 * Tests how the app handles WeChat's share and pay answers, and the VIP order flow. Each test
 * builds an open SDK response and delivers it through MMessageActV2, the way WeChat would. It then
 * starts the target entry activity from the intent Robolectric recorded and checks the toasts,
 * whether the activity finishes, the EventBus events and the requests that reach a server. setUp
 * registers the test on the default EventBus, so on() records every EventBean. tearDown stops
 * whichever server the test started.
 */
package com.eltalin.yvliao;

import static com.eltalin.yvliao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.Bundle;

import com.eltalin.hhkt.wxapi.*;
import com.eltalin.stubs.backend.BackendServer;
import com.eltalin.yvliao.activity.OpenVipActivity;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.rsponse.VipOrderAdd;
import com.eltalin.yvliao.utils.CacheDiskUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.*;

import okhttp3.mockwebserver.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each EventBean posted during the test, as typeNum:info in posting order. The tests compare
     * its toString, so a type 5 with info 1 shows as "5:1".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Started by TestSupport.backend in the tests that need it, and otherwise null. tearDown
     * checks for null for this reason.
     */
    private BackendServer server;
    /**
     * A MockWebServer on port 8765, the port the app's requests reach in these tests. It is null
     * unless a test starts it.
     */
    private MockWebServer mock;

    @Before
    public void setUp() throws Exception {
        reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        if (mock != null) mock.shutdown();
    }

    @Subscribe
    public void on(EventBean e) {
        events.add(e.getTypeNum() + ":" + e.getInfo());
    }

    /** WeChat's answer as its SDK sends it to an entry activity. */
    private Activity answer(Class<? extends Activity> c, BaseResp resp, int errCode) {
        // The code is set before toBundle so that it travels in the bundle: 0 is ERR_OK, -1
        // ERR_COMM and -2 ERR_USER_CANCEL in the WeChat SDK.
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = c.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Under Robolectric this only records an activity start. Nothing runs until the next lines
        // fetch the intent and build the activity from it.
        MMessageActV2.send(app, args);
        // The SDK's handling of an incoming intent checks this token key and value, so it is put
        // on the recorded intent before the entry activity sees it.
        Intent i = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() takes the activity through create, start and resume, so it handles the answer as
        // on a real launch. The instance is returned so callers can check isFinishing.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private Activity pay(int errCode) {
        return answer(WXPayEntryActivity.class, new PayResp(), errCode);
    }

    private Activity openVip() throws Exception {
        // The static order is read before the activity starts. The wait below compares by
        // reference, so any new object stored by the activity's request ends it, even one with
        // equal contents.
        VipOrderAdd before = OpenVipActivity.getVipOrderAdd();
        Activity a = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        waitFor(() -> OpenVipActivity.getVipOrderAdd() != before);
        return a;
    }

    @Test
    public void shareAnswers() {
        // Error code 0 gives the success toast and exactly one event, type 8 with info true.
        Activity ok = answer(WXEntryActivity.class, new SendMessageToWX.Resp(), 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[8:true]", events.toString());
        Activity cancel = answer(WXEntryActivity.class, new SendMessageToWX.Resp(), -2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // The activity finishes in both cases, on success and on cancel.
        assertTrue(ok.isFinishing() && cancel.isFinishing());
    }

    @Test
    public void openVipSendsPayRequest() throws Exception {
        // The SDK's expected signature is read from a private static field by reflection. A
        // package named com.tencent.mm signed with it is then installed, with metadata naming
        // PayUI as the pay entry class. This makes the SDK treat WeChat as installed and send the
        // pay request as an activity start to com.tencent.mm/com.tencent.mm.PayUI.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayUI");
        shadowOf(app.getPackageManager()).installPackage(wx);
        server = backend(DATA);

        Activity vip = openVip();
        // Activity starts recorded earlier are cleared first, so the start seen after the click is
        // the pay request's own.
        shadowOf(app).clearNextStartedActivities();
        vip.findViewById(R.id.bt_form_submit).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWx = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm/com.tencent.mm.PayUI", toWx.getComponent().flattenToString());
        PayReq req = new PayReq();
        // fromBundle reads back the request that the SDK wrote into the intent extras, so its
        // prepayId can be compared.
        req.fromBundle(toWx.getExtras());
        assertEquals("wx201410272009395522657a690389285100", req.prepayId);
        // This is the same cache key the pay tests set by hand before delivering a pay answer.
        assertEquals("VIP", CacheDiskUtils.getInstance().getString("payType", ""));
    }

    @Test
    public void vipPaymentNotifiesBackend() throws Exception {
        mock = new MockWebServer();
        // The answers are served in order: the order creation with order number V42, then a first
        // pay notification answered as unpaid (status 0), then a second answered with status 1.
        mock.enqueue(new MockResponse().setBody("{\"status\":1,\"info\":{\"orderNo\":\"V42\"}}"));
        mock.enqueue(new MockResponse().setBody("{\"status\":0,\"error\":\"订单未支付\"}"));
        mock.enqueue(new MockResponse().setBody("{\"status\":1}"));
        mock.start(8765);
        openVip();
        // This takes the order request, so the next takeRequest returns the first notification.
        mock.takeRequest();
        CacheDiskUtils.getInstance().put("payType", "VIP");
        Activity unpaid = pay(0);
        // The notification sends the order number from the first answer, V42, as the field order.
        assertTrue(mock.takeRequest().getBody().readUtf8().contains("order=V42"));
        settle();
        // After the unpaid answer (status 0) the entry activity stays open.
        assertFalse(unpaid.isFinishing());
        Activity paid = pay(0);
        assertEquals("/api/payNotify", mock.takeRequest().getPath());
        waitFor(paid::isFinishing);
        // Each pay answer with code 0 posts 5:1. The paid notification adds 4:true after both.
        assertEquals("[5:1, 5:1, 4:true]", events.toString());
    }

    @Test
    public void coursePaymentFailureAndCancel() {
        CacheDiskUtils.getInstance().put("payType", "KECHENG");
        String[] toasts = {"支付成功", "支付失败", "取消支付"};
        // With i = 1 the error code is -1, which gives the toast "支付失败" and event 5:2. Each code
        // still finishes the activity.
        for (int i = 0; i < 3; i++) {
            assertTrue(pay(-i).isFinishing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("[5:1, 5:2, 5:3]", events.toString());
    }
}
