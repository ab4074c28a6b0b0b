package com.brivezo.cias.cms.theater.user.membercard;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.cashier.CashierActivity;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.bind_opencard.BindOrOpenCardActivity;
import com.brivezo.cias.cms.theater.user.membercard.bind_opencard.BindSuccessActivity;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.CardListActivity;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.CardProductListActivity;
import com.brivezo.cias.cms.theater.user.membercard.confirmorder.ConfirmMemberOrderActivity;
import com.brivezo.cias.cms.theater.user.membercard.detail.CardDetailActivity;
import com.brivezo.cias.cms.theater.user.membercard.opensuccess.OpenSuccessActivity;
import com.brivezo.cias.cms.theater.cardcharge.CardChargeActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.brivezo.cias.tools.FrameClockScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = FrameClockScroller.class)
public class MemberCardTest {

    @After
    public void billingBackToUnpaid() {
        PayTask.setResultStatusForTest(null);
    }

    /** Home -> 我的 -> 会员卡 asks to log in -> LoginActivity -> back on 我的, logged in. */
    public static AppDriver loggedInOnMine(String phone, String password) {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("tab_mine").tap("会员卡");
        app.current(LoginActivity.class);
        typeIn(app, "lay_phone", phone);
        typeIn(app, "lay_pwd", password);
        app.tap("btn_opreation");
        app.current(MainActivity.class);
        return app;
    }

    /** Logged in as the seeded user, on the member card list. */
    static AppDriver onCardList() {
        AppDriver app = loggedInOnMine("13800000000", "123456");
        app.tap("会员卡");
        app.current(CardListActivity.class);
        app.waitSeconds(1);                                  // the pull header finishes its first load
        return app;
    }

    /** On the cashier: Alipay, then confirm; the billing stand-in answers as the test has set it. */
    public static void payWithAlipay(AppDriver app) {
        app.current(CashierActivity.class);
        app.tap("支付宝支付");
        app.tap("btn_confirm_pay");
    }

    /** Types into the text field of one of the login screen's input groups (both hold an "editText"). */
    static void typeIn(AppDriver app, String group, String text) {
        EditText edit = app.find(group).findViewById(R.id.editText);
        edit.requestFocus();
        edit.setText(text);
        app.settle();
    }

