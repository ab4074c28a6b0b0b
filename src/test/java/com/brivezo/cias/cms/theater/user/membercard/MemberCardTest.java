package com.brivezo.cias.cms.theater.user.membercard;

import android.view.View;
import android.widget.EditText;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.CardListActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberCardTest {

    /** Home -> 我的 -> an entry asks to log in -> LoginActivity with the seeded account -> back on 我的. */
    static AppDriver loggedInOnMine() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("tab_mine").tap("会员卡");
        app.current(LoginActivity.class);
        typeIn(app, "lay_phone", "13800000000");
        typeIn(app, "lay_pwd", "123456");
        app.tap("btn_opreation");
        app.current(MainActivity.class);
        return app;
    }

    /** Types into the text field of one of the login screen's input groups (both hold an "editText"). */
    static void typeIn(AppDriver app, String group, String text) {
        EditText edit = app.find(group).findViewById(R.id.editText);
        edit.requestFocus();
        edit.setText(text);
        app.settle();
    }

    @Test
    public void explore() {
        AppDriver app = loggedInOnMine();
        System.out.println("AFTER LOGIN " + app.describe());
        app.tap("会员卡");
        System.out.println("CARDS " + app.describe());
    }
}
