package com.weldatra.qhkdbox.app.record;

import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.ProfileActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J62: the day's received (10001007) and shipped (10001006) boxes, each page with its total. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void todaysShippedAndReceivedBoxesAreListed() {
        Host host = new Host();
        ProfileActions.logIn(host, "13800000000");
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
        received.sendTime = state.now() - 3_600_000;
        received.receiveBatchNo = "R1";
        received.receiveMemberId = 1;
        received.receiveMobile = "13800000000";
        received.receiveTime = state.now();
        state.legs.add(received);

        ContentActions.open(host, "record.RecordActivity");
        String texts = host.texts();
        assertTrue(texts, texts.contains("ID:BX2001") && texts.contains("ID:BX1001") && texts.contains("共1单"));
    }
}
