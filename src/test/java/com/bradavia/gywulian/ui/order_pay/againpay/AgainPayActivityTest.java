/*
 * Robolectric tests for the screen that pays an existing order again, opened logged in with the
 * order number, amount and store as intent extras. They check the balance and prepay rows shown
 * from the server, that one tap selects exactly one pay way while use-balance toggles, and that
 * paying shows the server's answer as a toast and closes the dialog. The pay test keeps server
 * state across its steps, so their order matters: refused ways spend nothing before prepay pays
 * the order.
 */
package com.bradavia.gywulian.ui.order_pay.againpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradavia.gywulian.R;
import com.bradavia.gywulian.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AgainPayActivityTest extends StubServerTest {

    /**
     * Logs in before building the activity, since the server refuses the balance and pay requests
     * without a session.
     */
    private AgainPayActivity open() throws InterruptedException {
        logIn("13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgainPayActivity.class)
                .putExtra("orderNo", "D001").putExtra("amount", "80.00").putExtra("storeId", "S001");
        return Robolectric.buildActivity(AgainPayActivity.class, intent).setup().get();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Clears earlier toasts so the wait matches only this tap's answer, then requires the dialog
     * to be closed once it arrives.
     */
    private static void pay(Activity act, int way, String answer) throws InterruptedException {
        click(act.findViewById(way));
        ShadowToast.reset();
        click(act.findViewById(R.id.tv_pay));
        await(() -> toasted(answer));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void P1_balanceShowsOnUseBalanceRow() throws Exception {
        AgainPayActivity act = open();
        await(() -> text(act, R.id.tv_balance).equals("¥50.00"));
        // A negative balance on the server must show as ¥0.00, not as a minus amount.
        server.data.getAsJsonObject("accounts").getAsJsonObject("13800000000").addProperty("balance", -3.5);
        AgainPayActivity overdrawn = open();
        await(() -> text(overdrawn, R.id.tv_balance).equals("¥0.00"));
    }

    @Test
    public void P2_prepayMoneyShowsOnPrepayRow() throws Exception {
        AgainPayActivity act = open();
        await(() -> text(act, R.id.tv_prepay).equals("¥300.00"));
    }

    @Test
    public void P3_aTapSelectsOneWayAndUseBalanceToggles() throws Exception {
        AgainPayActivity act = open();
        int[] ways = {R.id.rl_balancePay, R.id.rl_prepay, R.id.rl_wxpay, R.id.rl_alipay, R.id.rl_yeepay,
                R.id.rl_arrivalpay, R.id.rl_ccb, R.id.rl_ccbSft, R.id.rl_cup};
        for (int way : ways) {
            click(act.findViewById(way));
            for (int other : ways) {
                assertEquals(other == way, act.findViewById(other).isSelected());
            }
        }
        View useBalance = act.findViewById(R.id.ll_useBalance);
        click(useBalance);
        assertTrue(useBalance.isSelected());
        click(useBalance);
        assertFalse(useBalance.isSelected());
    }

    @Test
    public void P4_payNeedsAWayAndTheServerDecides() throws Exception {
        AgainPayActivity act = open();
        // With no way picked the refusal is local: the toast is there at once and no dialog is
        // left open.
        click(act.findViewById(R.id.tv_pay));
        assertTrue(toasted("请选择支付方式"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pay(act, R.id.rl_wxpay, "在线支付未完成，订单未支付");
        // The balance of 50 can't cover 80, so the server refuses and spends nothing.
        pay(act, R.id.rl_balancePay, "余额不足");
        click(act.findViewById(R.id.ll_useBalance));
        // With use-balance on, the balance gives its 50 and prepay the other 30, so 300 becomes
        // 270 and the balance 0.
        pay(act, R.id.rl_prepay, "支付成功");
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(0.0, server.data.getAsJsonObject("accounts").getAsJsonObject("13800000000").get("balance").getAsDouble(), 0);
        assertEquals(270.0, server.data.getAsJsonObject("stores").get("S001").getAsDouble(), 0);

        // A fresh screen on the same order is refused as already paid.
        pay(open(), R.id.rl_prepay, "订单已支付");
    }
}