    /** A finger pulls a card row to the left, as a person does to reveal the unbind button. */
    static void swipeLeft(AppDriver app, View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f, x = at[0] + row.getWidth() * 0.9f;
        View root = row.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x - row.getWidth() * 0.6f * i / 20, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x - row.getWidth() * 0.6f, y, 0));
        app.settle();
    }

    private static String orderCodeOnCashier(AppDriver app) {
        return app.current(CashierActivity.class).getIntent().getStringExtra("extra_order_code");
    }

    /** Job 1: the user's cards from the server, pull to refresh, the menu's entries, swipe to unbind. */
    @Test
    public void myCardsListsRefreshesAndUnbinds() {
        AppDriver app = onCardList();
        String list = app.screenText();
        assertTrue(list, list.contains("8800100001") && list.contains("8800200001"));
        assertTrue(list, list.contains("余额 : 200 元"));

        app.drag("rv_card", 400);                           // pull to refresh: the server's cards again
        app.waitSeconds(1);
        assertTrue(app.describe(), app.screenText().contains("8800200001"));

        View row = (View) app.find("8800200001").getParent();
        while (row.getId() != R.id.swipeLayout) row = (View) row.getParent();
        swipeLeft(app, row);
        app.tap("解绑").tap("确定");
        app.waitSeconds(1);
        assertFalse(app.describe(), app.screenText().contains("8800200001"));
        assertTrue(app.describe(), app.screenText().contains("8800100001"));

        app.tap("img_action_menu");
        assertTrue(app.describe(), app.screenText().contains("开通会员卡"));
        app.tap("绑定会员卡");
        app.current(ChooseCinemasActivity.class);
    }

    /** Job 1, empty state: a user without cards sees the bind and open entries. */
    @Test
    public void userWithoutCardsSeesEmptyStateWithBindAndOpen() {
        AppDriver app = loggedInOnMine("13900000000", "654321");
        app.tap("会员卡");
        app.current(CardListActivity.class);
        String s = app.screenText();
        assertTrue(s, s.contains("您还没有会员卡") && s.contains("绑定会员卡") && s.contains("开通会员卡"));
        app.tap("button_open_card");
        app.current(ChooseCinemasActivity.class);
    }

    /** Job 2: bind mode of the cinema chooser -> card number, password, SMS code -> bind success; the list shows the card. */
    @Test
    public void bindCardThroughCinemaNumberPasswordAndSmsCode() {
        AppDriver app = onCardList();
        app.tap("img_action_menu").tap("绑定会员卡");
        app.current(ChooseCinemasActivity.class);
        app.tap("星河影城(王府井店)");
        app.current(BindOrOpenCardActivity.class);
        app.type("edit_card", "8800100002").tap("text_action_next");
        app.type("edit_pwd", "666666").tap("text_action_next");
        assertTrue(app.describe(), app.screenText().contains("138****0000"));
        app.type("edit_vaild_code", StubServer.lastSmsCode("13800000000")).tap("text_action_next");
        app.current(BindSuccessActivity.class);
        assertTrue(app.screenText().contains("去充值") && app.screenText().contains("去购票"));
        app.back();
        app.current(CardListActivity.class);
        app.waitSeconds(1);
        assertTrue(app.describe(), app.screenText().contains("8800100002"));
    }

    /** Job 3: card detail: balance, privileges, cinemas and the recharge entry. */
    @Test
    public void cardDetailShowsBalancePrivilegesCinemasAndRecharge() {
        AppDriver app = onCardList();
        app.tap("8800100001");
        app.current(CardDetailActivity.class);
        String s = app.screenText();
        assertTrue(s, s.contains("余额 : 200 元") && s.contains("储值卡"));
        assertTrue(s, s.contains("购票8折") && s.contains("开卡礼"));
        assertTrue(s, s.contains("适用影城（2家）") && s.contains("光影国际影城(国贸店)"));
        app.tap("text_action_charge");
        app.current(CardChargeActivity.class);
    }

    /** Job 4: buy a card: open mode -> products -> detail with agreement -> password + SMS -> confirm -> cashier; paid -> opened. */
    @Test
    public void buyCardFromProductToOpenedCardWithCoupons() {
        AppDriver app = onCardList();
        app.tap("img_action_menu").tap("开通会员卡");
        app.current(ChooseCinemasActivity.class);
        app.tap("星河影城(王府井店)");
        app.current(CardProductListActivity.class);
        app.tap("星河储值卡");
        app.current(CardDetailActivity.class);
        app.tap("text_agreement");
        assertTrue(app.describe(), app.screenText().contains("星河影城会员卡服务协议"));
        app.back();
        app.tap("check_agreement");
        assertFalse(app.find("btn_open_card").isEnabled());
        app.tap("check_agreement").tap("btn_open_card");

        app.current(BindOrOpenCardActivity.class);
        app.type("edit_pwd", "135790").tap("text_action_next");
        app.type("edit_pwd", "135790").tap("text_action_next");
        app.type("edit_vaild_code", StubServer.lastSmsCode("13800000000")).tap("text_action_next");
        app.current(ConfirmMemberOrderActivity.class);
        assertTrue(app.describe(), app.screenText().contains("请在 09:5"));
        app.tap("btn_confirm_pay");

        String orderCode = orderCodeOnCashier(app);
        payWithAlipay(app);                                  // the billing stand-in answers unpaid
        app.current(CashierActivity.class);
        assertEquals(1, StubServer.orderStatus(orderCode));

        PayTask.setResultStatusForTest("9000");              // paid in Alipay: its notice reaches the server
        StubServer.markPaidWhenPayOpened(orderCode);
        app.tap("btn_confirm_pay");                          // CardOpeningActivity finds the card opened
        app.current(OpenSuccessActivity.class);
        String s = app.screenText();
        assertTrue(s, s.contains("您已成功开通金卡") && s.contains("余额 : 100 元") && s.contains("赠送您1张优惠券"));
    }

    /** A card order's ten minutes run out on the confirm screen: the expiry notice closes it. */
    @Test
    public void cardOrderRunningOutOnTheConfirmScreenClosesIt() {
        AppDriver app = toCardConfirmOrder();
        ConfirmMemberOrderActivity confirm = app.current(ConfirmMemberOrderActivity.class);
        app.waitSeconds(601);
        assertTrue(app.screenText(), app.screenText().contains(confirm.getString(R.string.dialog_order_expired)));
        app.tap("我知道了");
        assertFalse(app.current() instanceof ConfirmMemberOrderActivity);
    }

    /** The confirm screen's back asks first; cancelling the order cancels it on the server. */
    @Test
    public void backOnConfirmOrderCancelsTheCardOrder() {
        AppDriver app = toCardConfirmOrder();
        String orderCode = app.current(ConfirmMemberOrderActivity.class).getIntent().getStringExtra("extra_order_code");
        app.back();
        app.current(ConfirmMemberOrderActivity.class);
        app.tap("取消订单");
        assertEquals(8, StubServer.orderStatus(orderCode));
        assertFalse(app.current() instanceof ConfirmMemberOrderActivity);
    }

    /** Opens the 星河权益卡 of 星河影城(王府井店) with password and SMS code, up to the order's confirm screen. */
    private AppDriver toCardConfirmOrder() {
        AppDriver app = onCardList();
        app.tap("img_action_menu").tap("开通会员卡").tap("星河影城(王府井店)").tap("星河权益卡").tap("btn_open_card");
        app.type("edit_pwd", "135790").tap("text_action_next");
        app.type("edit_pwd", "135790").tap("text_action_next");
        app.type("edit_vaild_code", StubServer.lastSmsCode("13800000000")).tap("text_action_next");
        return app;
    }
}
