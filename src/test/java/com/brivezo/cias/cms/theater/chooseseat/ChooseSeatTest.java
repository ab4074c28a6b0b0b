package com.brivezo.cias.cms.theater.chooseseat;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;
import com.brivezo.cias.cms.theater.common.widget.SeatView;
import com.brivezo.cias.cms.theater.payorder.PayOrderActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Seat choice and placing the order. Tomorrow's plans of 流浪星球 at 星河影城(王府井店) are used (10:00, 13:30
 * stopped, 19:30, 22:10), so the tests do not hang on the time of day. Hall 1: rows 1-3 and 5-7 of 14 columns
 * with aisles at columns 4 and 11, an aisle row 4, couple pairs in row 8 (5-6 sold, 7-8 and 10-11 free);
 * sold 1-6, 1-7, 5-8, 5-9; locked 2-8. Seats are named here by grid row and column.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseSeatTest {

    static final String PHONE = "13800000000";

    /** Home tab -> the first hot film -> detail -> buy -> schedule, tomorrow's page -> the first plan (10:00). */
    public static AppDriver toSeatsOfTomorrow(AppDriver app) {
        return toSeatsOfTomorrow(app, "iv_movie_poster", "10:00");
    }

    /** The same for a hot film by poster id or name, whose first plan tomorrow starts at firstPlan. */
    static AppDriver toSeatsOfTomorrow(AppDriver app, String film, String firstPlan) {
        waitFor(app, film).tap(film);
        waitFor(app, "特惠购票").tap("特惠购票");
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) waitFor(app, "btn_buy_ticket").find("tl_schedule_date");
        for (int i = 0; i < tabs.getTabCount(); i++) {           // late at night today's page is gone
            if (String.valueOf(tabs.getTabAt(i).getText()).startsWith("明天")) app.tap(String.valueOf(tabs.getTabAt(i).getText()));
        }
        app.waitSeconds(1);
        app.drawFrame();          // the pager settles in its next frames, then the day's plans load
        app.waitSeconds(1);
        app.drawFrame();
        waitFor(app, firstPlan);                              // tomorrow's page with its plans
        app.tap("btn_buy_ticket");
        app.current(ChooseSeatActivity.class);
        waitFor(app, "btn_confirm_choose");
        for (int i = 0; i < 40 && seatView(app).getData().isEmpty(); i++) app.waitSeconds(0.5);
        return app;
    }

    /** Waits (up to 20 s of a busy machine) until the view shows: the server's answer has been drawn. */
    public static AppDriver waitFor(AppDriver app, String target) {
        for (int i = 0; ; i++) {
            try {
                app.find(target);
                return app;
            } catch (AssertionError e) {
                if (i >= 40) throw e;
                app.waitSeconds(0.5);
            }
        }
    }

    static SeatView seatView(AppDriver app) {
        ViewGroup container = (ViewGroup) app.find("lay_seat_container");
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof SeatView) return (SeatView) container.getChildAt(i);
        }
        throw new AssertionError("no seat map");
    }

    private static float field(SeatView v, String name) {
        try {
            Field f = SeatView.class.getDeclaredField(name);
            f.setAccessible(true);
            return ((Number) f.get(v)).floatValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger taps the seat of grid row x, column y where the seat map draws it. */
    public static void tapSeat(AppDriver app, int x, int y) {
        app.waitSeconds(1);       // the map's centring and zoom animations end
        app.drawFrame();
        SeatView sv = seatView(app);
        float scale = field(sv, "scale");
        float px = field(sv, "gridLeft") + (y - 0.5f) * field(sv, "seatWidth") * scale;
        float py = field(sv, "gridTop") + (x - 0.5f) * field(sv, "seatHeight") * scale;
        long t = SystemClock.uptimeMillis();
        sv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        sv.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, px, py, 0));
        app.settle();
    }

    /** Taps a showtime of the strip on top of the seat map (the schedule screen below shows the same times). */
    static void tapShowtime(AppDriver app, String time) {
        ViewGroup strip = app.current().findViewById(com.brivezo.cias.cms.theater.R.id.rv_showtime);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            TextView t = item.findViewById(com.brivezo.cias.cms.theater.R.id.tv_showtime);
            if (time.contentEquals(t.getText())) {
                item.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no showtime " + time);
    }

    static List<String> selected(AppDriver app) {
        List<String> keys = new ArrayList<>();
        for (Seat s : seatView(app).getSelectedSeat()) keys.add(s.getSeatKey());
        return keys;
    }

    /** Logged out: two seats of row 3, confirm, SMS login in the dialog, the later-day notice: ends on PayOrder. */
    public static String placeOrderLoggedOut(AppDriver app) {
        toSeatsOfTomorrow(app);
        tapSeat(app, 3, 5);
        tapSeat(app, 3, 6);
        app.tap("btn_confirm_choose");
        waitFor(app, "edit_phone").type("edit_phone", PHONE).tap("btn_next");
        waitFor(app, "edit_verification_code").type("edit_verification_code", StubServer.lastSmsCode(PHONE));
        waitFor(app, "我知道了").tap("我知道了");       // "您选的是明天 ...的场次，请仔细核对"
        app.current(PayOrderActivity.class);
        waitFor(app, "3排4座 3排5座");
        return app.current().getIntent().getStringExtra(ActivityRouter.EXTRA_ORDER_CODE);
    }

    /** Jobs 1 and 2: seat map from the server, two seats, SMS login in the dialog, the order locks them, later-day notice, pay screen. */
    @Test
    public void choosesSeatsLogsInBySmsAndPlacesTheOrder() {
        AppDriver app = new AppDriver().launchToHome();
        toSeatsOfTomorrow(app);
        assertTrue(app.screenText(), app.screenText().contains("明天"));
        assertEquals(78, seatView(app).getData().size());          // 6 rows of 12 and 6 couple seats
        tapSeat(app, 3, 5);
        tapSeat(app, 3, 6);
        assertTrue(app.screenText(), app.screenText().contains("3排4座 | 3排5座 | ￥ 90元 确认选座"));

        app.tap("btn_confirm_choose");                              // logged out: the SMS login dialog
        waitFor(app, "edit_phone").type("edit_phone", PHONE).tap("btn_next");
        waitFor(app, "edit_verification_code").type("edit_verification_code", StubServer.lastSmsCode(PHONE));
        waitFor(app, "我知道了");
        assertTrue(app.screenText(), app.screenText().contains("的场次，请仔细核对"));
        assertTrue(app.screenText(), app.screenText().contains("明天"));
        app.tap("我知道了");

        app.current(PayOrderActivity.class);
        String code = app.current().getIntent().getStringExtra(ActivityRouter.EXTRA_ORDER_CODE);
        assertEquals(1, StubServer.orderStatus(code));              // unpaid, seats locked
        assertTrue(app.screenText(), app.screenText().contains("3排4座 3排5座"));
    }

    /** Seat rules: sold seats refuse, a tap unselects, couple seats go in pairs, 4 at most, no single empty seat left. */
    @Test
    public void seatRules() {
        AppDriver app = new AppDriver().launchToHome();
        toSeatsOfTomorrow(app);

        tapSeat(app, 1, 6);                                          // sold
        assertTrue(selected(app).isEmpty());
        tapSeat(app, 8, 7);                                          // left half of a couple pair
        assertEquals("[8-7, 8-8]", selected(app).toString());
        tapSeat(app, 8, 8);                                          // tapping one half drops both
        assertTrue(selected(app).isEmpty());

        tapSeat(app, 6, 1);
        tapSeat(app, 6, 2);
        tapSeat(app, 6, 3);
        tapSeat(app, 8, 10);                                         // the pair would make 5
        assertEquals("[6-1, 6-2, 6-3]", selected(app).toString());
        tapSeat(app, 7, 1);
        tapSeat(app, 7, 2);                                          // the fifth seat
        assertEquals("[6-1, 6-2, 6-3, 7-1]", selected(app).toString());
        assertEquals("一次最多只能选择4个座位", ShadowToast.getTextOfLatestToast());

        tapSeat(app, 7, 1);
        tapSeat(app, 6, 3);
        tapSeat(app, 6, 2);
        tapSeat(app, 6, 1);
        assertTrue(selected(app).isEmpty());
        tapSeat(app, 2, 5);
        tapSeat(app, 2, 6);                                          // 2-7 would stay alone next to the locked 2-8
        assertFalse(seatView(app).checkSeatChooseAvailable());
        app.tap("btn_confirm_choose");
        app.current(ChooseSeatActivity.class);
        assertFalse(app.screenText(), app.screenText().contains("获取验证码"));  // no order, so no login asked
        tapSeat(app, 2, 7);
        assertTrue(seatView(app).checkSeatChooseAvailable());
    }

    /** Smart pick of 1-4 seats; another showtime of the day reloads its map and drops the choice. */
    @Test
    public void smartPickAndSwitchingShowtime() {
        AppDriver app = new AppDriver().launchToHome();
        toSeatsOfTomorrow(app);
        app.tap("3人");
        List<String> picked = selected(app);
        assertEquals(3, picked.size());
        assertTrue(seatView(app).checkSeatChooseAvailable());
        assertTrue(app.screenText(), app.screenText().contains("￥ 135元 确认选座"));

        tapShowtime(app, "19:30");
        assertTrue(selected(app).isEmpty());
        assertTrue(app.screenText(), app.screenText().contains("确认选座"));
        assertFalse(app.screenText(), app.screenText().contains("135元"));
        assertEquals(78, seatView(app).getData().size());
        app.tap("4人");
        assertEquals(4, selected(app).size());
    }

    /** Smart pick in 长安夜话's 2号厅 (rows of 4 + 4 seats) checks its own seats: it leaves no seat alone. */
    @Test
    public void smartPickLeavesNoSingleSeat() {
        AppDriver app = toSeatsOfTomorrow(new AppDriver().launchToHome(), "iv_movie_poster#2", "11:20");  // 长安夜话
        app.tap("3人");
        assertEquals("[3-7, 3-8, 3-9]", selected(app).toString());  // not 3-6 to 3-8, which leaves 3-9 alone
    }

    /** An earlier unpaid order answers 70006: the notice, the old order cancelled, the order placed again. */
    @Test
    public void earlierUnpaidOrderIsCancelledAndTheOrderRetried() {
        AppDriver app = new AppDriver().launchToHome();
        String first = placeOrderLoggedOut(app);
        app.waitSeconds(2);
        app.restart();                                               // the app is closed with the order unpaid
        app.waitSeconds(4);                                          // the boot picture counts down
        app.current(com.brivezo.cias.cms.theater.main.MainActivity.class);
        toSeatsOfTomorrow(app);
        tapSeat(app, 6, 5);
        tapSeat(app, 6, 6);
        app.tap("btn_confirm_choose");                               // still logged in
        waitFor(app, "我知道了");
        assertTrue(app.screenText(), app.screenText().contains("您有一个未支付的订单"));
        app.tap("我知道了");
        waitFor(app, "我知道了");
        assertEquals(8, StubServer.orderStatus(first));
        app.tap("我知道了");                                          // the later-day notice of the new order
        PayOrderActivity pay = app.current(PayOrderActivity.class);
        waitFor(app, "5排4座 5排5座");      // grid row 6 is the fifth row of seats
        String second = pay.getIntent().getStringExtra(ActivityRouter.EXTRA_ORDER_CODE);
        assertFalse(first.equals(second));
        assertEquals(1, StubServer.orderStatus(second));
        assertTrue(app.screenText(), app.screenText().contains("5排4座 5排5座"));
    }
}
