package com.zalralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import backend.StandInServer;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.netease.nimlib.local.NimCloud;
import com.zalralio.avchat.AVChatProfile;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.keeplive.LiveService;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.welcome.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the job tests: the backend stand-in on a loopback port with the JVM proxy pointed at it
 * (started before the first Application of the run, so MyApplication's start-up calls reach it), the IM
 * stand-in, and the taps and waits a person makes. Each test starts from a clean backend and IM.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startBackend() {
        server = StandInServer.useAsProxy();
    }

    /** The system's part of the app's start: it runs the keep-alive service that MyApplication started. */
    @Before
    public void runKeepAliveService() {
        Intent live = shadowOf(app()).getNextStartedService();
        if (live != null) {
            assertEquals(LiveService.class.getName(), live.getComponent().getClassName());
            Robolectric.buildService(LiveService.class, live).create().startCommand(0, 1);
        }
    }

    @After
    public void forgetState() {
        // let what the last tap posted run while this test's Application still stands, then close the windows
        // left open, so their traversals can't run into the next test's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) {
                windows.removeView(root, true);
            }
        }
        // FileDownloader's service goes with the process too (a later download would go to this test's service)
        if (FileDownloadHelper.getAppContext() != null && FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
        server.reset();
        NimCloud.get().reset();
        // a new start of the app process: the call state kept in static fields goes with the old one
        AVChatProfile.getInstance().setAVChatting(false);
        AVChatActivity.isShowMask = false;
        AVChatActivity.instance = null;
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting the background (network) threads work. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // counted in real sleeps: the clocks the test code sees may be the paused looper's
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            if (tries > 1000) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (delayed posts run), with the network threads working alongside. */
    protected static void pass(long millis) {
        long steps = Math.max(1, millis / 50);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher, as a person opens the app: WelcomeActivity, then after a second the main screen. */
    protected static MainFrameActivity startApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        pass(1200);
        return next(welcome, MainFrameActivity.class);
    }

    /** The activity that {@code from} started (for a result or not), created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands the result an activity finished with back to the one that started it. */
    protected static void returnResult(Activity finished, Activity caller) {
        Intent started = shadowOf(caller).peekNextStartedActivityForResult() != null
                ? shadowOf(caller).getNextStartedActivityForResult().intent : new Intent();
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View view) {
        assertNotNull("no view to tap", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All texts shown under a view, in order (what a person reads on the screen). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Signs in on the login sheet that {@code caller} opened, as a person does: the phone number, "send code",
     * the code from the SMS, "next"; then hands the sheet's result back to the caller.
     */
    protected static MultipleLoginActivity signIn(Activity caller, String mobile) {
        MultipleLoginActivity login = next(caller, MultipleLoginActivity.class);
        type(login, R.id.ed_phone_num, mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7));
        tap(login, R.id.tv_send_verficode);
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        type(login, R.id.ed_input_verifcode, server.lastSmsCode(mobile));
        tap(login, R.id.fr_login_next);
        waitUntil("the login sheet to close", login::isFinishing);
        returnResult(login, caller);
        return login;
    }

    protected static View fragmentView(Fragment f) {
        assertNotNull(f);
        return f.getView();
    }

    /** A form POST to the backend as another user's app makes it (e.g. a comment on my video); returns the reply's JSON. */
    protected static String api(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://www.app.example/api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** Where the app saves pictures and clips (the device's camera album). */
    protected static final File ALBUM = new File("/storage/emulated/0/DCIM/Camera");

    /** Deletes what a test saved to the album, and the folders it made where the machine had no /storage. */
    protected static void emptyAlbum(boolean hadStorage) {
        File[] made = ALBUM.listFiles();
        for (int i = 0; made != null && i < made.length; i++) {
            made[i].delete();
        }
        if (!hadStorage) {
            for (File d = ALBUM; d != null && !d.getPath().equals("/"); d = d.getParentFile()) {
                d.delete();
            }
        }
    }
}
