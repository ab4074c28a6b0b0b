package com.brivezo.cias.cms.theater.order;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.cashier.CashierActivity;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.order.detail.OrderDetailActivity;
import com.brivezo.cias.cms.theater.order.list.OrderListActivity;
import com.brivezo.cias.cms.theater.payorder.PayOrderActivity;
import com.brivezo.cias.cms.theater.ticketingsuccess.TicketingSuccessActivity;
import com.brivezo.cias.cms.theater.user.login.LoginTest;
import com.brivezo.cias.cms.theater.vaildproduct.ProductActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Order list, order detail and the goods codes of an order, from the mine tab of a logged-in user. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTest {
    static final String PHONE = "13800000000";

    static AppDriver loggedIn() {
        AppDriver app = LoginTest.toLogin();
        LoginTest.login(app, PHONE, "123456");
        app.current(MainActivity.class);
        return app;
    }

    /** A ticket order of the account for a show of 流浪星球 at 星河影城 (0 = the next), placed as the app places it; goods like "G01#2". */
    static String ticketOrder(int show, String seats, String goods) {
        String session = StubServer.sessionsOnSale(1001, 2001).get(show);
        String code = new JsonParser().parse(StubServer.callAs(PHONE, "ciasapi/placeOrder", "cinemaId", "1001",
                "sessionId", session, "seatIds", seats, "mobile", PHONE)).getAsJsonObject().get("orderCode").getAsString();
        if (goods != null) {
            StubServer.callAs(PHONE, "order/payOrder", "orderCode", code, "payType", "9", "couponStr", goods);
        }
        return code;
    }

    /** The order's show moves to have begun that many hours ago, whatever the time of day. */
    static void showBeganHoursAgo(String code, int hours) {
        long begin = new JsonParser().parse(StubServer.callAs(PHONE, "order/queryOrderDetail", "orderCode", code))
                .getAsJsonObject().getAsJsonObject("orderTicket").get("planBeginTime").getAsLong();
        StubServer.moveShow(code, System.currentTimeMillis() - hours * 3600_000L - begin);
    }

    /** A recharge order (100 yuan) of the account's member card 8800100001. */
    static String rechargeOrder() {
        return new JsonParser().parse(StubServer.callAs(PHONE, "memberapi/createOrder", "type", "4", "cinemaId", "1001",
                "cardNo", "8800100001", "rechargeId", "1", "memberMobile", PHONE)).getAsString();
    }

    /** The page of the order list's pager now selected. */
    static View page(AppDriver app) {
        ViewPager pager = (ViewPager) app.find("viewpage_movie");
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (position.getInt(child.getLayoutParams()) == pager.getCurrentItem()) return child;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no current page");
    }

    /** Taps a tab of the order list; the pager slides to its page as frames are drawn. */
    static void tab(AppDriver app, String name) {
        app.tap(name);
        ViewPager pager = (ViewPager) app.find("viewpage_movie");
        for (int i = 0; i < 60 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) app.drawFrame();
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The row of the current page that shows the text. */
    static View row(AppDriver app, String text) {
        RecyclerView list = page(app).findViewById(R.id.rv_order);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + text(list));
    }

    static void tapIn(AppDriver app, View row, int id) {
        row.findViewById(id).performClick();
        app.settle();
    }

    /** Job 1: the three tabs from the server, the type filter, and the empty state's buy button. */
    @Test
    public void orderListShowsTheServersOrdersByStateAndType() {
        AppDriver app = loggedIn();
        String paid = ticketOrder(0, "101,102", "G01#2");
        StubServer.markPaid(paid);
        StubServer.expireOrder(ticketOrder(0, "103", null));
        StubServer.markPaid(rechargeOrder());
        ticketOrder(1, "105", null);

        app.tap("我的").tap("personal_button_all_order");
        app.current(OrderListActivity.class);
        String unpaid = text(page(app));
        assertTrue(unpaid, unpaid.contains("流浪星球") && unpaid.contains("合计：￥35.0") && unpaid.contains("去支付"));
        assertTrue(unpaid, unpaid.contains("距离完成支付还剩 09:5"));

        tab(app, "已完成");
        String finished = text(page(app));
        assertTrue(finished, finished.contains("星河储值卡充值") && finished.contains("合计：￥100.0"));
        assertTrue(finished, finished.contains("爆米花(大)") && finished.contains("距离开场还剩 0天"));
        assertFalse(finished, finished.contains("去支付"));

        app.tap("text_action_title").tap("影票订单");               // type filter: ticket orders only
        assertEquals("影票订单", ((TextView) app.find("text_action_title")).getText().toString());
        finished = text(page(app));
        assertTrue(finished, finished.contains("爆米花(大)"));
        assertFalse(finished, finished.contains("星河储值卡充值"));

        tab(app, "已取消");
        String cancelled = text(page(app));
        assertTrue(cancelled, cancelled.contains("流浪星球") && cancelled.contains("已取消"));

        app.tap("text_action_title").tap("会员卡开卡/会员卡充值");  // no cancelled card order
        cancelled = text(page(app));
        assertTrue(cancelled, cancelled.contains("暂无已取消订单"));
        app.tap("去购票");
        app.current(MainActivity.class);
    }

    /** Job 1: an unpaid ticket order pays on the pay-order screen, an unpaid card order at the cashier. */
    @Test
    public void payButtonOfAnUnpaidOrderOpensItsPayScreen() {
        AppDriver app = loggedIn();
        String ticket = ticketOrder(0, "101", null);
        String card = rechargeOrder();
        app.tap("我的").tap("personal_button_all_order");
        app.current(OrderListActivity.class);
        assertEquals(1, StubServer.requestCount("order/queryUnPayedUserOrder"));  // one request a load

        tapIn(app, row(app, "星河储值卡充值"), R.id.button_pay);
        CashierActivity cashier = app.current(CashierActivity.class);
        assertEquals(card, cashier.getIntent().getStringExtra("extra_order_code"));
        assertEquals(4L, cashier.getIntent().getLongExtra("extra_order_type", 3L));
        app.back();
        app.current(OrderListActivity.class);

        tapIn(app, row(app, "流浪星球"), R.id.button_pay);
        assertEquals(ticket, app.current(PayOrderActivity.class).getIntent().getStringExtra("extra_order_code"));
        assertTrue(app.describe(), app.screenText().contains("1排1座"));
    }

    /** Job 1: a finished order opens its ticket while the show is ahead; after the show, pulled again, its detail. */
    @Test
    public void finishedOrderOpensTheTicketBeforeTheShowAndTheDetailAfter() {
        AppDriver app = loggedIn();
        String code = ticketOrder(0, "101", null);
        StubServer.markPaid(code);
        app.tap("我的").tap("order_cinema");              // 影票订单: ticket orders, finished tab
        app.current(OrderListActivity.class);
        row(app, "距离开场还剩").performClick();
        app.settle();
        app.current(TicketingSuccessActivity.class);
        app.back();

        showBeganHoursAgo(code, 3);
        app.waitSeconds(1);                               // the list's loading header has closed
        app.drag("rv_order", 500);                        // pull to refresh
        row(app, "已完成").performClick();
        app.settle();
        assertEquals(code, app.current(OrderDetailActivity.class).getIntent().getStringExtra("order_code"));
    }

    /** Job 1: ten orders a page; scrolling to the end loads the next page. */
    @Test
    public void listLoadsTheNextPageAtItsEnd() {
        AppDriver app = loggedIn();
        for (int i = 0; i < 12; i++) StubServer.expireOrder(ticketOrder(0, "101", null));
        app.tap("我的").tap("personal_button_all_order");
        tab(app, "已取消");
        RecyclerView list = page(app).findViewById(R.id.rv_order);
        assertEquals(10, list.getAdapter().getItemCount());
        app.drag("rv_order", -3000);
        app.drag("rv_order", -3000);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Job 2 and 3: a past ticket order with goods: ticket, goods, pay and discount parts; the goods' pickup codes as QR images. */
    @Test
    public void ticketOrderDetailShowsTicketGoodsPayAndDiscountAndTheGoodsCodes() {
        AppDriver app = loggedIn();
        String code = ticketOrder(0, "101,102", "G01#2");   // promotion 101 applies: 10 yuan off each ticket
        StubServer.markPaid(code);
        showBeganHoursAgo(code, 3);
        JsonObject detail = new JsonParser().parse(StubServer.callAs(PHONE, "orderTicketDetailInfo", "orderCode", code)).getAsJsonObject();
        String validCode = detail.getAsJsonObject("orderTicket").get("validCode").getAsString();
        String[] goodsCodes = detail.getAsJsonArray("orderDetailGoodsList").get(0).getAsJsonObject()
                .get("goodsCouponsCode").getAsString().split("\\|");

        app.tap("我的").tap("order_cinema");
        row(app, "已完成").performClick();
        app.settle();
        app.current(OrderDetailActivity.class);
        String s = app.screenText();
        assertTrue(s, s.contains("流浪星球") && s.contains("星河影城(王府井店)") && s.contains("1号IMAX厅"));
        assertTrue(s, s.contains("1排1座") && s.contains(validCode.substring(0, 4)));
        assertTrue(s, s.contains("爆米花(大)") && s.contains(goodsCodes[0]));
        assertTrue(s, s.contains("支付宝") && s.contains("-￥20.0"));

        app.tap("lay_product");
        app.current(ProductActivity.class);
        app.tap("爆米花(大)");                                // opens the item's codes
        s = app.screenText();
        List<ImageView> qr = new ArrayList<>();
        for (String c : goodsCodes) {
            assertTrue(s, s.contains(c));
            qr.add(((View) app.find(c).getParent()).findViewById(R.id.iv_qr_code));
        }
        for (ImageView q : qr) assertTrue(q.getDrawable() instanceof BitmapDrawable);
    }

    /** Job 2: a card recharge order's detail: card, amount, masked phone, pay part. */
    @Test
    public void cardOrderDetailShowsTheCardAndItsPayment() {
        AppDriver app = loggedIn();
        StubServer.markPaid(rechargeOrder());
        app.tap("我的").tap("personal_button_all_order");
        tab(app, "已完成");
        row(app, "星河储值卡充值").performClick();
        app.settle();
        app.current(OrderDetailActivity.class);
        String s = app.screenText();
        assertTrue(s, s.contains("8800100001") && s.contains("138****0000") && s.contains("星河影城(王府井店)"));
        assertTrue(s, s.contains("实付金额 | ￥100") && s.contains("充值成功"));
    }
}
