/*
 * Tests SettingActivity against the BackendServer, whose version answer names 2.3.0 and a download
 * url, while the rows show 2.2.9. open() starts the screen through actionStart from a bare
 * activity and builds it from the recorded intent. row(i) reads a RecyclerView row by its adapter
 * position. The tests check the order of the rows, the stored not-WiFi switch, the tap on each
 * row, and the version check that MainActivity and MainActivityV2 run when they start.
 */
package com.eltalin.yvliao;

import static com.eltalin.yvliao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.eltalin.stubs.backend.BackendServer;
import com.eltalin.yvliao.activity.*;
import com.eltalin.yvliao.net.checkversion.*;
import com.eltalin.yvliao.utils.SPUtils;
import com.eltalin.yvliao.widget.TelDialog;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File data;
    private BackendServer server;
    private Activity a;

    @Before
    public void setUp() throws Exception {
        data = data(tmp);
        // Written before the server starts, so the first version check already receives this
        // answer.
        write(data, "app-ver", "{\"status\":1,\"info\":{\"versionName\":\"2.3.0\",\"downloadUrl\":\"http://localhost:8765/new.apk\"}}");
        server = backend(data);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // actionStart needs a caller. A bare Activity records the intent, and SettingActivity is
        // then built from it with its extras.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.actionStart(caller);
        a = Robolectric.buildActivity(SettingActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private View row(int i) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // only the eight visible rows are read.
        return ((RecyclerView) a.findViewById(R.id.rv_setting)).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void menuRowsInOrder() {
        open();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            TextView v = row(i).findViewById(R.id.tv_version_name);
            // Each row gets a mark for its kind: 开 when it has a switch, its version text when it
            // has one, and > otherwise.
            s.append(row(i).findViewById(R.id.switch_button) != null ? "开" : v != null ? v.getText() : ">")
                    .append(((TextView) row(i).findViewById(R.id.tv_setting_title)).getText()).append(',');
        }
        assertEquals(">更换手机号,>修改密码,开允许非WiFi播放,>清除缓存,>意见反馈,>客服电话,>关于我们,当前版本2.2.9版本信息,", s.toString());
    }

    @Test
    public void switchStoresNotWifiPlay() {
        // The first pass opens with nothing stored; the second opens with the value that the first
        // pass's tap stored, so the switch must read SharedPreferences when it opens.
        for (boolean stored : new boolean[]{false, true}) {
            open();
            SwitchButton sb = row(2).findViewById(R.id.switch_button);
            assertEquals(stored, sb.isChecked());
            sb.performClick();
            // When the key is absent, SPUtils returns the default false.
            assertEquals(!stored, SPUtils.get(a, "NOT_WIFI_PLAY", false));
        }
    }

    @Test
    public void eachRowTap() throws Exception {
        open();
        Class<?>[] next = {UserRegisterPhoneActivity.class, UserRegisterPasswordActivity.class, FeedbackActivity.class, WebViewActivityV2.class};
        Intent in = null;
        for (int i = 0; i < 4; i++) {
            // Rows 0, 1, 4 and 6 start screens; rows 3, 5 and 7 are checked separately below.
            row(new int[]{0, 1, 4, 6}[i]).performClick();
            in = shadowOf(a).getNextStartedActivity();
            assertEquals(next[i].getName(), in.getComponent().getClassName());
        }
        // The last intent, from the about-us row 6, carries the about url built from the base url,
        // the customer and the version.
        assertTrue(in.getStringExtra("url").contains("?u=http://localhost:8765/&sysCustomer=ptl-hhkt&version=v2.2.9&"));
        row(3).performClick();
        assertEquals("缓存清除成功！", ShadowToast.getTextOfLatestToast());
        row(5).performClick();
        // The phone numbers come from the backend, so the TelDialog appears only after the answer
        // has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TelDialog);
        Dialog tel = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content view is taken to be the first number.
        TextView num = (TextView) ((ViewGroup) tel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("400-800-1234", num.getText().toString());
        num.performClick();
        assertEquals("tel:400-800-1234", shadowOf(a).getNextStartedActivity().getDataString());
        write(data, "getTels", "{\"status\":1,\"data\":[]}");
        row(5).performClick();
        settle();
        // With an empty number list the tap shows no new dialog, so the latest dialog is still the
        // earlier TelDialog.
        assertSame(tel, ShadowDialog.getLatestDialog());
        // Row 7 runs the version check, and the 2.3.0 answer makes an alert dialog appear.
        row(7).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void versionCheckOnMainScreens() throws Exception {
        List<AlertDialog> shown = new ArrayList<>();
        for (Class<? extends Activity> c : Arrays.asList(MainActivity.class, MainActivityV2.class)) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            a = Robolectric.buildActivity(c).setup().get();
            // Each main screen must show an alert of its own, so the wait compares against the
            // alert that was latest before the screen was built.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            shown.add(ShadowAlertDialog.getLatestAlertDialog());
        }
        // The first alert is dismissed with its negative button, and the second alert's positive
        // button opens the download url.
        shown.get(0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shown.get(1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(shown.get(0).isShowing());
        // a is MainActivityV2, the last screen built, so the view intent is read from it.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8765/new.apk", view.getDataString());
        List<String> calls = new ArrayList<>();
        VersionCallBackInterface cb = new VersionCallBackInterface() {
            public void onSuccess() { calls.add("success"); }
            public void doSure() { }
            public void doCancel() { }
            public void onFail() { calls.add("fail"); }
        };
        // A same-version 2.2.9 answer must call onSuccess, and a status 0 answer must call onFail;
        // neither may show a new alert.
        for (String json : new String[]{"{\"status\":1,\"info\":{\"versionName\":\"2.2.9\"}}", "{\"status\":0,\"error\":\"错误\"}"}) {
            write(data, "app-ver", json);
            int n = calls.size();
            // The cast relies on a being the MainActivityV2 built last in the loop above.
            new CheckBaseVersion(a, (MainActivityV2) a).getNewVersion(cb);
            // n is a fresh final copy each pass, so the lambda waits for one more callback than
            // before.
            waitFor(() -> calls.size() > n);
        }
        assertEquals("[success, fail]", calls.toString());
        assertSame(shown.get(1), ShadowAlertDialog.getLatestAlertDialog());
    }
}
