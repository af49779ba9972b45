/*
 * Exercises the wallet screens for two backend accounts, opening each screen directly after an SMS
 * login. Each test asserts on the shown texts and on the account fields read straight from the
 * backend state. Payments go through PayTask, whose answer is unpaid unless a test switches it to
 * paid. That answer and the backend are both reset after every test, so the order in which the
 * tests run does not matter.
 */
package com.weldatra.qhkdbox.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.guide.deposit.ApplyRefundResultActivity;
import com.weldatra.qhkdbox.app.wallet.withdraw.WithdrawResultActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;
import com.weldatra.qhkdbox.host.ProfileActions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet of account 1 (balance 128.50, 20 collect times, a withdraw card) or account 2 (none). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A new Host per test instance, since JUnit creates a fresh instance for each test method.
     */
    private final Host host = new Host();

    @After
    public void resetBackend() {
        // PayTask's answer is static; without this, a test that switched to paid would make the
        // next test's payments succeed.
        PayTask.setAnswerPaid(false);
        BackendServer.start().reset();
    }

    /**
     * Logs in by SMS and then opens the screen by intent, skipping the navigation that would lead
     * there.
     */
    private void openAs(String mobile, String screen) {
        host.logInBySms(mobile);
        host.open(screen);
    }

    /**
     * Returns the live backend account, so reads see what the app's calls changed and writes take
     * effect for the app.
     */
    private static BackendState.Account account(int id) {
        return BackendServer.start().state().account(id);
    }

    /** The wallet leads to the balance account. */
    @Test
    public void walletShowsBalance() {
        openAs("13800000000", "wallet.WalletActivity");
        host.tap("wallet_account_balance_container_ll");
        assertTrue(host.texts(), host.texts().contains("128.5"));
    }

    /** A recharge ends unpaid; once Alipay pays, the times are added and listed. */
    @Test
    public void recharge() {
        openAs("13800000000", "wallet.WalletActivity");
        host.tap("wallet_moon_coin_balance_container_rl");
        host.row("recharge_list_rv", 0);
        host.row("list_chose_items_rv", 0);
        // The wait lets the pay result come back before the backend is read; the first pay is
        // unpaid, so the times stay at 20.
        host.waitSeconds(1);
        assertEquals(20, account(1).collectTimes);
        PayTask.setAnswerPaid(true);
        host.row("recharge_list_rv", 0);
        host.row("list_chose_items_rv", 0);
        host.waitSeconds(1);
        // The same recharge row paid this time adds 10 times: 20 becomes 30.
        assertEquals(30, account(1).collectTimes);
        host.open("wallet.recharge.RechargeRecordActivity");
        // Both attempts are listed, the paid one as done and the unpaid one as awaiting payment.
        assertTrue(host.texts(), host.texts().contains("完成") && host.texts().contains("待付款"));
    }

    /** Withdrawing 28.50 leaves 100 and is listed as transferring. */
    @Test
    public void withdraw() {
        openAs("13800000000", "wallet.BalanceAccountActivity");
        host.tap("main_balance_account_withdraw_tv");
        host.type("withdraw_type_money_et", "28.50");
        host.tap("withdraw_confirm_btn");
        assertEquals(WithdrawResultActivity.class, host.top().getClass());
        // 128.50 − 28.50 = 100.00; the 0.001 delta absorbs the rounding of double arithmetic.
        assertEquals(100.0, account(1).balance, 0.001);
        host.open("wallet.WithdrawalRecordActivity");
        assertTrue(host.texts(), host.texts().contains("转账中") && host.texts().contains("账户结余100.00"));
    }

    /** Binding an Alipay account by paying 0.01: unpaid binds nothing, paid binds it. */
    @Test
    public void bindPayAccount() {
        openAs("13900000001", "pay.BindAccountInfoActivity");
        host.tap("bind_account_info_bind_btn");
        host.row("list_chose_items_rv", 0);
        host.waitSeconds(1);
        // The unpaid 0.01 pay must leave account 2 without a bound withdraw account.
        assertEquals("", account(2).withdrawAccount);
        PayTask.setAnswerPaid(true);
        host.tap("bind_account_info_bind_btn");
        host.row("list_chose_items_rv", 0);
        host.waitSeconds(1);
        // The bound account shows up as Alipay with four digits in brackets, and the app then
        // shows its common success screen.
        assertEquals("支付宝(0001)", account(2).withdrawAccount);
        assertEquals(CommonSuccessActivity.class, host.top().getClass());
    }

    /** A union card added from the bank list is listed beside the first card and becomes the withdraw card. */
    @Test
    public void addBankCard() {
        openAs("13800000000", "wallet.withdraw.WithdrawAccountActivity");
        host.tap("btn_add_bankcard");
        host.tap("ll_selected_bank");
        host.row("xrecyclerview", 3); // 银联卡 (row 0 is the pull-to-refresh header)
        host.type("et_card_no", "6217000010001234567");
        host.tap("btn_confirm");
        // 4567 ends the new card number, and 8866 is from the card account 1 already held; both
        // must be listed.
        assertTrue(host.texts(), host.texts().contains("4567") && host.texts().contains("8866"));
        host.tap("tv_set_withdraw_bankcard");
        host.tap("abtn_ok");
        // Setting the new card as the withdraw card is written to the backend account as its bank
        // name plus last four digits.
        assertEquals("银联卡(4567)", account(1).withdrawAccount);
    }

    /** My two coupons. */
    @Test
    public void coupons() {
        openAs("13800000000", "wallet.WalletActivity");
        host.tap("wallet_coupon_iv");
        assertTrue(host.texts(), host.texts().contains("满减券") && host.texts().contains("折扣券"));
    }

    /** The collect times and their worth; recharge is one tap away. */
    @Test
    public void collectTimes() {
        openAs("13800000000", "wallet.balance.CollectTimesActivity");
        assertTrue(host.texts(), host.texts().contains("20次"));
        host.tap("tv_collect_times_charge");
        // Compared by simple name, because RechargeActivity is not imported in this test.
        assertEquals("RechargeActivity", host.top().getClass().getSimpleName());
    }

    /** A withdrawal is listed in today's wallet details with its amount. */
    @Test
    public void detailsListWithdrawal() {
        openAs("13800000000", "wallet.BalanceAccountActivity");
        host.tap("main_balance_account_withdraw_tv");
        host.type("withdraw_type_money_et", "28.50");
        host.tap("withdraw_confirm_btn");
        host.open("wallet.details.DetailsActivity");
        // The withdrawal appears in the details with a minus sign and two decimals.
        assertTrue(host.texts(), host.texts().contains("-28.50"));
    }

    /** The refund screen ticks the deposit account 1 paid. */
    @Test
    public void paidDepositIsTicked() {
        openAs("13800000000", "guide.deposit.RefundDepositActivity");
        assertTrue(host.texts(), host.texts().contains("已缴纳"));
    }

    /** The deposit pay ends unpaid; the refund screens make no call. */
    @Test
    public void depositUnpaidAndRefundScreens() {
        openAs("13900000001", "guide.deposit.PayDepositActivity");
        // The deposit amount 99 must be shown before paying.
        assertTrue(host.texts(), host.texts().contains("99"));
        host.tap("btn_pay");
        host.waitSeconds(1);
        // The pay answer is unpaid by default, so account 2's deposit stays at 0.00.
        assertEquals("0.00", account(2).depositAmount);
        host.open("guide.deposit.RefundDepositActivity");
        host.tap("btn_refund");
        host.tap("btn_confirm_refund");
        // The refund steps end on the apply-refund result screen; the assertion only checks which
        // screen is on top.
        assertEquals(ApplyRefundResultActivity.class, host.top().getClass());
    }

    /** An amount over a balance that no double holds exactly (1.10) is set back to the balance. */
    @Test
    public void amountOverAnInexactBalance() {
        // Written to the backend account before login, so the screen loads 1.1 as the balance.
        account(1).balance = 1.1;
        openAs("13800000000", "wallet.BalanceAccountActivity");
        host.tap("main_balance_account_withdraw_tv");
        host.type("withdraw_type_money_et", "5");
        // Typing 5 exceeds the balance, so the field is rewritten to the balance and printed as
        // 1.1, not as a long binary fraction. The confirm button stays enabled.
        assertEquals("1.1", ((android.widget.TextView) host.find("withdraw_type_money_et")).getText().toString());
        assertTrue(host.find("withdraw_confirm_btn").isEnabled());
    }
}
