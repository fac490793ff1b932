/*
 * Tests HttpUtils against either the backend from TestSupport or a MockWebServer on port 8765.
 * Each call passes a Rec observer, and call() waits until either of its callbacks has fired. The
 * tests cover login success and failure, and the logout that follows a refused token: the user
 * info is cleared and USEROUT is posted. They also cover the fields every request carries, the
 * multipart avatar upload, the loading dialog being dismissed on success and failure, and failure
 * on an answer that is not JSON.
 */
package com.eltalin.yvliao.net;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.eltalin.stubs.backend.BackendServer;
import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.TestSupport;
import com.eltalin.yvliao.activity.UserLoginActivity;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.rsponse.CommentListResult;
import com.eltalin.yvliao.rsponse.RefreshUserInfo;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.eltalin.yvliao.utils.LoadingUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final HttpUtils http = HttpUtils.getInstance();
    private UserLoginActivity activity;
    private BackendServer backend;
    private MockWebServer mock;
    private EventBean event;

    /**
     * Keeps the last success value or failure text, and onStart ignores the Disposable. call()
     * waits for ok or fail to become non-null, so a success carrying null cannot be told from no
     * answer yet.
     */
    static class Rec<T> extends MyObserverInHttpResult<T> {
        T ok;
        String fail;

        public void onStart(Disposable d) {
        }

        public void onSuccess(T t) {
            ok = t;
        }

        public void onFailure(String msg) {
            fail = msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // This activity is the context handed to HttpUtils and the owner of the dialog made by
        // loading().
        activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.stop();
        if (mock != null) mock.shutdown();
    }

    @Subscribe
    public void on(EventBean e) {
        event = e;
    }

    private <T> Rec<T> call(Consumer<Rec<T>> request) throws InterruptedException {
        Rec<T> r = new Rec<>();
        // accept only starts the request. The result arrives later through the Rec callbacks,
        // which is why the wait follows.
        request.accept(r);
        TestSupport.waitFor(() -> r.ok != null || r.fail != null);
        return r;
    }

    /** A loading dialog on screen, held by LoadingUtil while the request runs. */
    private Dialog loading() throws Exception {
        Dialog d = new Dialog(activity);
        d.show();
        Field f = LoadingUtil.class.getDeclaredField("dialog");
        f.setAccessible(true);
        // The field is static, so the instance argument is null. Once it is set, the dismissal
        // done when a request ends hides the dialog, which the tests check with isShowing.
        f.set(null, d);
        return d;
    }

    /**
     * Finds the header with name="X", then the blank line ending that part's headers, and returns
     * the text up to the next boundary line. For ...name="token"\r\n...\r\n\r\nt9\r\n--... it
     * returns "t9". An absent name gives -1, and the search then starts at 0, so the first part's
     * value comes back.
     */
    private static String part(String body, String name) {
        int i = body.indexOf("\r\n\r\n", body.indexOf("name=\"" + name + "\""));
        return body.substring(i + 4, body.indexOf("\r\n--", i));
    }

    @Test
    public void answersReachTheirCallbacksAndARefusedTokenLogsOut() throws Exception {
        backend = TestSupport.backend(TestSupport.DATA);
        Dialog loading = loading();
        // The backend hands out a fresh token on a correct login and returns the user without the
        // password. Here the loading dialog closes after success.
        Rec<UserLogin> ok = call(r -> http.userlogin(activity, r, "zhangsan", "123456"));
        assertEquals("张三", ok.ok.getUser().getName());
        assertFalse(ok.ok.getToken().isEmpty());
        assertFalse(loading.isShowing());
        assertEquals("用户名或密码错误", this.<UserLogin>call(r -> http.userlogin(activity, r, "zhangsan", "x")).fail);

        // "forged" was never handed out by the backend, so the backend answers with the
        // invalid-account text. The test registers on EventBus only now, so the event it holds is
        // the one posted by the logout.
        APP.setUserinfo(TestSupport.user("forged", 0, 1));
        EventBus.getDefault().register(this);
        assertEquals("当前帐号失效，请重新登录", this.<RefreshUserInfo>call(r -> http.getUserInfo(activity, r)).fail);
        assertNull(APP.getUserinfo());
        assertEquals(EventBean.USEROUT, event.getTypeNum());
    }

    @Test
    public void requestsCarryTheirFieldsAndBadAnswersFail() throws Exception {
        mock = new MockWebServer();
        // Two answers are queued: status 1 for the avatar upload, then "<html>", which is not
        // JSON, for the comment list.
        mock.enqueue(new MockResponse().setBody("{\"status\":1}"));
        mock.enqueue(new MockResponse().setBody("<html>"));
        mock.start(8765);
        APP.setUserinfo(TestSupport.user("t9", 0, 1));
        assertEquals("[token=t9, sysCustomer=ptl-hhkt]", new BaseRequestParams().getParams().bodyParams.toString());
        // An odd number of arguments leaves a key without a value, and this throws a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> HttpUtils.map2StringEn("token", "t9", "page"));

        File img = File.createTempFile("head", ".jpg");
        Files.write(img.toPath(), "JPEG".getBytes());
        assertNotNull(this.<YvLiaoHttpResult>call(r -> http.userHeadImgRequestBody(activity, r, img)).ok);
        RecordedRequest req = mock.takeRequest();
        String body = req.getBody().readUtf8();
        assertEquals("/api/userHeadImgRequestBody", req.getPath());
        assertEquals("t9", part(body, "token"));
        assertEquals("ptl-hhkt", part(body, "sysCustomer"));
        assertEquals("JPEG", part(body, "avator"));
        // The file part carries the temp file's own name and the image/jpeg content type.
        assertTrue(body.contains("name=\"avator\"; filename=\"" + img.getName() + "\"\r\nContent-Type: image/jpeg"));

        Dialog loading = loading();
        // An answer that cannot be parsed fails with a format message, and the dialog is still
        // dismissed.
        assertEquals("数据返回格式错误", this.<CommentListResult>call(r -> http.commentList(activity, r, 5, 0, 1, 0)).fail);
        assertFalse(loading.isShowing());
        // One of the list's fields goes out with an empty value, as fid= in the form body.
        assertTrue(Arrays.asList(mock.takeRequest().getBody().readUtf8().split("&")).contains("fid="));

        APP.userOut();
        // After logout this call fails, and the count stays at 2, the upload and the list. So no
        // request reached the server.
        assertNotNull(this.<YvLiaoHttpResult>call(r -> http.suggestAdd(activity, r, "建议")).fail);
        assertEquals(2, mock.getRequestCount());
    }
}
