/*
 * Tests the cinema chooser reached from home, from the tickets tab and on a first run. A location
 * is set through system properties before the chooser opens and cleared after each test, so
 * distances and the nearest label follow the given point. StubServer's request counts show when
 * the cinema list is fetched, and LocalSaveHelper shows which choice was saved. The exit test
 * records destroyed activities through a lifecycle callback to prove exiting also finishes the
 * main screen.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseCinemaTest {

    /**
     * Without this, a location set here would change distances in later tests run in the same JVM.
     */
    @After
    public void clearLocation() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lon");
    }

    /** Home -> cinema name: the city's cinemas reloaded by distance after the fix, with labels; the choice is saved and shown on home. */
    @Test
    public void choosesCinemaFromHomeAfterLocationFix() {
        AppDriver app = new AppDriver().launchToHome();
        // Set after launch but before the chooser opens, so only the chooser's location fix uses
        // it.
        System.setProperty("baidu.location.lat", "39.9080"); // beside 光影国际影城(国贸店)
        System.setProperty("baidu.location.lon", "116.4600");
        // The count is taken as a baseline because launch has already queried cinemas.
        int loads = StubServer.requestCount("ciasapi/queryCinemas");
        app.tap("tv_nearest_cinema");
        app.current(ChooseCinemasActivity.class);
        assertEquals(2, StubServer.requestCount("ciasapi/queryCinemas") - loads); // on open, and again on the fix
        // screenText joins the visible texts with " | " in screen order. The located cinema sorts
        // first by distance (0.08KM before 4.27KM) and carries 离我最近.
        assertEquals("北京市 | 光影国际影城(国贸店) | 离我最近 | 北京市朝阳区建国门外大街1号B1层 | 停车 | 寄存 | 0.08KM"
                + " | 星河影城(王府井店) | 北京市东城区王府井大街88号5层 | 停车 | 3D眼镜 | 儿童优惠 | 4.27KM", app.screenText());
        // The tick marks the cinema saved before, not the nearest one, until a new choice is made.
        assertEquals(View.VISIBLE, rowOf(app, "星河影城(王府井店)").findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.INVISIBLE, rowOf(app, "光影国际影城(国贸店)").findViewById(R.id.iv_selected).getVisibility());

        app.tap("光影国际影城(国贸店)");
        app.current(MainActivity.class);
        assertEquals("光影国际影城(国贸店)", ((TextView) app.find("tv_nearest_cinema")).getText().toString());
        // The tapped cinema's id, 1002, is saved along with its city.
        assertEquals(1002, LocalSaveHelper.getSelectedCinema().getCinemaId());
        assertEquals("北京市", LocalSaveHelper.getSelectedCity().getCityname());
    }

    /** Search by name filters the list, an empty search restores it; pull to refresh asks the server again. */
    @Test
    public void searchesByNameAndPullsToRefresh() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("tv_nearest_cinema");
        app.type("search_src_text", "光影");
        // Filtering happens as the text is typed, leaving one match.
        assertEquals(1, ((RecyclerView) app.find("rv_cinemas")).getAdapter().getItemCount());
        assertFalse(app.screenText(), app.screenText().contains("星河影城(王府井店)"));
        app.type("search_src_text", "");
        assertEquals(2, ((RecyclerView) app.find("rv_cinemas")).getAdapter().getItemCount());

        int loads = StubServer.requestCount("ciasapi/queryCinemas");
        // A downward drag of 400 on the list pulls out the refresh header.
        app.drag("rv_cinemas", 400);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the header's shortest show
        app.settle();
        assertEquals(loads + 1, StubServer.requestCount("ciasapi/queryCinemas"));
        // The header must have closed once the refreshed list arrived.
        assertFalse(((com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout) app.find("ptr_frame_layout")).isRefreshing());
        assertTrue(app.screenText(), app.screenText().contains("星河影城(王府井店)"));
    }

    /** Tickets tab -> city button: the chosen cinema comes back to the main screen, which shows it on the tab. */
    @Test
    public void choiceFromTicketsTabComesBackToMain() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("购票").tap("btn_city");
        app.current(ChooseCinemasActivity.class);
        // Inside the chooser the city button opens the city list, and choosing 上海市 reloads that
        // city's cinemas.
        app.tap("btn_city").tap("上海市");
        app.tap("海上影城(南京路店)");
        app.current(MainActivity.class);
        // The tickets tab's button then shows the city of the chosen cinema.
        assertEquals("上海市", ((TextView) app.find("btn_city")).getText().toString());
        assertEquals(1003, LocalSaveHelper.getSelectedCinema().getCinemaId());
    }

    /** First run: back on the cinema chooser with no cinema saved offers to go on or to exit; exit finishes the main screen. */
    @Test
    public void backWithoutCinemaOffersToExit() {
        // Registered before launch so every activity destroyed during the test is recorded.
        List<Activity> destroyed = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                destroyed.add(activity);
            }
        });
        AppDriver app = new AppDriver().launch();
        // Two swipes reach the last guide page; its start button leads to city choice on a first
        // run.
        app.swipe("vp_guide").swipe("vp_guide").tap("btn_start").tap("北京市");
        ChooseCinemasActivity chooser = app.current(ChooseCinemasActivity.class);
        // With no cinema saved, back keeps the chooser open and shows the prompt instead.
        app.back();
        app.current(ChooseCinemasActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("您还没有选择影院，选择影院后才能购票"));
        app.tap("继续选择");
        // 继续选择 only closes the prompt and saves nothing.
        assertFalse(chooser.isFinishing());
        assertNull(LocalSaveHelper.getSelectedCinema());

        // A second back brings the prompt up again, and this time the test exits.
        app.back().tap("退出应用");
        assertTrue(chooser.isDestroyed());
        boolean mainFinished = false;
        // The |= keeps the flag true once any destroyed activity is a MainActivity.
        for (Activity a : destroyed) mainFinished |= a instanceof MainActivity;
        assertTrue(mainFinished);
    }

    /** Lifecycle callbacks with empty bodies. */
    private static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        /**
         * Every method is empty so a test overrides only the callback it needs.
         */
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    }

    private static View rowOf(AppDriver app, String cinemaName) {
        // Climbs parents from the view that shows the name until the next parent is the
        // RecyclerView, which gives the row whose iv_selected is checked.
        View v = app.find(cinemaName);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
