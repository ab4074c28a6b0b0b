/*
 * Runs account flows end to end through AppDriver and checks three things: the screen, the session
 * held by UserManager, and what StubServer recorded. Most tests start from loggedIn, which chains
 * LoginTest's toLogin and login helpers. The SMS test starts from LoginTest.toLogin directly. SMS
 * codes are always read from StubServer after the step that sends them, never typed as fixed
 * values. Server-side effects of profile and avatar changes are checked in the account JSON from
 * StubServer.loginJson. The last test calls StubServer.reset mid-session to make the server reject
 * the token the app already holds.
 */
package com.brivezo.cias.cms.theater.user;

import android.support.v7.widget.RecyclerView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.imageselector.ImageSelectorActivity;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.setting.SettingActivity;
import com.brivezo.cias.cms.theater.user.accout.AccountActivity;
import com.brivezo.cias.cms.theater.user.coupon.ActivityCouponList;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.login.LoginTest;
import com.brivezo.cias.cms.theater.user.modify.ActivityModifyInfo;
import com.brivezo.cias.cms.theater.user.modify.nickname.ActivityNickName;
import com.brivezo.cias.cms.theater.user.reset.account.AccountResetPasswordActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account page, password reset while logged in, profile, avatar, logout and an expired session. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * Opens the login screen from the mine tab and logs in with a password. It asserts
     * MainActivity before returning, so callers start on the main screen with a live session.
     */
    static AppDriver loggedIn(String phone, String password) {
        AppDriver app = LoginTest.toLogin();
        LoginTest.login(app, phone, password);
        app.current(MainActivity.class);
        return app;
    }

    @Test
    public void smsAccountHasNoPasswordUntilTheAccountPageResetsIt() {
        // The account 13700000000 signs in by SMS code only, so it has no password. That is the
        // state the account page is expected to flag.
        AppDriver app = LoginTest.toLogin();
        app.tap("btn_verification_login");
        app.type("edit_mobile", "13700000000");
        app.tap("btn_commit");
        // The code is read only after the first btn_commit, because that tap is what makes the
        // server issue it.
        app.type("edit_code", StubServer.lastSmsCode("13700000000"));
        app.tap("btn_commit");
        app.current(MainActivity.class);

        app.tap("personal_button_accout");
        AccountActivity account = app.current(AccountActivity.class);
        assertFalse(UserManager.getLoginInfo().isHavePassword());
        // A missing password shows as the tv_label_no_set label being VISIBLE. After the reset
        // below, the same view is expected to be GONE.
        assertEquals(android.view.View.VISIBLE, account.findViewById(R.id.tv_label_no_set).getVisibility());
        app.tap("lay_reset");
        app.current(AccountResetPasswordActivity.class);
        app.tap("btn_send_verification_code");
        // Right after a code is requested, the send button is disabled, so a second request cannot
        // be fired at once.
        assertFalse(app.find("btn_send_verification_code").isEnabled());
        app.type("edit_code", StubServer.lastSmsCode("13700000000"));
        app.type("edit_new_password", "newpass88");
        app.tap("btn_confirm");
        // Changing the password ends the session. The toast appears, the app returns to
        // MainActivity, and UserManager reports logged out.
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
        app.current(MainActivity.class);
        assertFalse(UserManager.isLogin());

        // Logging in again with the new password proves the reset reached the server and that the
        // account now counts as having a password.
        app.tap("登录/注册");
        LoginTest.login(app, "13700000000", "newpass88");
        app.current(MainActivity.class);
        app.tap("personal_button_accout");
        account = app.current(AccountActivity.class);
        assertEquals(android.view.View.GONE, account.findViewById(R.id.tv_label_no_set).getVisibility());
    }

    @Test
    public void profileShowsServerInfoAndChangesGenderBirthdayAndNickname() {
        AppDriver app = loggedIn("13800000000", "123456");
        app.tap("button_edit_user");
        ActivityModifyInfo profile = app.current(ActivityModifyInfo.class);
        String text = app.screenText();
        // These values come from the server's record for 13800000000, including the user number
        // 10001.
        assertTrue(text, text.contains("影迷小王") && text.contains("1990-01-01") && text.contains("男") && text.contains("10001"));

        app.tap("lay_user_gender").tap("女");
        assertTrue(app.describe(), app.screenText().contains("女"));

        app.tap("lay_user_birthday");
        // The picker is looked up under the tag "dialog" in the activity's fragment manager. It
        // only exists after lay_user_birthday has been tapped.
        DatePickerDialog picker = (DatePickerDialog) profile.getFragmentManager().findFragmentByTag("dialog");
        Calendar day = Calendar.getInstance();
        // Today is inside the picker's range and tomorrow is outside it, so a birthday can be at
        // most today.
        assertFalse(picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        // The month argument counts from zero: (1991, 4, 20) is shown and stored as 1991-05-20.
        picker.onDayOfMonthSelected(1991, 4, 20);
        app.tap("mdtp_ok");
        assertTrue(app.describe(), app.screenText().contains("1991-05-20"));

        app.tap("lay_nick_name");
        app.current(ActivityNickName.class);
        app.type("edit_nick_name", "周末看电影");
        app.tap("text_button");
        app.current(ActivityModifyInfo.class);
        assertTrue(app.describe(), app.screenText().contains("周末看电影"));

        // The same edits must be in the server's account JSON. The gender picked above is stored
        // there as sex 2.
        String server = StubServer.loginJson("13800000000");
        assertTrue(server, server.contains("\"nickName\":\"周末看电影\"") && server.contains("\"sex\":2")
                && server.contains("\"birthday\":\"1991-05-20\""));
        app.back();
        app.current(MainActivity.class);
        assertTrue(app.describe(), app.screenText().contains("周末看电影"));
    }

    /** Real pixels: uCrop measures the photo it decodes, which legacy graphics fake as 100x100. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromTheCameraIsCroppedUploadedAndShown() {
        AppDriver app = loggedIn("13800000000", "123456");
        app.tap("button_edit_user").tap("lay_head_img");
        app.current(ImageSelectorActivity.class);
        ((RecyclerView) app.find("rv_image")).getChildAt(0).performClick();   // the camera cell: the host's camera answers
        app.settle();

        UCropActivity crop = app.current(UCropActivity.class);
        app.waitSeconds(1);
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop));
        // Polls at most 40 times at 0.5 s, so about 20 s of driver time, while uCrop is still the
        // current activity. Then it expects the selector back.
        for (int i = 0; i < 40 && app.current() == crop; i++) app.waitSeconds(0.5);   // uCrop crops and saves in the background
        app.current(ImageSelectorActivity.class);
        assertTrue(app.describe(), app.screenText().contains("新头像预览"));
        app.tap("确认修改");
        app.current(ActivityModifyInfo.class);
        String avatar = UserManager.getLoginInfo().getHeadingUrl();
        // The uploaded avatar URL carries the user number 10001 seen on the profile.
        assertTrue(avatar, avatar.contains("/img/upload/10001-"));
        // Only the part from "/img/" on is compared, so the host part of the URL does not affect
        // the match.
        assertTrue(StubServer.loginJson("13800000000").contains(avatar.substring(avatar.indexOf("/img/"))));
        app.back();
        app.current(MainActivity.class);
    }

    @Test
    public void logoutFromSettings() {
        AppDriver app = loggedIn("13800000000", "123456");
        app.tap("personal_button_setting");
        app.current(SettingActivity.class);
        // The second tap confirms the logout in the dialog that btn_logout opens.
        app.tap("btn_logout").tap("退出");
        app.current(MainActivity.class);
        assertFalse(UserManager.isLogin());
        assertTrue(app.describe(), app.screenText().contains("登录/注册"));
        // Logged out, the mine area shows the login entry instead of the edit-profile entry.
        assertFalse(app.describe(), app.screenText().contains("编辑资料"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutAndAsksForLogin() {
        AppDriver app = loggedIn("13800000000", "123456");
        StubServer.reset();                       // the server forgets every token it issued
        // Opening coupons needs the server to accept the token. The rejected token sends the app
        // to LoginActivity and clears the local session.
        app.tap("button_coupon");
        app.current(LoginActivity.class);
        assertFalse(UserManager.isLogin());
        LoginTest.login(app, "13800000000", "123456");
        // After logging in again, the app continues to the coupon list that was asked for, not to
        // the main screen.
        app.current(ActivityCouponList.class);
        app.back();
        app.current(MainActivity.class);
        assertTrue(app.describe(), app.screenText().contains("影迷小王"));
    }
}
