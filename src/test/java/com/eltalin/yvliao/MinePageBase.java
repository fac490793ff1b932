/*
 * Sets up each Mine page test with a fresh copy of the backend data in a temporary folder and a
 * BackendServer serving it, started before the test and stopped after it. open() builds
 * MainActivityV2, switches to the Mine tab and finds the MineFragmentV2 view, which the small
 * helpers read from. submitLogin and login drive the login screen reached from the logged-out
 * panel. field and glide use reflection to read private fields, such as what Glide was given.
 */
package com.eltalin.yvliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltalin.stubs.backend.BackendServer;
import com.eltalin.yvliao.fragment.MineFragmentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** The Mine page in the launcher, the stand-in serving a copy of the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class MinePageBase {
    /**
     * Each test gets a new folder, which data() fills with a copy of the sample files, so any file
     * a test rewrites leaves the shared data unchanged.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    BackendServer server;
    File data;
    /**
     * main and root are set only by open(), so v, shown and next need it to have run first.
     */
    MainActivityV2 main;
    View root;

    @Before
    public void startBackend() throws Exception {
        data = TestSupport.data(tmp);
        server = TestSupport.backend(data);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The launcher on the Mine page, once its lists answered (the loading view hides). */
    void open() throws Exception {
        main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        // Drops the activities started while the launcher set itself up, so next() returns only
        // what the test's own taps start.
        shadowOf(main).clearNextStartedActivities();
        ((RadioGroup) main.findViewById(R.id.radiogroup)).check(R.id.rb_mine);
        // The get() on the Optional throws if no MineFragmentV2 is attached after the tab change.
        root = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragmentV2).findFirst().get().getView();
        // The lists answer on io threads, so waitFor runs the main looper until dialog_min is GONE
        // and fails after about 5 s.
        TestSupport.waitFor(() -> shown(R.id.dialog_min) == View.GONE);
    }

    <T extends View> T v(int id) {
        return root.findViewById(id);
    }

    int shown(int id) {
        return v(id).getVisibility();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String title(Activity a) {
        return text(a.findViewById(R.id.tv_title_bar_title));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    static String name(Intent intent) {
        // The greedy .*\. removes everything up to the last dot, so a.b.SignInActivity becomes
        // SignInActivity.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws Exception {
        // Builds the intent's target class up to resumed and passes the intent so the screen sees
        // its extras; the cast is unchecked because the class is looked up by name.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static void fill(Activity a, String s1, String s2) {
        ((EditText) a.findViewById(R.id.et_form_1)).setText(s1);
        ((EditText) a.findViewById(R.id.et_form_2)).setText(s2);
    }

    /** Submits the login screen the logged-out panel opens. */
    Activity submitLogin(String user, String pwd) throws Exception {
        v(R.id.cl_user_not_login).performClick();
        // The panel's click only records an intent in the shadow, so launch builds the login
        // activity from that intent.
        Activity login = launch(next());
        fill(login, user, pwd);
        login.findViewById(R.id.bt_form_submit).performClick();
        return login;
    }

    void login(String user, String pwd) throws Exception {
        // A login counts as done once the login activity is finishing; otherwise waitFor fails
        // after its limit.
        TestSupport.waitFor(submitLogin(user, pwd)::isFinishing);
    }

    /** A field of o (static when o is a class). */
    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared by that exact class, not inherited ones; for
        // a Class argument, f.get reads the static field and ignores the object.
        Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** What Glide was asked to load into the view. */
    static Object glide(View image) throws Exception {
        // Reads the field named model from the object stored in the view's tag, and throws if the
        // tag has no such field.
        return field(image.getTag(), "model");
    }

    static int icon(View image) {
        // The resource id that Robolectric recorded for the drawable of the ImageView.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
