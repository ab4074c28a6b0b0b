/*
 * Checks the film detail screen reached from the home or ticket tab: the facts and media the
 * server sends, plot folding, buying, the photo viewer's round trip and the trailer's network
 * prompt. Each test launches to home with AppDriver and opens a film by its poster or title.
 * setNetwork replaces Robolectric's connectivity state with one connected network, so the trailer
 * tap can be tried on mobile data and then on Wi-Fi.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.imageshow.ImageShowActivity;
import com.brivezo.cias.cms.theater.movieschedule.MovieScheduleActivity;
import com.brivezo.cias.cms.theater.videoplayer.VideoPlayerActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MovieDetailTest {

    /** Home -> hot film: the film's facts, plot, cast, photos and trailer from the server; buy opens its schedule. */
    @Test
    public void hotFilmDetailShowsServerContentAndBuyOpensSchedule() {
        AppDriver app = new AppDriver().launchToHome();
        tapPosterOf(app, "流浪星球");
        app.current(MovieDetailActivity.class);
        LocalDate released = LocalDate.now().minusDays(12); // the seed's release day of the film
        // screenText joins all shown texts with " | ", so this string also fixes their order. Date
        // parts are unpadded, so month 3 and day 5 would read 3月5日.
        assertEquals("流浪星球 | The Wandering Star | 9.1 | 国语 | IMAX 3D | 时长：125分钟 | "
                + released.getYear() + "年" + released.getMonthValue() + "月" + released.getDayOfMonth() + "日上映 | 剧情简介"
                + " | 太阳即将熄灭，人类带着地球踏上流浪之旅。 | 演职人员 | 郭导 | 导演 | 吴演员 | 演员 | 屈演员 | 演员 | 剧照 | 特惠购票",
                app.screenText());
        // Four photos are in the adapter; the viewer test counts on the same four.
        assertEquals(4, ((RecyclerView) app.find("rv_photo")).getAdapter().getItemCount());
        assertTrue(app.find("iv_play_icon").isShown()); // a trailer exists

        TextView plot = (TextView) app.find("tv_movie_plot");
        // The folded line count is read rather than assumed, because each tap on the heading
        // toggles between it and Integer.MAX_VALUE.
        int folded = plot.getMaxLines();
        app.tap("剧情简介");
        assertEquals(Integer.MAX_VALUE, plot.getMaxLines());
        app.tap("剧情简介");
        assertEquals(folded, plot.getMaxLines());

        app.tap("btn_buy");
        MovieScheduleActivity schedule = app.current(MovieScheduleActivity.class);
        assertEquals("流浪星球", ((Film) schedule.getIntent().getParcelableExtra("extra_film")).getFilmName());
    }

    /** A coming film (tickets tab, coming page) can't be bought. */
    @Test
    public void comingFilmCannotBeBought() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("购票").tap("即将上映").tap("追风少年");
        app.current(MovieDetailActivity.class);
        TextView buy = (TextView) app.find("btn_buy");
        // A coming film's buy button shows 等待排期 and is disabled.
        assertEquals("等待排期", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    /** Photos: a photo opens the viewer at it; swiping moves the index, which comes back to the detail. */
    @Test
    public void photoViewerSwipesAndReturnsIndex() {
        AppDriver app = new AppDriver().launchToHome();
        tapPosterOf(app, "流浪星球");
        MovieDetailActivity detail = app.current(MovieDetailActivity.class);
        RecyclerView photos = (RecyclerView) app.find("rv_photo");
        // Child 1 is the second photo, so the viewer opens at 2/4. Two swipes reach 4/4, whose
        // zero-based index 3 is returned to the detail.
        photos.getChildAt(1).performClick();
        app.settle();
        ImageShowActivity viewer = app.current(ImageShowActivity.class);
        assertEquals(4, ((ViewPager) app.find("vp_image")).getAdapter().getCount());
        assertEquals("2/4", ((TextView) app.find("tv_indicator")).getText().toString());
        app.swipe("vp_image").swipe("vp_image");
        assertEquals("4/4", ((TextView) app.find("tv_indicator")).getText().toString());
        app.back();
        // The result is read from the viewer's shadow after back has closed it.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals(3, shadowOf(viewer).getResultIntent().getIntExtra("extra_image_index", -1));
        // Identity check: back must return to the same detail instance.
        assertTrue(app.current() == detail);
    }

    /** Trailer on mobile data: the prompt first, then the player opens the trailer URL; on Wi-Fi it plays at once. */
    @Test
    public void trailerAsksOnMobileDataAndPlaysOnWifi() {
        AppDriver app = new AppDriver().launchToHome();
        tapPosterOf(app, "流浪星球");
        // The network is set after the detail is open, right before the trailer tap that checks
        // it.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        app.tap("iv_play_icon");
        // On mobile data the tap stays on the detail and shows the prompt; only 播放 opens the
        // player.
        app.current(MovieDetailActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("当前为移动网络，播放视频将消耗流量，是否继续播放？"));
        app.tap("播放");
        VideoPlayerActivity player = app.current(VideoPlayerActivity.class);
        String path = shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath();
        // The player's path must be an http URL on the loopback address, with any port, under
        // /video/.
        assertTrue(path, path.matches("http://127\\.0\\.0\\.1:\\d+/video/.+"));
        app.back();

        // With Wi-Fi active, the next tap opens the player directly.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        app.current(MovieDetailActivity.class);
        app.tap("iv_play_icon");
        app.current(VideoPlayerActivity.class);
    }

    /** The device's only network is of that type, connected. */
    private static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        // Clearing first leaves the added network as the only one. Its id is 100 plus the type, so
        // TYPE_MOBILE (0) gives 100 and TYPE_WIFI (1) gives 101.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(100 + type), info);
        // Also makes it the network that getActiveNetworkInfo returns.
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Taps the poster of a film in a list (the poster is what takes the tap). */
    static void tapPosterOf(AppDriver app, String film) {
        // Climbs from the film's title to the row that contains iv_movie_poster and clicks the
        // poster.
        View v = app.find(film);
        while (v.findViewById(R.id.iv_movie_poster) == null) v = (View) v.getParent();
        v.findViewById(R.id.iv_movie_poster).performClick();
        app.settle();
    }
}
