/*
 * Drives account 1's box screens through the Host: the QR page with its share link, transfer to
 * member 10002, a booked appointment paid through the PayTask class, redemption, and the record
 * lists. Each test starts logged in by SMS on BoxQRCodeActivity. info and boxesOf read counts
 * straight from BackendState, not from the UI, so server-side totals can be checked after UI
 * actions. PayTask's paid answer is false unless a test sets it, and it is restored together with
 * the backend after every test.
 */
package com.weldatra.qhkdbox.app.mybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.mybox.appointment.MakeBoxAppointmentActivity;
import com.weldatra.qhkdbox.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.qhkdbox.app.mybox.cash.CashSuccessActivity;
import com.weldatra.qhkdbox.app.mybox.qr.BoxQRCodeActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;
import com.weldatra.qhkdbox.host.ProfileActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My box QR and share, transfer, appointment, redemption, their records (account 1 holds BX1001-BX1006). */
@RunWith(RobolectricTestRunner.class)
public class MyBoxTest {

    /**
     * A fresh Host for each test, set in logIn. It is already logged in and showing the QR page.
     */
    private Host host;

    @Before
    public void logIn() {
        host = new Host();
        host.logInBySms("13800000000");
        host.open("mybox.qr.BoxQRCodeActivity");
    }

    @After
    public void resetBackend() {
        // appointment() switches PayTask to answer paid, so it is switched back here so the next
        // test starts with pays failing.
        PayTask.setAnswerPaid(false);
        BackendServer.start().reset();
    }

    /**
     * Builds the same account-info map the server answers with, straight from BackendState for the
     * given account id, so tests can read totals such as boxNum or redeemableAmt without the UI.
     */
    private static java.util.Map<String, Object> info(int accountId) {
        BackendState s = BackendServer.start().state();
        return s.accountInfo(s.account(accountId), null);
    }

    /**
     * Throws if boxNum is missing from the map, because the null cannot be unboxed.
     */
    private static int boxesOf(int accountId) {
        return (Integer) info(accountId).get("boxNum");
    }

