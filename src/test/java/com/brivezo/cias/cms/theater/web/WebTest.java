package com.brivezo.cias.cms.theater.web;

import android.webkit.WebView;

import com.brivezo.cias.cms.theater.R;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page: a news page with its title, and cms:// links that open a film's schedule or detail. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebTest {

    /** Job 6: news tab -> a promotion page; its cms:// links open the film's schedule and detail. */
    @Test
    public void webPageShowsTheUrlAndOpensFilmsFromCmsLinks() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("tab_news").tap("周二半价日");
        app.current(WebActivity.class);
        WebView web = app.current().findViewById(R.id.web_view);   // the host draws no page: the view has no size
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("/web/promo/1.html"));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" zdwx_android_oscar"));
        assertTrue(app.screenText(), app.screenText().contains("资讯详情"));

        app.followLink("http://127.0.0.1/web/news/2.html");                       // plain links load in the page
        assertEquals("http://127.0.0.1/web/news/2.html", page.getLastLoadedUrl());
        app.followLink("cms://page?name=moviePlan&movie_id=2001&cinema_id=1001");
        Film film = app.current(MovieScheduleActivity.class).getIntent().getParcelableExtra("extra_film");
        assertEquals("流浪星球", film.getFilmName());
        app.back();

        app.followLink("cms://page?name=movieDetail&movie_id=2004&is_hot=1");     // a coming film
        assertTrue(app.current(MovieDetailActivity.class).getIntent().getBooleanExtra("extra_film_coming", false));
        assertTrue(app.describe(), app.screenText().contains("深海迷踪"));
        app.back();
        app.current(WebActivity.class);

        app.followLink("cms://page?name=movieDetail&movie_id=2002&cinema_id=1002");  // another cinema's link: nothing
        app.current(WebActivity.class);
        assertEquals("http://127.0.0.1/web/news/2.html", page.getLastLoadedUrl());
    }
}
