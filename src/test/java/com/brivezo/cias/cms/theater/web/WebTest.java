package com.brivezo.cias.cms.theater.web;

import android.webkit.WebView;

import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.moviedetail.MovieDetailActivity;
import com.brivezo.cias.cms.theater.movieschedule.MovieScheduleActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page: a news page with its title, and cms:// links that open a film's schedule or detail. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebTest {

    /** A link tapped in the page: the web view asks its client before it loads it. */
    private static boolean tapLink(AppDriver app, String url) {
        WebView web = (WebView) app.find("web_view");
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        app.settle();
        return handled;
    }

    /** Job 6: news tab -> a promotion page; its cms:// links open the film's schedule and detail. */
    @Test
    public void webPageShowsTheUrlAndOpensFilmsFromCmsLinks() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("tab_news").tap("周二半价日");
        app.current(WebActivity.class);
        WebView web = (WebView) app.find("web_view");
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("/web/promo/1.html"));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" zdwx_android_oscar"));
        assertTrue(app.screenText(), app.screenText().contains("资讯详情"));

        assertFalse(tapLink(app, "http://127.0.0.1/web/news/2.html"));           // plain links stay in the page
        assertTrue(tapLink(app, "cms://page?name=moviePlan&movie_id=2001&cinema_id=1001"));
        Film film = app.current(MovieScheduleActivity.class).getIntent().getParcelableExtra("extra_film");
        assertEquals("流浪星球", film.getFilmName());
        app.back();

        assertTrue(tapLink(app, "cms://page?name=movieDetail&movie_id=2004&is_hot=1"));   // a coming film
        assertTrue(app.current(MovieDetailActivity.class).getIntent().getBooleanExtra("extra_film_coming", false));
        assertTrue(app.describe(), app.screenText().contains("深海迷踪"));
        app.back();
        app.current(WebActivity.class);

        assertTrue(tapLink(app, "cms://page?name=movieDetail&movie_id=2002&cinema_id=1002"));  // another cinema's link
        app.current(WebActivity.class);
    }
}