    /** My QR page shows my boxes; share hands my transfer QR link to the share chooser. */
    @Test
    public void boxQrCodeShowsAndShares() {
        assertTrue(host.texts(), host.texts().contains("张伟"));
        // The six boxes BX1001-BX1006 held by account 1.
        assertEquals("6", ((android.widget.TextView) host.find("tv_box_number")).getText().toString());
        host.find("iv_share").performClick();
        // The share button starts a chooser. The actual send intent, which carries the link text,
        // is nested in it as EXTRA_INTENT.
        Intent chooser = shadowOf(host.app()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://qr.boxapp.example/c/qh002/10001.html"));
    }

    /** Scanning member 10002's transfer QR and giving 2 boxes moves them to that member. */
    @Test
    public void transferBoxes() {
        host.tap("btn_scan_transfer_box");
        // The scan screen accepts the code typed into et_return_num. Member 10002's link opens
        // that member's transfer page.
        host.type("et_return_num", "http://qr.boxapp.example/c/qh002/10002.html");
        host.tap("btn_confirm");
        assertTrue(host.texts(), host.texts().contains("李娜"));
        host.type("et_box_count", "2");
        host.tap("btn_sure");
        assertEquals(BoxQRCodeActivity.class, host.top().getClass());
        // Six minus the two given leaves 4. Account 2 ends with 5, so it held 3 before.
        assertEquals(4, boxesOf(1));
        assertEquals(5, boxesOf(2));
        // Back on the QR page, the shown count follows the server's new total.
        assertEquals("4", ((android.widget.TextView) host.find("tv_box_number")).getText().toString());
    }

    /** An appointment of one box at the nearest station is cancelled when the pay fails; once Alipay pays, it waits for its boxes. */
    @Test
    public void appointment() {
        // This first pass runs with PayTask answering not paid.
        appoint();
        assertEquals(MakeBoxAppointmentActivity.class, host.top().getClass());
        BackendState.Order o = BackendServer.start().state().orders.get(0);
        assertEquals("BOOK", o.tradeType);
        // The failed pay leaves the BOOK order cancelled, with the amount for one box still
        // recorded as 25.0.
        assertEquals(BackendState.CANCEL, o.state);
        assertEquals(25.0, o.payAmt, 0.001);
        PayTask.setAnswerPaid(true);
        // The same appointment screen is confirmed again, now that pay succeeds, with the first
        // pay choice.
        host.tap("make_appointment_confrim_btn");
        host.row("list_chose_items_rv", 0);
        // Gives the pay result time to reach the app before the success screen is checked.
        host.waitSeconds(1);
        assertEquals(MakeBoxAppointmentSuccessActivity.class, host.top().getClass());
        assertTrue(host.texts(), host.texts().contains("待发货"));
    }

    /**
     * Opens the appointment from the QR page, grants location, adds one box, settles, then
     * confirms with the first pay choice. The pay outcome depends on PayTask's current answer.
     */
    private void appoint() {
        host.tap("tv_get_again");
        // Location must be granted here, before the station list loads, or the station check below
        // fails.
        host.answerPermissions(true);
        // the nearest station to the device (30.27, 120.13), which the server finds only with lat and lon in place
        assertTrue(host.texts(), host.texts().contains("文三路回收站"));
        host.tap("btn_plus");
        host.tap("btn_settlement_numbers");
        host.tap("make_appointment_confrim_btn");
        host.row("list_chose_items_rv", 0);
        host.waitSeconds(1);
    }

    /** Redeeming 2 boxes opens a redemption waiting at the station; AccountInfo then has it. */
    @Test
    public void redeemBoxes() {
        redeem();
        assertEquals(CashSuccessActivity.class, host.top().getClass());
        // The success page shows the station and a contact number.
        assertTrue(host.texts(), host.texts().contains("文三路回收站") && host.texts().contains("13500000011"));
        java.util.Map<String, Object> info = info(1);
        assertEquals(true, info.get("hasCashedOrder"));
        assertEquals(40.0, (Double) info.get("redeemableAmt"), 0.001);
    }

    /**
     * Starts from the QR page's cash button and redeems 2 boxes.
     */
    private void redeem() {
        host.tap("box_qrcode_cash_btn");
        host.type("et_cash_num", "2");
        host.tap("btn_cash_confirm");
    }

    /** The redemption and the appointment show in their record lists. */
    @Test
    public void records() {
        redeem();
        // A fresh redemption lists as 待取现 in the cash records.
        host.open("mybox.record.CashRecordActivity");
        assertTrue(host.texts(), host.texts().contains("待取现"));
        // appoint() starts from the QR page's button, so that page is opened again first.
        host.open("mybox.qr.BoxQRCodeActivity");
        // With PayTask still answering not paid, this appointment is cancelled, so its record
        // shows 已取消.
        appoint();
        host.open("mybox.record.AppointmentRecordActivity");
        assertTrue(host.texts(), host.texts().contains("已取消"));
    }

    /** A count with more digits than an int holds is refused (transfer) or set back to the most boxes (redemption). */
    @Test
    public void countsLongerThanAnInt() {
        host.tap("btn_scan_transfer_box");
        host.type("et_return_num", "http://qr.boxapp.example/c/qh002/10002.html");
        host.tap("btn_confirm");
        // Eleven digits are more than int's largest value, 2147483647, can hold, so the sure
        // button stays disabled.
        host.type("et_box_count", "99999999999");
        assertFalse(host.find("btn_sure").isEnabled());
        // Back to the QR page, which holds the cash button.
        host.back();
        host.tap("box_qrcode_cash_btn");
        host.type("et_cash_num", "99999999999");
        host.tap("cash_minus_btn");
        // The result, 5, is one below the 6 boxes account 1 holds.
        assertEquals("5", ((android.widget.TextView) host.find("et_cash_num")).getText().toString());
    }
}
