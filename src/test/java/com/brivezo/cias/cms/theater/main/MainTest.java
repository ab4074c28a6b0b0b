/*
 * Drives the main screen through AppDriver from launch, covering tab switching, the double-back
 * exit rule, the home tab's links and the ticket, news and mine tabs, all against data from
 * StubServer. Each test starts the app with launchToHome, taps by visible text or view id name,
 * and then asserts on screen text, the top activity or the extras it was started with. The static
 * helpers at the end carry the shared moves: login walks the login screen, tapBanner and
 * tapPosterOf find the view that actually takes the click, and texts with collect flatten a view
 * tree into one string. Location properties set by a test are cleared after every test.
 */
package com.brivezo.cias.cms.theater.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.cardcharge.CardChargeActivity;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.SlideImage;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.moviedetail.MovieDetailActivity;
import com.brivezo.cias.cms.theater.movieschedule.MovieScheduleActivity;
import com.brivezo.cias.cms.theater.order.list.OrderListActivity;
import com.brivezo.cias.cms.theater.setting.SettingActivity;
import com.brivezo.cias.cms.theater.ticketingsuccess.TicketingSuccessActivity;
import com.brivezo.cias.cms.theater.user.accout.AccountActivity;
import com.brivezo.cias.cms.theater.user.coupon.ActivityCouponList;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.CardListActivity;
import com.brivezo.cias.cms.theater.user.modify.ActivityModifyInfo;
import com.brivezo.cias.cms.theater.web.WebActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen: its four tabs, reached from the launcher as a person reaches them. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTest {

    /**
     * Runs after every test, so a located city set by homeOffersToSwitchCityWhenLocatedInAnother
     * does not carry into later tests.
     */
    @After
    public void locationBack() {
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.cityCode");
    }

    // ---------------------------------------------------------------- main screen

    @Test
    public void fourTabsSwitchAndBackTwiceExits() {
        // The MainActivity instance is kept so isFinishing can still be checked on it after the
        // back presses.
        AppDriver app = new AppDriver().launchToHome();
        MainActivity main = app.current(MainActivity.class);
        app.tap("购票");
        // Passing screenText as the message prints the whole screen when the check fails.
        assertTrue(app.screenText(), app.screenText().contains("影院"));
        assertTrue(app.find("viewpage_movie").isShown());
        app.tap("tab_news");
        assertTrue(app.screenText(), app.screenText().contains("周二半价日"));
        app.tap("我的");
        assertTrue(app.screenText(), app.screenText().contains("登录/注册"));
        app.tap("首页");
        assertTrue(app.screenText(), app.screenText().contains("流浪星球"));

        // The first press settles and leaves the toast asking for a second press; the second
        // press, straight after, must finish the activity.
        pressBack(app, true);
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(app, false);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressesFartherApartThanOneAndAHalfSecondsDoNotExit() throws InterruptedException {
        AppDriver app = new AppDriver().launchToHome();
        MainActivity main = app.current(MainActivity.class);
        pressBack(app, true);
        Thread.sleep(1600); // the rule reads the wall clock
        pressBack(app, true);
        assertFalse(main.isFinishing());
        pressBack(app, false);
        assertTrue(main.isFinishing());
    }

    /** The home tab's "more" links go to the ticket tab on the page they name (gotoMainTicket's extras). */
    @Test
    public void moreLinksOpenTheTicketTabOnTheirPage() {
        // The ticket tab's two pages are told apart by which of btn_cinema or btn_movie is
        // selected and by whether searchView or viewpage_movie is shown.
        AppDriver app = new AppDriver().launchToHome();
        app.tap("text_more_cinema");
        app.current(MainActivity.class);
        assertTrue(app.find("searchView").isShown());
        assertTrue(app.find("btn_cinema").isSelected());

        // tap returns the driver, so the home tab is reselected before the second link is tapped.
        app.tap("首页").tap("text_more_film");
        assertTrue(app.find("viewpage_movie").isShown());
        assertTrue(app.find("btn_movie").isSelected());
    }

    // ---------------------------------------------------------------- home tab

    @Test
    public void homeCinemaNameOpensTheChooserAndChangesTheCinema() {
        AppDriver app = new AppDriver().launchToHome();
        // Choosing cinema 1002 in the chooser must change three things: the header text, the
        // selection stored in LocalSaveHelper, and the films listed on the home tab.
        assertEquals("星河影城(王府井店)", ((TextView) app.find("tv_nearest_cinema")).getText().toString());
        app.tap("tv_nearest_cinema");
        app.current(ChooseCinemasActivity.class);
        app.tapOnTop("光影国际影城(国贸店)");
        app.current(MainActivity.class);
        assertEquals("光影国际影城(国贸店)", ((TextView) app.find("tv_nearest_cinema")).getText().toString());
        assertEquals(1002, LocalSaveHelper.getSelectedCinema().getCinemaId());
        assertFalse(app.screenText(), app.screenText().contains("熊猫奇遇记")); // not shown at 1002
        assertTrue(app.screenText(), app.screenText().contains("长安夜话"));
    }

    @Test
    public void homeBannerWebLinkOpensTheWebPage() {
        AppDriver app = new AppDriver().launchToHome();
        // tapBanner pages through the carousel to the slide whose URL starts with http; the web
        // screen receives that URL as extra_url.
        tapBanner(app, "http");
        WebActivity web = app.current(WebActivity.class);
        assertTrue(web.getIntent().getStringExtra("extra_url").endsWith("/web/slide/1.html"));
    }

    @Test
    public void homeBannerCmsLinksOpenTheFilmsScheduleOrDetail() {
        AppDriver app = new AppDriver().launchToHome();
        tapBanner(app, "cms://page?name=moviePlan");
        MovieScheduleActivity schedule = app.current(MovieScheduleActivity.class);
        assertEquals("流浪星球", ((Film) schedule.getIntent().getParcelableExtra("extra_film")).getFilmName());
        // Going back to MainActivity first is needed because tapBanner reads the banner from the
        // screen that is current.
        app.back();
        app.current(MainActivity.class);
        tapBanner(app, "cms://page?name=movieDetail");
        MovieDetailActivity detail = app.current(MovieDetailActivity.class);
        assertEquals("长安夜话", ((Film) detail.getIntent().getParcelableExtra("extra_film")).getFilmName());
    }

    @Test
    public void homeHotFilmOpensItsDetail() {
        AppDriver app = new AppDriver().launchToHome();
        // tapPosterOf climbs from the film's title to the row holding its poster and clicks the
        // poster.
        tapPosterOf(app, "熊猫奇遇记");
        MovieDetailActivity detail = app.current(MovieDetailActivity.class);
        assertEquals("熊猫奇遇记", ((Film) detail.getIntent().getParcelableExtra("extra_film")).getFilmName());
    }

    @Test
    public void homeNearbyCinemaOpensThatCinemasSchedule() {
        AppDriver app = new AppDriver().launchToHome();
        // lay_cinema_container holds one row per nearby cinema, two here. Tapping a row both
        // selects that cinema and opens its schedule.
        ViewGroup nearby = (ViewGroup) app.find("lay_cinema_container");
        assertEquals(2, nearby.getChildCount());
        app.tap("光影国际影城(国贸店)");
        app.current(MovieScheduleActivity.class);
        assertEquals(1002, LocalSaveHelper.getSelectedCinema().getCinemaId());
    }

    @Test
    public void homeShowsTheTicketTipOfALoggedInUser() {
        AppDriver app = new AppDriver().launchToHome();
        // While logged out the tip is missing or hidden; shown treats a missing view as not shown.
        assertFalse(shown(app, R.id.lay_order_tip));
        // The ticket order is given to the phone number that login uses before logging in; its
        // count of 2 is what the tip text reports.
        StubServer.giveTicket("13800000000", 1001, 2001, 2);
        login(app);
        app.tap("首页");
        // describe is the failure message here.
        assertTrue(app.describe(), shown(app, R.id.lay_order_tip));
        assertEquals("您有2张即将开场的电影票", ((TextView) app.find("tv_order_tip")).getText().toString());
        app.tap("tv_order_tip");
        app.current(TicketingSuccessActivity.class);
    }

    /** A later start in another city: the home tab offers to switch (the city and cinema chooser). */
    @Test
    public void homeOffersToSwitchCityWhenLocatedInAnother() {
        AppDriver app = new AppDriver().launchToHome();
        // These properties take effect on restart; lay_skip is then tapped to reach MainActivity
        // with 上海市, code 289, as the located city.
        System.setProperty("baidu.location.city", "上海市");
        System.setProperty("baidu.location.cityCode", "289");
        app.restart().tap("lay_skip");
        app.current(MainActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("定位到您在上海市，是否切换城市？"));
        // Accepting the prompt opens the city and cinema chooser.
        app.tap("切换");
        app.current(ChooseCinemasActivity.class);
    }

    @Test
    public void homePullToRefreshReloadsThePage() {
        AppDriver app = new AppDriver().launchToHome();
        // Counts are read after launch, so each query must rise by exactly one because of the
        // pull.
        int banners = StubServer.requestCount("cmsapi/querySlideImg");
        int films = StubServer.requestCount("ciasapi/queryHotFilms");
        // Dragging the ptr frame down by 900 triggers the refresh; afterwards the frame must no
        // longer be refreshing and the films must still be on screen.
        app.drag("ptr", 900);
        assertEquals(banners + 1, StubServer.requestCount("cmsapi/querySlideImg"));
        assertEquals(films + 1, StubServer.requestCount("ciasapi/queryHotFilms"));
        assertFalse(((in.srain.cube.views.ptr.PtrFrameLayout) app.find("ptr")).isRefreshing());
        assertTrue(app.screenText(), app.screenText().contains("流浪星球"));
    }

    // ---------------------------------------------------------------- tickets tab

    @Test
    public void ticketsMoviesPageShowsHotAndComingFilmsWithMonthFilters() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("购票");
        ViewPager pager = (ViewPager) app.find("viewpage_movie");
        // Child 0 is the hot page. texts reads it even off screen; the coming film 深海迷踪 must not
        // appear on it.
        String hot = texts(pager.getChildAt(0));
        assertTrue(hot, hot.contains("流浪星球") && hot.contains("长安夜话") && hot.contains("熊猫奇遇记"));
        assertFalse(hot, hot.contains("深海迷踪"));

        app.tap("即将上映");
        assertEquals(1, pager.getCurrentItem());
        View coming = pager.getChildAt(1);
        String all = texts(coming);
        assertTrue(all, all.contains("全部") && all.contains("深海迷踪") && all.contains("追风少年") && all.contains("最后的信使"));
        // The month label is derived from today plus 70 days: if that day falls in May, the tab
        // tapped is 5月. After the filter, rv_picture must hold 最后的信使 and neither of the other two
        // coming films.
        app.tap(LocalDate.now().plusDays(70).getMonthValue() + "月");
        String month = texts(coming.findViewById(R.id.rv_picture));
        assertTrue(month, month.contains("最后的信使"));
        assertFalse(month, month.contains("深海迷踪") || month.contains("追风少年"));

        app.tap("最后的信使");
        MovieDetailActivity detail = app.current(MovieDetailActivity.class);
        assertEquals("最后的信使", ((Film) detail.getIntent().getParcelableExtra("extra_film")).getFilmName());
    }

    @Test
    public void ticketsCinemasPageListsSearchesAndOpensAFilmOfACinema() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("购票").tap("btn_cinema");
        // android:id/list is the cinema list. The regex requires the two cinemas in this order, at
        // about 0.5 KM and then 4.8 KM, with any second decimal.
        String list = texts(app.find("android:id/list"));
        assertTrue(list, list.matches("(?s).*星河影城\\(王府井店\\).*0\\.5\\dKM.*光影国际影城\\(国贸店\\).*4\\.8\\dKM.*"));
        assertTrue(list, list.contains("熊猫奇遇记")); // the first cinema is expanded with its films

        // Tapping the second cinema expands it in place of the first, so only its films are
        // listed.
        app.tap("光影国际影城(国贸店)");
        list = texts(app.find("android:id/list"));
        assertTrue(list, list.contains("长安夜话") && !list.contains("熊猫奇遇记"));
        app.tap("长安夜话");
        MovieDetailActivity detail = app.current(MovieDetailActivity.class);
        assertEquals("长安夜话", ((Film) detail.getIntent().getParcelableExtra("extra_film")).getFilmName());
        // Opening a film from a cinema's row also stores that cinema, 1002, as the selection.
        assertEquals(1002, LocalSaveHelper.getSelectedCinema().getCinemaId());

        app.back();
        // Typing in the search field filters the list by cinema name.
        app.type("search_src_text", "光影");
        list = texts(app.find("android:id/list"));
        assertTrue(list, list.contains("光影国际影城(国贸店)") && !list.contains("星河影城(王府井店)"));
    }

    @Test
    public void ticketsCityButtonOpensTheCinemaChooser() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("购票");
        // The city button reads 北京市 before a choice; choosing cinema 1002 in the chooser returns
        // to MainActivity with that cinema stored.
        assertEquals("北京市", ((TextView) app.find("btn_city")).getText().toString());
        app.tap("btn_city");
        app.current(ChooseCinemasActivity.class);
        app.tap("光影国际影城(国贸店)");
        app.current(MainActivity.class);
        assertEquals(1002, LocalSaveHelper.getSelectedCinema().getCinemaId());
    }

    // ---------------------------------------------------------------- news tab

    @Test
    public void newsTabListsPromotionsAndNewsAndOpensAnArticle() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("tab_news");
        // The promotions list is the tab's default page; btn_news switches to news, which must not
        // repeat the promotions.
        String promotions = texts(app.find("rv_promotion"));
        assertTrue(promotions, promotions.contains("周二半价日") && promotions.contains("套餐立减5元"));
        app.tap("btn_news");
        String news = texts(app.find("rv_news"));
        assertTrue(news, news.contains("《流浪星球》票房突破十亿"));
        assertFalse(news, news.contains("周二半价日"));
        app.tap("暑期档新片前瞻");
        WebActivity web = app.current(WebActivity.class);
        // Tapping an article opens the web screen with that article's URL, here ending in
        // /web/news/3.html.
        assertTrue(web.getIntent().getStringExtra("extra_url").endsWith("/web/news/3.html"));
    }

    @Test
    public void newsTabPagesOnAndRefreshes() {
        AppDriver app = new AppDriver();
        // setArticles is called after the driver is created and before launch, so the first load
        // of the list already uses it.
        StubServer.setArticles(1, 12); // 17 news: pages of 10
        app.launchToHome().tap("tab_news").tap("btn_news");
        com.brivezo.cias.cms.theater.common.adapter.Adapter<?, ?> news = (com.brivezo.cias.cms.theater.common.adapter.Adapter<?, ?>)
                ((android.support.v7.widget.RecyclerView) app.find("rv_news")).getAdapter();
        // The first page holds 10 of the 17 items.
        assertEquals(10, news.getData().size());
        // Each drag of -1500 scrolls the list toward its end and asks for the next page. The loop
        // does at most four drags and stops as soon as all 17 items are loaded.
        for (int i = 0; i < 4 && news.getData().size() < 17; i++) app.drag("rv_news", -1500);
        assertEquals(17, news.getData().size());

        // Both settings are made before the pull. The refreshed list then holds 2 items, so a
        // refresh replaces the loaded pages instead of adding to them, and the heading count
        // follows.
        StubServer.setArticles(1, -1);
        StubServer.setArticles(1, 2);
        app.drag("rv_news", 3000); // back to the top
        app.drag("rv_news", 900);  // and pull
        assertEquals(2, news.getData().size());
        assertTrue(app.screenText(), app.screenText().contains("资讯 2"));
    }

    @Test
    public void newsTabShowsTheEmptyState() {
        AppDriver app = new AppDriver();
        StubServer.setArticles(2, -1);
        app.launchToHome().tap("tab_news");
        // With the server set this way before launch, the news tab shows its empty layout and
        // message instead of a list.
        assertTrue(app.find("lay_empty_list").isShown());
        assertEquals("还没有任何资讯", ((TextView) app.find("tv_empty_desc")).getText().toString());
    }

    // ---------------------------------------------------------------- mine tab

    @Test
    public void mineTabSendsALoggedOutUserToLoginExceptForSettings() {
        AppDriver app = new AppDriver().launchToHome();
        // While logged out, each of the six entries must open LoginActivity, and back must return
        // to MainActivity; only 设置 opens its own screen.
        app.tap("我的");
        for (String entry : new String[]{"影票订单", "全部订单", "会员卡", "会员卡充值", "优惠券", "账户与安全"}) {
            app.tap(entry);
            app.current(LoginActivity.class);
            app.back();
            app.current(MainActivity.class);
        }
        app.tap("设置");
        app.current(SettingActivity.class);
    }

    @Test
    public void mineTabShowsTheLoggedInUserAndOpensEachEntry() {
        AppDriver app = new AppDriver().launchToHome();
        login(app);
        TextView name = (TextView) app.find("text_user_name");
        assertEquals("影迷小王", name.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        assertTrue(name.getCompoundDrawables()[2] != null); // sex icon
        // iv_circle_notice is looked up inside the avatar's parent layout.
        View dot = ((View) app.find("user_head_img").getParent()).findViewById(R.id.iv_circle_notice);
        assertFalse(dot.isShown()); // the account has a password
        assertTrue(app.find("button_edit_user").isShown());

        // Each pair maps an entry's visible text to the activity it must open once the user is
        // logged in.
        Object[][] entries = {{"影票订单", OrderListActivity.class}, {"全部订单", OrderListActivity.class},
                {"编辑资料", ActivityModifyInfo.class}, {"会员卡", CardListActivity.class},
                {"会员卡充值", CardChargeActivity.class}, {"优惠券", ActivityCouponList.class},
                {"账户与安全", AccountActivity.class}, {"设置", SettingActivity.class}};
        for (Object[] e : entries) {
            app.tap((String) e[0]);
            // The cast is unchecked because the table holds plain Object values.
            @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) e[1];
            app.current(cls);
            app.back();
            app.current(MainActivity.class);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** 我的 -> 登录/注册 -> the account's phone and password -> back on the main screen. */
    private static void login(AppDriver app) {
        // Login opens from the mine tab; after a successful login the app returns to the screen
        // that opened it, MainActivity here.
        app.tap("我的").tap("登录/注册");
        app.current(LoginActivity.class);
        typeIn(app, "lay_phone", "13800000000");
        typeIn(app, "lay_pwd", "123456");
        app.tap("btn_opreation");
        app.current(MainActivity.class);
    }

    private static void typeIn(AppDriver app, String group, String text) {
        // Each labelled group holds an inner view with id editText. Focusing it before setText and
        // settling after lets the screen react to the typed value.
        EditText field = app.find(group).findViewById(R.id.editText);
        field.requestFocus();
        field.setText(text);
        app.settle();
    }

    /** The device's back key, pressed and released. */
    private static void pressBack(AppDriver app, boolean settle) {
        // The key events go to whichever activity is on top, as a down and up pair like a real key
        // press.
        Activity a = app.current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Settling is skipped when the caller checks isFinishing straight after the press.
        if (settle) app.settle();
    }

    /** Whether the view with that id on the top screen is shown. */
    private static boolean shown(AppDriver app, int id) {
        View v = app.current().findViewById(id);
        // A missing view counts as not shown.
        return v != null && v.isShown();
    }

    /** Taps the poster of a film in a list (the poster is what takes the tap). */
    private static void tapPosterOf(AppDriver app, String film) {
        View v = app.find(film);
        while (v.findViewById(R.id.iv_movie_poster) == null) v = (View) v.getParent();
        v.findViewById(R.id.iv_movie_poster).performClick();
        app.settle();
    }

    /** Swipes the home banner to the page whose link starts so, and taps it. */
    private static void tapBanner(AppDriver app, String linkStart) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) app.find("banner")).getChildAt(0);
        // Each page index is set without animation and then settled. Because a pager lays
        // neighbouring pages out side by side, the child whose left edge equals the pager's scroll
        // offset is the one on screen.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            app.settle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                // Each page carries its SlideImage as the tag_banner tag.
                Object slide = page.getTag(R.id.tag_banner);
                if (page.getLeft() == pager.getScrollX() && slide instanceof SlideImage
                        && ((SlideImage) slide).getSlideUrl().startsWith(linkStart)) {
                    page.performClick();
                    app.settle();
                    return;
                }
            }
        }
        // Reached only when no page's URL starts with linkStart.
        throw new AssertionError("no banner linking to " + linkStart);
    }

    /** All texts under a view, shown on screen or not (e.g. a pager's other page). */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Views that are not VISIBLE are skipped together with everything under them. Views that
        // are only off screen are kept, which is what lets texts read a pager's other page.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by " | ", so a TextView showing 首页 adds "首页 | "; a group adds only
        // what its children add.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
