/*
 * Serves as the base for Robolectric tests that run against the stubs API server. Before each test
 * it starts a fresh server, points RequestsURL at it and clears the stored admin and settings;
 * after each test it stops the server. await, click and toasted let tests wait for answers that
 * are handled off the main thread, and logIn drives the real login screen.
 */
package com.bradavia.gywulian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import apiserver.ApiServer;
import com.bradavia.gywulian.constant.Constant;
import com.bradavia.gywulian.request.RequestsURL;
import com.bradavia.gywulian.ui.about_login.login.LoginAct;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each test gets the stubs/ API server, fresh from its data file, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, which is then read back through port().
        server = new ApiServer(0, "stubs/apiserver/data.json");
        // This works because every RequestsURL method reads BASE_URL again on each call.
        RequestsURL.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        // Clears state left by earlier tests so that getBaseMap and isMerge start empty.
        Constant.setAdmin(null);
        Constant.setCommonSetting(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Answers come on worker threads and reach the screen through the main looper. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main
        // looper on each round so that posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    /** A tap; the main looper then runs what it posted. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean toasted(String text) {
        // Compares against only the most recent toast, so earlier toasts do not count.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Logs in on the login screen as a person would; returns that screen. */
    protected LoginAct logIn(String user, String pass) throws InterruptedException {
        // Resets the toasts so that one from an earlier login cannot end this wait.
        ShadowToast.reset();
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.et_user)).setText(user);
        ((EditText) act.findViewById(R.id.et_pass)).setText(pass);
        act.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait; the caller decides which outcome it expected.
        await(() -> toasted("登录成功") || toasted("用户名或密码错误"));
        return act;
    }
}
