/*
 * Robolectric tests that drive the app with AppDriver across restarts: the first start ends on
 * home, and each restart shows what the boot path picks. They check that guide pages do not come
 * back, the image ad's countdown and skip control, and a video ad. StubServer's launch ad type
 * makes the app download the video on one start and play it from the cache on the next.
 * secondsLeft turns the countdown label into a number.
 */
package com.brivezo.cias.cms.theater.bootloading;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivezo.cias.cms.theater.bootloading.image.BootLoadingImageActivity;
import com.brivezo.cias.cms.theater.bootloading.video.BootLoadingVideoActivity;
import com.brivezo.cias.cms.theater.common.util.StorageUtils;
import com.brivezo.cias.cms.theater.guidepage.GuidePageActivity;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide pages and the launch ad (image or video from the server's boot config) on later starts. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BootLoadingTest {

    /** The guide's last button marks the pages done: the next start goes past them to the main screen. */
    @Test
    public void guidePagesShowOnlyOnTheFirstStart() {
        // The first start ends on home, and restart then acts as a later start of the same app.
        AppDriver app = new AppDriver().launchToHome();
        app.restart();
        assertFalse(app.current() instanceof GuidePageActivity);
        // 3.5 s is longer than the three-second launch countdown that shows in between, so the
        // main screen must be up by now.
        app.waitSeconds(3.5);
        app.current(MainActivity.class);
        // The cinema name on home shows the main screen loaded its content, not just opened.
        assertTrue(app.screenText(), app.screenText().contains("星河影城(王府井店)"));
    }

    @Test
    public void launchImageCountsDownThreeSecondsThenOpensMain() {
        AppDriver app = new AppDriver().launchToHome();
        app.restart();
        app.current(BootLoadingImageActivity.class);
        int first = secondsLeft(app);
        // The first reading can already be 2 if a tick passed between the screen opening and this
        // read.
        assertTrue("starts at " + first, first == 3 || first == 2);
        app.waitSeconds(1.0);
        app.current(BootLoadingImageActivity.class);
        // After one second the count must have dropped by at least one.
        assertTrue(secondsLeft(app) < first);
        // Another 2.5 s brings the total to 3.5 s, past the three-second countdown.
        app.waitSeconds(2.5);
        app.current(MainActivity.class);
    }

    @Test
    public void launchImageSkipOpensMainAtOnce() {
        AppDriver app = new AppDriver().launchToHome();
        app.restart();
        app.current(BootLoadingImageActivity.class);
        app.tap("lay_skip");
        MainActivity main = app.current(MainActivity.class);
        // Waiting 4 s, longer than the countdown, would catch a timer that still fires after the
        // skip.
        app.waitSeconds(4);
        assertTrue(app.current() == main); // the cancelled countdown opens nothing more
    }

    /** A video ad is downloaded into the cache on one start and played on the next; skip ends it. */
    @Test
    public void launchVideoIsDownloadedThenPlayedOnALaterStart() throws Exception {
        AppDriver app = new AppDriver();
        // Type 2 makes the boot config offer a video. It is set before launchToHome so the first
        // start already downloads it.
        StubServer.setLaunchAdType(2);
        app.launchToHome();
        String url = System.getProperty("cias.api.base") + "video/boot/launch.mp4";
        // The expected path comes from the video URL through the app's own StorageUtils naming, so
        // the test looks where the download writes.
        File video = new File(StorageUtils.getAdVideoPath(RuntimeEnvironment.getApplication()),
                StorageUtils.generateAdVideoFileName(url));
        // Polls up to 50 times at 100 ms, about 5 s, because the download does not finish on the
        // test thread.
        for (int i = 0; i < 50 && !video.exists(); i++) Thread.sleep(100);
        assertTrue(video + " not downloaded", video.exists() && video.length() > 0);

        app.restart();
        BootLoadingVideoActivity boot = app.current(BootLoadingVideoActivity.class);
        VideoView view = boot.findViewById(com.brivezo.cias.cms.theater.R.id.video_view);
        // The player must be given the cached local file, not the remote URL.
        assertEquals(android.net.Uri.fromFile(video).toString(), shadowOf(view).getVideoURIString());
        app.tap("lay_skip");
        app.current(MainActivity.class);
    }

    private static int secondsLeft(AppDriver app) {
        String text = ((TextView) app.find("tv_skip_end_time")).getText().toString();
        // Every non-digit is stripped, so a label such as "3 s" reads as 3. A label with no digits
        // makes parseInt throw.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }
}
