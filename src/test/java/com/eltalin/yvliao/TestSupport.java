package com.eltalin.yvliao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltalin.stubs.backend.BackendServer;
import com.eltalin.yvliao.rsponse.UserLogin;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the backend stand-in on the app's ports, waiting for answers on the paused main
 * looper, and clearing the static state that outlives one test in Robolectric's class loader.
 */
public final class TestSupport {
    public static final File DATA = new File("stubs/backend/data");

    private TestSupport() {
    }

    /** The stand-in on App_URL's port 8765 and on 443 for the version check. */
    public static BackendServer backend(File data) throws Exception {
        reset();
        return BackendServer.start(8765, 443, data);
    }

    /** A copy of DATA in a new folder of tmp. */
    public static File data(org.junit.rules.TemporaryFolder tmp) throws IOException {
        File dir = tmp.newFolder();
        for (File f : DATA.listFiles()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        return dir;
    }

    /** Sets the stand-in's answer to api/name. */
    public static void write(File dir, String name, String json) throws IOException {
        Files.write(new File(dir, name + ".json").toPath(), json.getBytes("UTF-8"));
    }

    /** Runs the main looper until the condition holds (answers come from io threads), at most 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Lets every request in flight answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A stored user as the login would store it (the token must be one the backend handed out). */
    public static UserLogin user(String token, long vipEffectDate, int userType) {
        UserLogin login = new UserLogin();
        login.setToken(token);
        UserLogin.UserBean bean = new UserLogin.UserBean();
        bean.setName("张三");
        bean.setUsername("zhangsan");
        bean.setPhone("13800000000");
        bean.setVerCode("A1B2C3");
        bean.setVipEffectDate(vipEffectDate);
        bean.setUserType(userType);
        login.setUser(bean);
        return login;
    }

    /** Forgets subscribers and singletons left by earlier tests in this class loader. */
    @SuppressWarnings("unchecked")
    public static void reset() throws Exception {
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<Object, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(s);
        }
        Field mine = Class.forName("com.eltalin.yvliao.fragment.MineFragmentV2").getDeclaredField("fragment");
        mine.setAccessible(true);
        mine.set(null, null);
    }
}
