/*
 * Puts two box legs for account 1 straight into BackendState: one it sent today and one it
 * received today. It then opens the record screen by class name. Both boxes show, with one order
 * in the total. Choosing yesterday in the date picker empties the received list and shows that
 * day's date.
 */
package com.weldatra.qhkdbox.app.record;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.ProfileActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The day's received (10001007) and shipped (10001006) boxes, each page with its total. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void todaysShippedAndReceivedBoxesAreListed() {
        Host host = new Host();
        host.logInBySms("13800000000");
        // The legs are added before the record screen opens, so its first load from the server
        // already holds them.
        BackendState state = BackendServer.start().state();
        BackendState.Leg shipped = new BackendState.Leg();
        shipped.boxNo = "BX1001";
        shipped.sendMemberId = 1;
        shipped.sendMobile = "13800000000";
        shipped.receiverMobile = "13900000001";
        shipped.sendTime = state.now();
        state.legs.add(shipped);
        BackendState.Leg received = new BackendState.Leg();
        received.boxNo = "BX2001";
        received.sendMemberId = 2;
        received.sendMobile = "13900000001";
        // Sent one hour (3_600_000 ms) before it is received, which is now.
        received.sendTime = state.now() - 3_600_000;
        received.receiveBatchNo = "R1";
        received.receiveMemberId = 1;
        received.receiveMobile = "13800000000";
        received.receiveTime = state.now();
        state.legs.add(received);

        host.open("record.RecordActivity");
        String texts = host.texts();
        // Both boxes are listed, with a total of 1.
        assertTrue(texts, texts.contains("ID:BX2001") && texts.contains("ID:BX1001") && texts.contains("共1单"));

        // another day: the received list is that day's (none)
        host.tap("iv_sticky_calendar");
        // The calendar icon opens a DatePickerDialog, and Robolectric's ShadowDialog hands back
        // the newest one.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar rolls across month and year, so on the 1st of a month this gives the last day
        // of the month before.
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The date only applies when the positive button is clicked.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        texts = host.texts();
        assertFalse(texts, texts.contains("ID:BX2001"));
        // Calendar months count from 0, hence +1. For 5 March the header shows "03-05".
        assertTrue(texts, texts.contains("共0单") && texts.contains(String.format("%02d-%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))));
    }
}
