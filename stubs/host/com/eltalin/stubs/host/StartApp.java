package com.eltalin.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the host (the phone): starts the backend stand-in, opens one activity of the app
 * under Robolectric on a phone-sized screen, lets the answers arrive, prints the screen's visible
 * texts from top to bottom, writes target/screen.png, and stops the backend.
 * Usage: java ... StartApp [ActivityName [extras]]  (default MainActivityV2; extras as
 * courseId=11,id=102, each put as a long; data folder: BACKEND_DATA).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("activity", args.length > 0 ? args[0] : "MainActivityV2");
        System.setProperty("extras", args.length > 1 ? args[1] : "");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        // started inside the sandbox, like the tests: its TLS then runs on the same provider
        String data = System.getenv("BACKEND_DATA");
        BackendServer server = BackendServer.start(8765, 443, new File(data != null ? data : "stubs/backend/data"));
        try {
            show();
        } finally {
            server.stop();
        }
    }

    private void show() throws Exception {
        String name = System.getProperty("activity");
        String[] packages = {"com.eltalin.yvliao.activity.", "com.eltalin.yvliao.", "com.eltalin.hhkt.wxapi."};
        Class<?> cls = null;
        for (String p : packages) {
            try {
                cls = Class.forName(name.contains(".") ? name : p + name);
                break;
            } catch (ClassNotFoundException ignored) {
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] kv = pair.split("=");
            if (kv.length == 2) intent.putExtra(kv[0], Long.parseLong(kv[1]));
        }
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        // The page gets only 40 rounds of a 100 ms sleep plus a main-looper idle, about four
        // seconds. Work that finishes later is left out of the texts and the screenshot. On a
        // device, by contrast, the main looper keeps running on its own.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        System.out.println("== " + cls.getSimpleName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dv = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            System.out.println("== dialog");
            printTexts(dv);
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
    }

    private static void printTexts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        views.sort((a, b) -> {
            Rect ra = new Rect(), rb = new Rect();
            a.getGlobalVisibleRect(ra);
            b.getGlobalVisibleRect(rb);
            return ra.centerY() != rb.centerY() ? ra.centerY() - rb.centerY() : ra.left - rb.left;
        });
        for (View v : views) System.out.println(((TextView) v).getText());
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
