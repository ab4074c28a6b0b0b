package com.brivezo.cias.cms.theater.payorder;

import com.alipay.sdk.app.PayTask;
import com.brivezo.cias.cms.theater.cashier.CashierActivity;
import com.brivezo.cias.cms.theater.chooseseat.ChooseSeatActivity;
import com.brivezo.cias.cms.theater.chooseseat.ChooseSeatTest;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.ticketingfailure.TicketingFailureActivity;
import com.brivezo.cias.cms.theater.ticketingsuccess.TicketingSuccessActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        for (int i = 0; i < 40 && !app.screenText().contains("余额：¥ 200元"); i++) app.waitSeconds(0.5);
        app.drag("sv_root", 0, -600);                           // the pay rows come out from under the pay bar
    }

    @After
    public void payerAnswersUnpaidAgain() {
        PayTask.setResultStatusForTest(null);
        WXAPIFactory.setWXAppForTest(false, 0);
    }

    /** The card row -> the member cards -> the selected card again drops it -> back. */
    private void dropCard() {
        app.tap("lay_payment_membership_card");
        ChooseSeatTest.waitFor(app, "【储值卡】8800100001").tap("【储值卡】8800100001");
        app.back();
        app.current(PayOrderActivity.class);
    }

    /** Go to pay with the chosen card, and type the SMS code the server sent: the ticket screen. */
    private void payByCardWithTheSentCode() {
        app.tap("btn_confirm_pay");
        app.type("edit_vaild_code", StubServer.lastSmsCode("13800000000"));
        app.current(TicketingSuccessActivity.class);
    }

    private static double balance() {
        return StubServer.cardBalance(CARD);
    }

    /** Job 3: film, seats, prices and the 10-minute countdown; back asks, then cancels and frees the seats. */
    @Test
    public void showsTheOrderAndBackCancelsIt() {
        toPayOrder();
        String s = app.screenText();
        assertTrue(s, s.contains("流浪星球 | 订单共2张票"));
        assertTrue(s, s.contains("3排4座 3排5座 | 已包含服务费2元/张 | ¥ 90"));
        assertTrue(s, s.contains("【储值卡】8800****0001 | 余额：¥ 200元"));    // the card of the highest balance
        assertTrue(s, s.contains("¥ 70 | 去支付"));             // promotion 101 applied (its label races the offers check)
        assertTrue(s, s.matches("(?s).*请在 09:5\\d 内完成支付.*"));
        app.waitSeconds(60);
        assertTrue(app.screenText(), app.screenText().matches("(?s).*请在 08:5\\d 内完成支付.*"));

        app.back();
        app.tap("取消订单");
        app.current(ChooseSeatActivity.class);
        assertEquals(8, StubServer.orderStatus(order));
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

    /** Job 4 (and 6): SMS code dialog, a wrong code shows the server's error, the right one pays by card: ticket screen. */
    @Test
    public void payByMemberCardWithSmsCode() {
        toPayOrder();
        app.tap("btn_confirm_pay");
        app.type("edit_vaild_code", "000000");
        assertTrue(app.screenText(), app.screenText().contains("验证码错误或已过期"));
        assertEquals(200.0, balance(), 0.001);

        app.type("edit_vaild_code", StubServer.lastSmsCode("13800000000"));
        app.current(TicketingSuccessActivity.class);
        assertEquals(130.0, balance(), 0.001);
        assertEquals(6, StubServer.orderStatus(order));
        String s = app.screenText();
        assertTrue(s, s.contains("出票成功 | 流浪星球 | 星河影城(王府井店) | 1号IMAX厅"));
        assertTrue(s, s.contains("3排4座 3排5座 | 取票码："));
    }

    /** Job 3: goods added on the screen raise the price, and the server charges the card that same price. */
    @Test
    public void goodsChangeThePriceTheServerCharges() {
        toPayOrder();
        app.tap("btn_increase");                                // one 爆米花(大), 25 yuan
        assertTrue(app.screenText(), app.screenText().contains("¥ 95 | 去支付"));
        payByCardWithTheSentCode();
        assertEquals(105.0, balance(), 0.001);
    }

    /** Job 3: dropping the promotion in the offers screen gives the card's discount instead (20% of 90, 10% of the goods' 25). */
    @Test
    public void offersScreenSwapsPromotionForCardDiscount() {
        toPayOrder();
        app.tap("btn_increase");                                // one 爆米花(大): goods go with the card's discount query
        app.tap("lay_payment_promotion_coupon");
        app.tap("流浪星球 每张立减10元");                       // selected: a tap drops it
        app.back();
        app.current(PayOrderActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("¥ 94.5 | 去支付"));
        payByCardWithTheSentCode();
        assertEquals(105.5, balance(), 0.001);
    }

    /** Job 3: without the card, coupons (one a ticket, one bound by its code) take the promotion's place: 90 - 10 - 45. */
    @Test
    public void couponBoundByCodeLowersThePriceTheServerCharges() {
        toPayOrder();
        dropCard();                                             // a chosen card's discount goes before coupons
        app.tap("lay_payment_promotion_coupon");
        app.tap("流浪星球 每张立减10元");                       // a coupon goes only without the promotion
        app.swipe("vp_content");
        app.type("edit_coupon", "REDEEM10").tap("btn_confirm_bind");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        app.drawFrame();
        app.tap("10元观影代金券");                              // the bound one, on top
        app.tap("2D电影通兑券");                               // one ticket free
        app.back();
        app.current(PayOrderActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("¥ 35 | 去支付"));
        app.tap("lay_payment_other_pay");
        app.tap("btn_confirm_pay");
        ChooseSeatTest.waitFor(app, "支付宝支付");
        assertTrue(app.screenText(), app.screenText().contains("应付金额 | ￥ 35"));
    }

    /** Job 5 (and 6): online pay through the cashier: Alipay answers unpaid; once paid (and noticed) the ticket shows. */
    /** A coupon tapped twice after a bound one is dropped, not added twice; a promotion can't join chosen coupons. */
    @Test
    public void couponTappedTwiceIsDroppedAndPromotionWaitsForCoupons() {
        toPayOrder();
        dropCard();
        app.tap("lay_payment_promotion_coupon");
        app.tap("流浪星球 每张立减10元");
        app.swipe("vp_content");
        app.type("edit_coupon", "REDEEM10").tap("btn_confirm_bind");
        app.drawFrame();
        app.tap("2D电影通兑券");
        app.tap("2D电影通兑券");                               // dropped again
        app.tap("10元观影代金券");
        app.tap("2D电影通兑券");
        app.back();
        app.current(PayOrderActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("¥ 35 | 去支付"));

        app.tap("lay_payment_promotion_coupon");
        app.tap("流浪星球 每张立减10元");
        assertTrue(app.screenText(), app.screenText().contains("活动与卡券不能同时使用"));
        app.tap("我知道了");
        app.back();
        app.current(PayOrderActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("¥ 35 | 去支付"));
    }

    @Test
    public void cashierPaysOnlineThroughAlipay() {
        toPayOrder();
        app.tap("lay_payment_other_pay");
        assertEquals("储值卡与在线支付不能同时使用", ShadowToast.getTextOfLatestToast());
        dropCard();
        app.tap("lay_payment_other_pay");                       // "在线支付"
        app.tap("btn_confirm_pay");
        app.current(CashierActivity.class);
        ChooseSeatTest.waitFor(app, "支付宝支付");
        assertTrue(app.screenText(), app.screenText().contains("影票订单"));
        app.tap("支付宝支付");
        app.tap("btn_confirm_pay");
        app.current(CashierActivity.class);                     // cancelled in Alipay: still payable
        assertEquals(1, StubServer.orderStatus(order));

        StubServer.markPaidWhenPayOpened(order);                // this time the payer pays: the provider's notice
        PayTask.setResultStatusForTest("9000");
        app.tap("btn_confirm_pay");
        app.waitSeconds(3);
        app.current(TicketingSuccessActivity.class);
        assertEquals(200.0, balance(), 0.001);
    }

    /** Job 5: WeChat pay: not installed is said; a cancel in WeChat leaves the order payable; once paid the ticket shows. */
    @Test
    public void cashierPaysOnlineThroughWeChat() {
        toPayOrder();
        dropCard();
        app.tap("lay_payment_other_pay");
        app.tap("btn_confirm_pay");
        ChooseSeatTest.waitFor(app, "微信支付").tap("微信支付");
        app.tap("btn_confirm_pay");
        assertEquals("未安装微信客户端或者微信版本过低", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.setWXAppForTest(true, 570425345);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXAPIFactory.setNextResponseForTest(cancelled);
        app.tap("btn_confirm_pay");
        app.current(CashierActivity.class);
        assertEquals(1, StubServer.orderStatus(order));

        StubServer.markPaidWhenPayOpened(order);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        WXAPIFactory.setNextResponseForTest(paid);
        app.tap("btn_confirm_pay");
        app.waitSeconds(3);
        app.current(TicketingSuccessActivity.class);
    }

    /** Jobs 6 and 8: Alipay says paid but the order never gets ticketed: the failure screen; another showtime opens seat choice. */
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
        ChooseSeatTest.waitFor(app, "19:30").tap("19:30");       // another showtime of the day opens seat choice
        app.tap("btn_chose_set");
        ChooseSeatActivity seats = app.current(ChooseSeatActivity.class);
        MovieSchedule chosen = seats.getIntent().getParcelableExtra(ActivityRouter.EXTRA_MOVIE_SCHEDULE);
        assertTrue(chosen.getStartTime(), chosen.getStartTime().endsWith("19:30:00"));
    }
}
