/*
 * Pays for a recharge with PayTask answering paid, then opens the pay-records screen by class
 * name, since no tile leads there. It checks that the paid recharge is listed.
 */
package com.weldatra.qhkdbox.app.order;

import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing opens 支付记录 (neither tile is ever added); opened by intent, it lists the day's paid pays.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordsTest {

    @After
    public void resetBackend() {
        PayTask.setAnswerPaid(false);
        BackendServer.start().reset();
    }

    @Test
    public void aPaidRechargeIsListed() {
        Host host = new Host();
        host.logInBySms("13800000000");
        host.open("wallet.recharge.RechargeActivity");
        // The paid answer is set only now, just before choosing the pay method, and @After sets it
        // back to false.
        PayTask.setAnswerPaid(true);
        // The first recharge option, then the first pay choice in the chooser.
        host.row("recharge_list_rv", 0);
        host.row("list_chose_items_rv", 0);
        // Lets the pay result reach the app before the records are opened.
        host.waitSeconds(1);
        host.open("order.record.OrderRecordsActivity");
        assertTrue(host.texts(), host.texts().contains("盒币充值"));
    }
}
