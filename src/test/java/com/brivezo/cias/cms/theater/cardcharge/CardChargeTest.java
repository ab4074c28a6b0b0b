/*
 * Drives member-card recharge: a logged-in user on 我的 opens recharge, sees the card and its
 * packages, picks one and confirms, which leads to the cashier. The first Alipay attempt leaves
 * the order at status 1. PayTask is then forced to report success, and StubServer marks the order
 * paid when payment opens, so a second confirm reaches the success screen with a higher balance.
 * The @After reset keeps the forced result out of other tests.
 */
package com.brivezo.cias.cms.theater.cardcharge;

import com.alipay.sdk.app.PayTask;
import com.brivezo.cias.cms.theater.cashier.CashierActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.brivezo.cias.tools.FrameClockScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

import static com.brivezo.cias.cms.theater.user.membercard.MemberCardTest.loggedInOnMine;
import static com.brivezo.cias.cms.theater.user.membercard.MemberCardTest.payWithAlipay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = FrameClockScroller.class)
public class CardChargeTest {

    @After
    public void billingBackToUnpaid() {
        PayTask.setResultStatusForTest(null);
    }

    /** Job 5: 我的 -> 会员卡充值: stored-value cards, the card's packages, pay -> cashier; paid -> success, balance up. */
    @Test
    public void rechargeCardThroughCashier() {
        AppDriver app = loggedInOnMine("13800000000", "123456");
        app.tap("会员卡充值");
        app.current(CardChargeActivity.class);
        String s = app.screenText();
        assertTrue(s, s.contains("8800100001") && s.contains("100元") && s.contains("220元") && s.contains("580元"));
        app.tap("220元");
        assertTrue(app.describe(), app.screenText().contains("￥200") && app.screenText().contains("-￥20.00"));
        app.tap("btn_confirm_pay");

        String orderCode = app.current(CashierActivity.class).getIntent().getStringExtra("extra_order_code");
        assertTrue(app.describe(), app.screenText().contains("会员卡订单"));
        payWithAlipay(app);                                  // the billing stand-in answers unpaid
        app.current(CashierActivity.class);
        // Status 1 is the unpaid state, so a failed payment must not change the order.
        assertEquals(1, StubServer.orderStatus(orderCode));

        PayTask.setResultStatusForTest("9000");              // paid in Alipay: its notice reaches the server
        // This must be armed before the second confirm, because the server marks the order paid
        // only when payment opens.
        StubServer.markPaidWhenPayOpened(orderCode);
        app.tap("btn_confirm_pay");
        app.current(CardChargeSuccessActivity.class);
        // If the 220元 package is what was credited, 420 means the card started at 200. The 0.001
        // delta allows for double rounding.
        assertEquals(420.0, StubServer.cardBalance("8800100001"), 0.001);
    }
}
