/*
 * Drives LoginAct against the stub server and checks what a user sees and what login stores. The
 * checks cover button enabling, the loading dialog, the stored account, settings and category
 * rows, the update dialog in normal and forced form, the agreement panel, showing the password,
 * the remembered-account list, and the prompts for screens the app lacks.
 */
package com.bradavia.gywulian.ui.about_login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.bradavia.gywulian.R;
import com.bradavia.gywulian.StubServerTest;
import com.bradavia.gywulian.constant.Promotion;
import com.bradavia.gywulian.utils.text.SharedUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoginActTest extends StubServerTest {

    private static LoginAct open() {
        return Robolectric.buildActivity(LoginAct.class).setup().get();
    }

    /** A stored table's rows: the first field, then the type where the model has one. */
    private static String rows(String table) {
        StringBuilder rows = new StringBuilder();
        // Reads the LitePal tables directly with raw SQL, naming each table after its model class.
        try (Cursor cursor = LitePal.getDatabase().rawQuery("SELECT * FROM " + table, null)) {
            while (cursor.moveToNext()) {
                // Each row contributes column 1, then column 3 when the table has more than three
                // columns, then a semicolon; so "M01;" is one row with no type, while each
                // category row carries its type as well.
                rows.append(cursor.getString(1)).append(cursor.getColumnCount() > 3 ? cursor.getString(3) : "").append(';');
            }
        }
        return rows.toString();
    }

    /** The next dialog with an answer in it, not the loading one. */
    private static AlertDialog nextAlert(AlertDialog before) throws InterruptedException {
        // Compares by identity with the previous alert and skips ProgressDialog, because the
        // loading dialog is also an AlertDialog and may be the latest.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void L1_loginButtonNeedsBothFieldsAndServerDecides() throws Exception {
        LoginAct act = open();
        // Both fields are empty at the start, so the button is off; one filled field alone is not
        // enough.
        assertFalse(act.btn_login.isEnabled());
        act.getUsername().setText("13800000000");
        assertFalse(act.btn_login.isEnabled());
        act.getPass().setText("wrong");
        assertTrue(act.btn_login.isEnabled());
        act.btn_login.performClick();
        // The loading dialog shows as soon as the request is sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> toasted("用户名或密码错误"));
        // A rejected login must still close the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        act.getPass().setText("");
        assertFalse(act.btn_login.isEnabled());
        // A good login keeps the typed username in its field.
        assertEquals("13800000000", logIn("13800000000", "123456").getUsername().getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void L2_goodLoginStoresAccountSettingsAndCategories() throws Exception {
        logIn("13800000000", "123456");
        // The supplier list may be set after the login toast, so it gets its own wait.
        await(() -> Promotion.suppliers != null);
        assertEquals(1, Promotion.suppliers.size());
        assertEquals("13800000000;", rows("Admin"));
        assertEquals("0;", rows("CommonSetting"));
        assertEquals("G011;010;", rows("FirstCls"));
        assertEquals("G01011;01010;", rows("SecondCls"));
        assertEquals("M01;", rows("ModularCls"));
        // After a good login the password is remembered in preferences.
        assertEquals("123456", SharedUtil.instance().getString("pass"));

        // Turning merge off on the server and logging in again must leave only the second of each
        // category pair, so a new login replaces the stored categories instead of adding to them.
        server.data.getAsJsonObject("commonSetting").addProperty("merge", "0");
        logIn("13800000000", "123456");
        assertEquals("010;", rows("FirstCls"));
        assertEquals("01010;", rows("SecondCls"));
    }

    @Test
    public void L3_checkForUpdate() throws Exception {
        LoginAct act = open();
        // The label is V followed by the app's version name.
        assertEquals("V9.1.20915", act.tv_versionsNo.getText().toString());
        click(act.findViewById(R.id.ll_updata));
        // Passing null means any alert except the loading dialog counts.
        AlertDialog latest = nextAlert(null);
        assertEquals("已经是最新版本啦~~~", shadowOf(latest).getMessage().toString());

        // Raising the server's version makes the same tap offer an update.
        server.data.getAsJsonObject("version").addProperty("shanghuVersion", "9.2.0");
        click(act.findViewById(R.id.ll_updata));
        AlertDialog update = nextAlert(latest);
        assertEquals("发现新版本 9.2.0", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        // Without the forced flag the dialog can be cancelled.
        assertTrue(shadowOf(update).isCancelable());
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming starts an ACTION_VIEW on the download URL taken from the server data.
        Intent download = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost:8080/download/gywulian.apk", download.getDataString());

        // Forced mode comes from CommonSetting, which is fetched at login, so the test logs in
        // again before checking.
        server.data.getAsJsonObject("commonSetting").addProperty("autoUpdate", "1");
        act = logIn("13800000000", "123456");
        click(act.findViewById(R.id.ll_updata));
        AlertDialog forced = nextAlert(update);
        assertFalse(shadowOf(forced).isCancelable());
        // A button exists in the slot but is hidden, because no negative button was set.
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void L4_userAgreementShowsAndHides() throws Exception {
        LoginAct act = open();
        View agreement = act.findViewById(R.id.ll_agreement);
        click(act.findViewById(R.id.tv_userAgreement));
        // The agreement text arrives from the server, so the test waits for the panel to appear.
        await(() -> agreement.getVisibility() == View.VISIBLE);
        assertEquals(server.data.getAsJsonObject("agreements").get("1").getAsString(),
                ((TextView) act.findViewById(R.id.tv_agreement)).getText().toString());
        click(act.findViewById(R.id.tv_userAgreementHide));
        assertEquals(View.GONE, agreement.getVisibility());
    }

    @Test
    public void L5_showPassTogglesPasswordAndImage() {
        LoginAct act = open();
        // Two taps: the first shows the password with the show icon, and the second hides it again
        // with the hide icon.
        for (int image : new int[]{R.drawable.ic_pass_show, R.drawable.ic_pass_hide}) {
            click(act.iv_showPass);
            assertEquals(image == R.drawable.ic_pass_hide, act.getPass().getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(image, shadowOf(act.iv_showPass.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void L6_rememberedAccountFillsTheFields() throws Exception {
        // Logging in stores the account, so a newly opened screen starts with it filled in.
        logIn("13800000000", "123456");
        LoginAct act = open();
        assertEquals("123456", act.getPass().getText().toString());
        // Clearing the fields lets the list row prove that it refills them.
        act.getUsername().setText("");
        act.getPass().setText("");
        // null stands for the list row itself; the two layouts are the other ways to close the
        // list.
        for (View closer : new View[]{null, act.ll_login, act.ll_passBottom}) {
            click(act.iv_moreUser);
            assertEquals(View.VISIBLE, act.rcy_login.getVisibility());
            if (closer == null) {
                // Lays out the list so that its single row exists as a child view.
                act.rcy_login.layout(0, 0, 400, 400);
                closer = act.rcy_login.getChildAt(0);
                assertEquals("13800000000", ((TextView) closer).getText().toString());
            }
            click(closer);
            assertEquals(View.GONE, act.rcy_login.getVisibility());
        }
        assertEquals("13800000000", act.getUsername().getText().toString());
        assertEquals("123456", act.getPass().getText().toString());
    }

    @Test
    public void L7_screensNotHereTellWhatToDo() {
        LoginAct act = open();
        // Each missing screen gives the contact prompt; the last one, forgotten password, is then
        // checked word for word.
        for (int id : new int[]{R.id.tv_register, R.id.ll_topRight, R.id.tv_forget}) {
            click(act.findViewById(id));
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("，请联系客服"));
        }
        assertEquals("如需找回密码，请联系客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
