/*
 * Robolectric tests that drive the app with AppDriver from the home screen into the mine tab's
 * settings and feedback screens, checking screen text, toasts, intents handed to other apps and
 * what the stub server stored. The settings test seeds a cache file before the screen opens, so
 * the cache row has a size to show and then clear. It registers a store only after the first
 * rating tap, so the no-store toast is seen before the store intent goes out. The feedback test
 * fills the form as a guest, is sent to login, and submits once logged in.
 */
package com.brivezo.cias.cms.theater.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.setting.feedback.FeedbackActivity;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.login.LoginTest;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (cache, store rating, service phone, licences, version) and feedback, from the mine tab. (Logout: AccountTest.) */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingTest {

    /**
     * Reads the value text inside a settings row found by its name; used here for the cache size
     * and the service phone.
     */
    private static String value(AppDriver app, String row) {
        return ((TextView) app.find(row).findViewById(R.id.tv_item_value)).getText().toString();
    }

    /** Job 4: every row of the settings screen. */
    @Test
    public void settingsClearTheCacheAndOpenStoreDialerAndLicences() throws IOException {
        AppDriver app = new AppDriver().launchToHome();
        // Writes 300 × 1024 = 307200 bytes into the app's cache directory before settings opens,
        // so the cache row must report at least 300K.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "posters.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        app.tap("我的").tap("personal_button_setting");
        SettingActivity settings = app.current(SettingActivity.class);
        String size = value(app, "setting_cache");
        // The size must end in K and, with the K stripped, parse to a number of at least 300,
        // matching the seeded file.
        assertTrue(size, size.endsWith("K") && Double.parseDouble(size.replace("K", "")) >= 300);
        assertTrue(app.screenText(), app.screenText().contains("当前版本:v"));
        assertFalse(settings.findViewById(R.id.btn_logout).isShown());  // nobody logged in

        app.tap("setting_cache").tap("确定");
        // Confirming the clear both resets the shown size and deletes the seeded file.
        assertEquals("0.000K", value(app, "setting_cache"));
        assertFalse(cached.exists());

        // The expected rating intent, built from the app's own package name; the same intent is
        // the key the fake store is registered under.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        app.tap("setting_discuss");                                     // no store on the device
        assertEquals("未发现应用市场", ShadowToast.getTextOfLatestToast());
        // Registered only after the first tap, so the package manager now resolves the market
        // intent and the second tap hands it to another app.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        app.tap("setting_discuss");
        assertEquals(market.getData(), app.lastIntentForAnotherApp().getData());

        assertEquals("4008000000", value(app, "setting_service_phone"));
        // The dialog's confirm must open the dialer with the number, not place a call.
        app.tap("setting_service_phone").tap("拨打");
        Intent dial = app.lastIntentForAnotherApp();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        app.tap("open_license");
        LicenseActivity licence = app.current(LicenseActivity.class);
        // The licence page is loaded from the bundled asset, which must exist and be non-empty.
        assertEquals("file:///android_asset/license.html", shadowOf((WebView) app.current().findViewById(R.id.web_view)).getLastLoadedUrl());
        try (InputStream page = licence.getAssets().open("license.html")) {
            assertTrue(page.available() > 0);
        }
        app.back();
        app.current(SettingActivity.class);
    }

    /** Job 5: feedback counts down from 1000 characters, asks a guest to log in, then reaches the server. */
    @Test
    public void feedbackCountsItsCharactersAndIsSentOnceLoggedIn() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("我的").tap("personal_button_setting").tap("setting_feedback");
        app.current(FeedbackActivity.class);
        TextView left = (TextView) app.find("text_input_residue_size");
        assertEquals("1000", left.getText().toString());
        app.tap("提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // 1200 characters are typed, but the field keeps only 1000 and the counter reaches 0.
        char[] tooLong = new char[1200];
        Arrays.fill(tooLong, '好');
        app.type("edit_feedback_content", new String(tooLong));
        assertEquals(1000, ((EditText) app.find("edit_feedback_content")).getText().length());
        assertEquals("0", left.getText().toString());
        app.type("edit_feedback_content", "选座页面很好用，希望增加夜场。");
        // The 15-character message leaves 1000 − 15 = 985.
        assertEquals("985", left.getText().toString());

        app.tap("提交");                                                // a guest is asked to log in first
        app.current(LoginActivity.class);
        // Nothing reaches the server while the user is a guest.
        assertEquals(Collections.emptyList(), StubServer.advices());
        LoginTest.login(app, "13800000000", "123456");
        app.current(FeedbackActivity.class);
        app.tap("提交");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        app.current(SettingActivity.class);
        // The message typed before login survives the login round trip and is the one stored.
        assertEquals(Collections.singletonList("选座页面很好用，希望增加夜场。"), StubServer.advices());
    }
}
