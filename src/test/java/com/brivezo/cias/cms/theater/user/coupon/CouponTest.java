/*
 * Checks the mine tab's coupon list for a seeded account with coupons in several states and for an
 * account with none. couponsOf must log in first, because tapping the coupon button while logged
 * out leads to the login screen. rows flattens each laid-out list row into a "name | type | date"
 * line. That lets the test compare order and states as plain text. StubServer.giveCoupon adds a
 * coupon mid-test, to check that pull-to-refresh reloads from the server.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.login.LoginTest;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab's coupon list: the user's coupons with their states, refresh, empty state, usage page. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponTest {

    /**
     * The first button_coupon tap only leads to login. After login the app lands on MainActivity,
     * so the button is tapped a second time to actually open the list.
     */
    static AppDriver couponsOf(String phone, String password) {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("我的").tap("button_coupon");
        app.current(LoginActivity.class);         // coupons need a login
        LoginTest.login(app, phone, password);
        app.current(MainActivity.class);
        app.tap("button_coupon");
        app.current(ActivityCouponList.class);
        return app;
    }

    /** "name | state" of each row, in list order. */
    static String rows(AppDriver app) {
        RecyclerView list = app.current().findViewById(R.id.rv_coupon); // read, not tapped: the empty state lies over it
        StringBuilder sb = new StringBuilder();
        // Only rows the RecyclerView has attached as child views are read. An empty list yields an
        // empty string.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The valid-date text can span lines. Its newlines are turned into spaces so each row
            // stays a single line for split("\n").
            sb.append(((TextView) row.findViewById(R.id.tv_coupon_name)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.text_type)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.tv_valid_date)).getText().toString().replace("\n", " ")).append("\n");
        }
        return sb.toString();
    }

    @Test
    public void couponsShowTheirStatesAndRefreshAndTheUsagePage() {
        AppDriver app = couponsOf("13800000000", "123456");
        String rows = rows(app);
        // Usable coupons come first, followed by the used one and then the expired one. That is
        // four lines for 13800000000.
        String[] lines = rows.split("\n");
        assertEquals(rows, 4, lines.length);
        assertTrue(rows, lines[0].startsWith("10元观影代金券 | 代金券 | 有效期:"));
        assertTrue(rows, lines[1].startsWith("2D电影通兑券 | 通兑券 | 有效期:"));
        assertEquals(rows, "10元观影代金券 | 代金券 | 已使用", lines[2]);
        assertEquals(rows, "8.8折观影优惠券 | 优惠券 | 已过期", lines[3]);
        assertFalse(app.screenText().contains("暂无优惠券"));

        StubServer.giveCoupon("13800000000", "CT3", 7);
        app.waitSeconds(1);
        // A 400 px downward drag on rv_coupon triggers the refresh. The new coupon then shows as
        // the third of five rows, still valid.
        app.drag("rv_coupon", 400);                 // pulled down
        rows = rows(app);
        assertEquals(rows, 5, rows.split("\n").length);
        assertTrue(rows, rows.split("\n")[2].startsWith("8.8折观影优惠券 | 优惠券 | 有效期:"));

        app.tap("text_action_coupon");
        app.current(ActivityCouponUsage.class);
        assertTrue(app.describe(), app.screenText().contains("如何使用优惠券"));
    }

    @Test
    public void anAccountWithoutCouponsSeesTheEmptyState() {
        AppDriver app = couponsOf("13900000000", "654321");
        // For an account with no coupons, emptyView is shown and no rows are attached.
        assertTrue(app.find("emptyView").isShown());
        assertEquals("", rows(app));
    }
}
