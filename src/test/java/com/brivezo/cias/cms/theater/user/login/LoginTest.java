/*
 * Tests login by password, SMS code and WeChat, along with register and forgot-password, all
 * reached from the mine tab. Its public static helpers toLogin, typeIn and login are shared by
 * other tests to reach a logged-in state. WeChat's presence and its auth answer are set per test
 * through WXAPIFactory's test hooks, and the @After method turns WeChat off again. SMS and WeChat
 * codes come from StubServer at the moment they are needed.
 */
package com.brivezo.cias.cms.theater.user.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.cms.theater.user.coupon.ActivityCouponList;
import com.brivezo.cias.cms.theater.user.login.lite.LiteLoginActivity;
import com.brivezo.cias.cms.theater.user.newpassword.NewPasswordActivity;
import com.brivezo.cias.cms.theater.user.register.RegisterActivity;
import com.brivezo.cias.cms.theater.user.reset.login.LoginResetPasswordActivity;
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeActivity;
import com.brivezo.cias.oscar.wxapi.WXEntryActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, SMS login, WeChat login and binding, register and forgot password, from the mine tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    @After
    public void weChatGone() {
        // Marks WeChat as not installed after every test, so a test that installed it cannot
        // change the outcome of the next one.
        WXAPIFactory.setWXAppForTest(false, 0);
    }

    /** Launcher -> home -> 我的 -> the name row of a logged-out user opens the login screen. */
    public static AppDriver toLogin() {
        // launchToHome skips the first-run guide. The login entry is then reached through the mine
        // tab.
        AppDriver app = new AppDriver().launchToHome();
        app.tap("我的").tap("登录/注册");
        app.current(LoginActivity.class);
        return app;
    }

    /** Types into the text field of one of the login screen's input groups. */
    public static void typeIn(AppDriver app, String group, String text) {
        // Both input groups contain a field with the id editText, so the lookup is scoped to the
        // group view. settle lets the screen react, for example by enabling btn_opreation.
        EditText field = app.find(group).findViewById(R.id.editText);
        field.requestFocus();
        field.setText(text);
        app.settle();
    }

    /**
     * Only fills in the form and submits. Callers assert which activity follows, because a wrong
     * password stays on LoginActivity.
     */
    public static void login(AppDriver app, String phone, String password) {
        typeIn(app, "lay_phone", phone);
        typeIn(app, "lay_pwd", password);
        app.tap("btn_opreation");
    }

    @Test
    public void passwordLoginChecksPasswordAndKeepsTheSessionOverARestart() {
        AppDriver app = toLogin();
        // With a wrong password the app stays on login, shows the error text, and puts the ic_tan
        // mark on the phone group.
        login(app, "13800000000", "000000");
        app.current(LoginActivity.class);
        assertTrue(app.describe(), app.screenText().contains("密码错误"));
        ImageView mark = app.find("lay_phone").findViewById(R.id.drawable_operation);
        assertEquals(R.drawable.ic_tan, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertFalse(UserManager.isLogin());

        login(app, "13800000000", "123456");
        app.current(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.describe(), app.screenText().contains("影迷小王"));
        String token = UserManager.getLoginInfo().getAccountToken();
        // The session is kept in the "local_sp" preferences under "login_info_gson_string". That
        // is what lets the restart below resume with the same token.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("local_sp", Context.MODE_PRIVATE)
                .getString("login_info_gson_string", "").contains(token));

        app.restart();
        app.waitSeconds(5);                  // the boot picture counts down
        app.current(MainActivity.class);
        assertEquals(token, UserManager.getLoginInfo().getAccountToken());
        app.tap("我的");
        assertTrue(app.describe(), app.screenText().contains("影迷小王"));
        app.tap("button_coupon");           // needs the session's token at the server
        app.current(ActivityCouponList.class);
        assertTrue(app.describe(), app.screenText().contains("10元观影代金券"));
    }

    @Test
    public void smsLoginSendsACodeAndResendsAfterSixtySeconds() {
        AppDriver app = toLogin();
        app.tap("btn_verification_login");
        app.current(LiteLoginActivity.class);
        assertFalse(app.find("btn_commit").isEnabled());
        app.type("edit_mobile", "13700000000");
        // The phone number is formatted as 3-4-4 digits separated by spaces while it is typed.
        assertEquals("137 0000 0000", ((EditText) app.find("edit_mobile")).getText().toString());
        app.tap("btn_commit");
        app.current(VerificationCodeActivity.class);
        String first = StubServer.lastSmsCode("13700000000");

        // After 30 s the countdown is still running. After 30 + 31 = 61 s it has passed sixty
        // seconds and offers a resend.
        app.waitSeconds(30);
        assertFalse(app.find("tv_time_down").isClickable());   // still counting: no resend
        app.waitSeconds(31);
        assertTrue(app.describe(), app.screenText().contains("重新发送"));
        app.tap("tv_time_down");
        String second = StubServer.lastSmsCode("13700000000");
        // A resend issues a new code, and only that latest code is used below.
        assertNotEquals(first, second);

        // A code cut to its first five characters keeps btn_commit disabled.
        app.type("edit_code", second.substring(0, 5));
        assertFalse(app.find("btn_commit").isEnabled());
        app.type("edit_code", second);
        app.tap("btn_commit");
        app.current(MainActivity.class);
        assertEquals("13700000000", UserManager.getLoginInfo().getPhoneNumber());
        assertTrue(app.describe(), app.screenText().contains("137****0000"));
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsMissingAndLogsInWithItsCode() {
        AppDriver app = toLogin();
        app.tap("btn_wechat_login");
        app.current(LoginActivity.class);
        // Without WeChat installed, the tap stays on the login screen and only shows this toast.
        assertEquals("未安装微信客户端或微信版本太低", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.setWXAppForTest(true, 570425345);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is issued for the union id "wxunion10001". The assertion below shows it belongs
        // to 13800000000.
        resp.code = StubServer.issueWeChatCode("wxunion10001");
        WXAPIFactory.setNextResponseForTest(resp);
        app.tap("btn_wechat_login");
        app.current(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", UserManager.getLoginInfo().getPhoneNumber());
    }

    @Test
    public void weChatAccountWithoutPhoneIsBoundToAnExistingAccount() {
        AppDriver app = toLogin();
        WXAPIFactory.setWXAppForTest(true, 570425345);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A code issued without a union id leads to RegisterActivity, which asks for a phone
        // number to bind.
        resp.code = StubServer.issueWeChatCode();
        WXAPIFactory.setNextResponseForTest(resp);
        app.tap("btn_wechat_login");
        app.current(RegisterActivity.class);            // 30009: bind a phone
        assertTrue(app.describe(), app.screenText().contains("绑定手机号"));
        app.tap("btn_switch");                          // 绑定已有账号
        app.current(LoginActivity.class);
        assertTrue(app.describe(), app.screenText().contains("绑定已有账号"));
        // Logging in on the bind screen attaches the WeChat account to 13900000000, and that
        // becomes the session.
        login(app, "13900000000", "654321");
        app.current(MainActivity.class);
        assertEquals("13900000000", UserManager.getLoginInfo().getPhoneNumber());
        assertTrue(app.describe(), app.screenText().contains("李四"));
    }

    @Test
    public void weChatCancelIsToldApart() {
        AppDriver app = toLogin();
        WXAPIFactory.setWXAppForTest(true, 570425345);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXAPIFactory.setNextResponseForTest(resp);
        app.tap("btn_wechat_login");
        // A cancelled auth shows its own toast, leaves the user logged out, and does not leave
        // WXEntryActivity in front.
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
        assertFalse(app.current() instanceof WXEntryActivity);
    }

    @Test
    public void registerRefusesAnExistingPhoneAndLogsTheNewAccountIn() {
        AppDriver app = toLogin();
        app.tap("btn_switch");
        app.current(RegisterActivity.class);
        app.type("edit_mobile", "13800000000");
        app.tap("btn_commit");
        app.current(RegisterActivity.class);
        // An already registered phone stays on RegisterActivity with an error and gets no code
        // screen.
        assertTrue(app.describe(), app.screenText().contains("该用户已经注册"));

        app.type("edit_mobile", "13600000000");
        app.tap("btn_commit");
        app.current(VerificationCodeActivity.class);
        // Picks a code that cannot match the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        app.type("edit_code", "000000".equals(StubServer.lastSmsCode("13600000000")) ? "111111" : "000000");
        app.tap("btn_commit");
        app.current(VerificationCodeActivity.class);     // wrong code
        app.type("edit_code", StubServer.lastSmsCode("13600000000"));
        app.tap("btn_commit");
        app.current(NewPasswordActivity.class);
        app.type("edit_password", "abc1234");
        assertFalse(app.find("btn_commit").isEnabled()); // at least 8
        // Seven characters keep the button disabled and eight enable it.
        app.type("edit_password", "abc12345");
        app.tap("btn_commit");
        app.current(MainActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13600000000", UserManager.getLoginInfo().getPhoneNumber());
        assertTrue(app.describe(), app.screenText().contains("136****0000"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        AppDriver app = toLogin();
        app.tap("button_forget_pwd");
        app.current(LoginResetPasswordActivity.class);
        app.type("edit_mobile", "13500000000");
        app.tap("btn_commit");
        app.current(LoginResetPasswordActivity.class);   // no such account
        // A phone that is not registered stays on the reset screen with this error.
        assertTrue(app.describe(), app.screenText().contains("该用户还未注册"));

        app.type("edit_mobile", "13800000000");
        app.tap("btn_commit");
        app.current(VerificationCodeActivity.class);
        app.type("edit_code", StubServer.lastSmsCode("13800000000"));
        app.tap("btn_commit");
        app.current(NewPasswordActivity.class);
        app.type("edit_password", "newpass88");
        app.tap("btn_commit");
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
        app.current(MainActivity.class);
        assertFalse(UserManager.isLogin());

        app.tap("登录/注册");
        // The old password 123456 is now refused and leaves the app on LoginActivity. Only
        // newpass88 reaches MainActivity.
        login(app, "13800000000", "123456");
        app.current(LoginActivity.class);
        login(app, "13800000000", "newpass88");
        app.current(MainActivity.class);
        assertTrue(app.describe(), app.screenText().contains("影迷小王"));
    }

    @Test
    public void loginInputRules() {
        AppDriver app = toLogin();
        // A 10-digit phone keeps btn_opreation disabled even with a valid password.
        typeIn(app, "lay_phone", "1380000000");          // 10 digits
        typeIn(app, "lay_pwd", "123456");
        assertFalse(app.find("btn_opreation").isEnabled());
        EditText phone = app.find("lay_phone").findViewById(R.id.editText);
        // The appended space is dropped, and the 10 digits keep the "138 0000 000" grouping.
        phone.getText().append(" ");                     // a space typed after them is dropped
        assertEquals("138 0000 000", phone.getText().toString());
        typeIn(app, "lay_phone", "13800000000");
        // Five password characters keep the button disabled and six enable it, given an 11-digit
        // phone.
        typeIn(app, "lay_pwd", "12345");                 // 5 characters
        assertFalse(app.find("btn_opreation").isEnabled());
        typeIn(app, "lay_pwd", "123456");
        assertTrue(app.find("btn_opreation").isEnabled());
    }
}
