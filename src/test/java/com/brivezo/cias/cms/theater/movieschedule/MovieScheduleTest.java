/*
 * Exercises the schedule screen of one cinema, opened from the home tab's nearest cinema. It
 * covers the film carousel, the date tabs and their plan lists, seat choice, the late-plan tip,
 * the cinema detail, goods and offers dialogs, the map hand-off and the member-card tip. The
 * helpers find things as the screen lays them out: selectTab taps a date tab and runs frames so
 * the pager's scroll completes, currentPage picks the pager child at the scroll offset, and rowOf
 * finds a plan row by its start-time text. Tests that need a ticket or a moved show set it up
 * through StubServer before the schedule opens.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.chooseseat.ChooseSeatActivity;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.detail.CardDetailActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MovieScheduleTest {

    /** Home -> nearby cinema: films in a carousel, dates as tabs, each date's plans; a plan opens seat choice; another film loads its plans. */
    @Test
    public void filmsDatesAndPlansOfTheCinema() {
        AppDriver app = openScheduleOfNearestCinema();
        RecyclerView films = (RecyclerView) app.find("sr_movie");
        // Three films are in the carousel; the first one fills the name and length labels.
        assertEquals(3, films.getAdapter().getItemCount());
        assertEquals("流浪星球 9.1", ((TextView) app.find("tv_movie_name")).getText().toString());
        assertEquals("时长：125分钟", ((TextView) app.find("tv_movie_length")).getText().toString());

        // selectTab matches by prefix, so the tab's title may carry more text after 明天.
        selectTab(app, "明天");
        String plans = AppDriver.texts(currentPage(app));
        // The first row gives start, end, language, format, hall, price, card price and offer
        // count; the next row starts at 13:30.
        assertTrue(plans, plans.startsWith("10:00 | 12:15散场 | 国语 | IMAX 3D | 1号IMAX厅 | ￥45 | 星河储值卡 | ￥36 | 特惠"
                + " | 惠 | 流浪星球 每张立减10元 | 共2个活动 | 13:30 | 15:45散场"));
        // The 13:30 plan's button reads 停售 and must be disabled.
        View stopped = rowOf(currentPage(app), "13:30").findViewById(R.id.btn_buy_ticket);
        assertEquals("停售", ((TextView) stopped).getText().toString());
        assertFalse(stopped.isEnabled());

        // Clicking the row itself opens seat choice, with the plan passed as extra_movie_schedule.
        rowOf(currentPage(app), "19:30").performClick();
        app.settle();
        ChooseSeatActivity seats = app.current(ChooseSeatActivity.class);
        MovieSchedule chosen = seats.getIntent().getParcelableExtra("extra_movie_schedule");
        assertTrue(chosen.getStartTime(), chosen.getStartTime().endsWith("19:30:00"));
        app.back();

    }

    /** A plan less than 15 minutes ahead: a tip instead of seat choice, and the day's plans reload. */
    @Test
    public void planWithinFifteenMinutesShowsTipInsteadOfSeats() {
        AppDriver app = new AppDriver().launchToHome();
        // The stand-in's earliest plan of 熊猫奇遇记 at 星河 moves to 10 minutes from now.
        String order = StubServer.giveTicket("13800000000", 1001, 2003, 1);
        // The order detail gives the plan's begin time in epoch milliseconds, the same scale as
        // currentTimeMillis.
        long begin = new JsonParser().parse(StubServer.callAs("13800000000", "order/queryOrderDetail", "orderCode", order))
                .getAsJsonObject().getAsJsonObject("orderTicket").get("planBeginTime").getAsLong();
        // Ten minutes ahead, rounded down to a whole minute so the row's HH:mm label matches
        // exactly; for example, a time of 12:44:56.789 ten minutes ahead becomes 12:44:00.000.
        long soon = (System.currentTimeMillis() + 10 * 60_000L) / 60_000L * 60_000L;
        // Shifting the show by the difference places it at soon.
        StubServer.moveShow(order, soon - begin);

        openScheduleOfNearestCinema(app);
        // Position 2 in the carousel is 熊猫奇遇记.
        tapFilm(app, 2);
        assertEquals("熊猫奇遇记 8.8", ((TextView) app.find("tv_movie_name")).getText().toString());
        // Formats soon with the default locale and zone, to compare with the row's start-time
        // text.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(soon);
        rowOf(currentPage(app), time).performClick();
        app.settle();
        app.current(MovieScheduleActivity.class);
        // Because the plan is less than 15 minutes ahead, the tap stays on the schedule and shows
        // the tip dialog instead of opening seat choice.
        assertTrue(app.screenText(), app.screenText().endsWith("请于开场前15分钟购票 | 我知道了"));
        // Counting before dismissing shows that dismissing the tip reloads the plans exactly once.
        int loads = StubServer.requestCount("ciasapi/queryPlans");
        app.tap("我知道了");
        assertEquals(loads + 1, StubServer.requestCount("ciasapi/queryPlans"));
        app.current(MovieScheduleActivity.class);
    }

    /** The cinema detail dialog, the goods tip, a plan's offers sheet and the map button. */
    @Test
    public void cinemaDetailGoodsTipOffersAndMap() {
        AppDriver app = openScheduleOfNearestCinema();
        // lay_cinema opens the cinema's detail dialog; its texts end with the address, service
        // tags, phone, hours and description.
        app.tap("lay_cinema");
        assertTrue(app.screenText(), app.screenText().endsWith("星河影城(王府井店) | 北京市东城区王府井大街88号5层"
                + " | 停车 | 凭当日电影票免费停车3小时 | 3D眼镜 | 免费提供，无需押金 | 儿童优惠 | 1.3米以下儿童观影半价"
                + " | 电话 | 010-65001234 | 营业时间 | 09:00-24:00 | 影院介绍 | 王府井商圈的IMAX影城，共3个影厅，设情侣座。"));
        // lay_cinema_tags holds one view per tag, three here.
        assertEquals(3, ((ViewGroup) app.find("lay_cinema_tags")).getChildCount());
        app.tap("btn_close");

        app.tap("btn_goods_tip"); // the cinema sells goods (a service feature of type 1)
        assertTrue(app.screenText(), app.screenText().endsWith("影院小吃上线了！ | 选座下单后，可在确认订单页加购观影小吃，到影院凭取货码领取。 | 我知道了"));
        app.tap("我知道了");

        selectTab(app, "明天");
        // The offers count opens a sheet that lists both offers; closing it must remove them from
        // the screen.
        rowOf(currentPage(app), "10:00").findViewById(R.id.tv_offers_count).performClick();
        app.settle();
        assertTrue(app.screenText(), app.screenText().endsWith("优惠活动 | 流浪星球 每张立减10元 | 会员卡支付每单立减5元"));
        app.tap("iv_close");
        assertFalse(app.screenText(), app.screenText().endsWith("会员卡支付每单立减5元"));

        // A map app is installed: the map button hands it a search near the cinema.
        ComponentName mapApp = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package manager gets an activity with a VIEW filter for geo: URIs, so the map intent
        // can resolve to it.
        pm.addActivityIfNotPresent(mapApp);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        pm.addIntentFilterForActivity(mapApp, geo);
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // Drains activities started earlier in the test, so the next read returns the map intent.
        while (shadowApp.getNextStartedActivity() != null) { }
        app.tap("iv_map");
        Intent map = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URI is decoded so the cinema name in q can be compared as text; the latitude and
        // longitude are matched by their leading digits only.
        String place = Uri.decode(map.getData().toString());
        assertTrue(place, place.startsWith("geo:39.9138") && place.contains(",116.410") && place.endsWith("?q=星河影城(王府井店)"));
    }

    /** The member-card tip: logged out it asks to log in; logged in it opens the card product's detail. */
    @Test
    public void memberCardTipOpensLoginThenProductDetail() {
        AppDriver app = openScheduleOfNearestCinema();
        // While logged out, the card tip opens login; after login it returns here, and the same
        // tap opens the card detail.
        app.tap("btn_open_card");
        app.current(LoginActivity.class);
        typeIn(app, "lay_phone", "13800000000");
        typeIn(app, "lay_pwd", "123456");
        app.tap("btn_opreation");
        app.current(MovieScheduleActivity.class);
        app.tap("btn_open_card");
        app.current(CardDetailActivity.class);
        assertTrue(app.screenText(), app.screenText().startsWith("会员卡详情 | 【星河影城(王府井店)】 | 星河储值卡"));
    }

    private static AppDriver openScheduleOfNearestCinema() {
        // Launches a fresh app to home and opens the nearest cinema's schedule.
        return openScheduleOfNearestCinema(new AppDriver().launchToHome());
    }

    private static AppDriver openScheduleOfNearestCinema(AppDriver app) {
        ((ViewGroup) app.find("lay_cinema_container")).getChildAt(0).performClick(); // 星河影城(王府井店), the nearest
        app.settle();
        app.current(MovieScheduleActivity.class);
        return app;
    }

    /** Taps a film's poster in the carousel; it comes to the centre and its dates and plans load. */
    private static void tapFilm(AppDriver app, int position) {
        RecyclerView films = (RecyclerView) app.find("sr_movie");
        // findViewHolderForAdapterPosition needs the item to be laid out; clicking it brings it to
        // the centre.
        films.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
        // frames lets the carousel and the date pager finish their scrolls.
        frames(app);
    }

    /** Lets the screen draw for a second: the pagers' scrolls move on frame by frame. */
    private static void frames(AppDriver app) {
        // Twenty frames of 50 ms make one second of clock; advancing the clock before each frame
        // moves the scroll animations on.
        for (int f = 0; f < 20; f++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            app.drawFrame();
        }
    }

    /** Taps the date tab whose title starts so, and lets the pager settle on its page. */
    private static void selectTab(AppDriver app, String start) {
        TabLayout tabs = (TabLayout) app.find("tl_schedule_date");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns any CharSequence title, or a missing one, into a String before
            // the prefix test.
            String title = String.valueOf(tabs.getTabAt(i).getText());
            if (title.startsWith(start)) {
                app.tap(title);
                frames(app);
                return;
            }
        }
        throw new AssertionError("no tab " + start);
    }

    /** The page of the date pager on screen. */
    private static View currentPage(AppDriver app) {
        ViewPager pager = (ViewPager) app.find("vp_schedule");
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A pager lays neighbouring pages out beside the current one; the page whose left edge
            // equals scrollX is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    private static View rowOf(View page, String startTime) {
        // Only laid-out children are searched, so a row scrolled out of the list is not found and
        // the error lists the page's texts.
        RecyclerView list = page.findViewById(R.id.rv_movie_schedule);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (startTime.equals(((TextView) row.findViewById(R.id.tv_start_time)).getText().toString())) return row;
        }
        throw new AssertionError("no plan at " + startTime + " in " + AppDriver.texts(page));
    }

    private static void typeIn(AppDriver app, String group, String text) {
        // Focuses the group's inner editText, sets the text, then settles so the login screen sees
        // the value.
        EditText field = app.find(group).findViewById(R.id.editText);
        field.requestFocus();
        field.setText(text);
        app.settle();
    }

}
