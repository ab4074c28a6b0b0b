package com.brivezo.cias.cms.theater.payorder;

import com.alipay.sdk.app.PayTask;
import com.brivezo.cias.cms.theater.cashier.CashierActivity;
import com.brivezo.cias.cms.theater.chooseseat.ChooseSeatActivity;
import com.brivezo.cias.cms.theater.chooseseat.ChooseSeatTest;
import com.brivezo.cias.cms.theater.ticketingfailure.TicketingFailureActivity;
import com.brivezo.cias.cms.theater.ticketingsuccess.TicketingSuccessActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pay-order screen, card pay, the cashier and the pay result. Every test places an order of two seats
 * (row 3, 45 yuan each incl. 2 yuan service fee) for tomorrow at 星河影城(王府井店) as 13800000000, who holds the
 * stored-value card 8800100001 (200 yuan). Promotion 101 (10 yuan off per ticket) is applied at once: 90 - 20 = 70.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayOrderTest {

    private static final String CARD = "8800100001";

    private AppDriver app;
    private String order;

    private void toPayOrder() {
        app = new AppDriver().launchToHome();
        order = ChooseSeatTest.placeOrderLoggedOut(app);
        app.waitSeconds(2);
        ChooseSeatTest.waitFor(app, "我知道了").tap("我知道了");  // "座位已锁定，请在10分钟内完成支付"
        ChooseSeatTest.waitFor(app, "余额：¥ 200元");
    }

    @After
    public void payerAnswersUnpaidAgain() {
        PayTask.setResultStatusForTest(null);
    }

    /** The card row -> the member cards -> the selected card again drops it -> back. */
    private void dropCard() {
        app.tap("lay_payment_membership_card");
        ChooseSeatTest.waitFor(app, "【储值卡】8800100001").tap("【储值卡】8800100001");
        app.back();
        app.current(PayOrderActivity.class);
    }

    private static double balance() {
        return StubServer.cardBalance(CARD);
    }

    /** Job 3: when the 10 minutes run out the order is cancelled on the notice. */
    @Test
    public void expiryCancelsTheOrder() {
        toPayOrder();
        app.waitSeconds(601);
        assertTrue(app.screenText(), app.screenText().contains("订单已超时"));
        app.tap("我知道了");
        assertEquals(8, StubServer.orderStatus(order));
        app.current(ChooseSeatActivity.class);
    }

    /** Job 6: Alipay says paid but the order never gets ticketed: the failure screen with other showtimes. */
    @Test
    public void payResultWithoutTicketShowsFailure() {
        toPayOrder();
        dropCard();
        app.tap("lay_payment_other_pay");
        app.tap("btn_confirm_pay");
        ChooseSeatTest.waitFor(app, "支付宝支付").tap("支付宝支付");
        PayTask.setResultStatusForTest("9000");
        app.tap("btn_confirm_pay");
        app.waitSeconds(3);
        app.current(TicketingFailureActivity.class);
    }
}
