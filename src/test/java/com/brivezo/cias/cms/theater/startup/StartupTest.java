package com.brivezo.cias.cms.theater.startup;

import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.choosecity.ChooseCityActivity;
import com.brivezo.cias.cms.theater.guidepage.GuidePageActivity;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartupTest {

    /** First run: launcher -> guide pages -> main -> cinema chooser (city by location) -> home tab of the chosen cinema. */
    @Test
    public void firstRunGoesThroughGuideAndCinemaChoiceToHome() {
        AppDriver app = new AppDriver().launch();
        app.current(GuidePageActivity.class);
        app.swipe("vp_guide").swipe("vp_guide").tap("btn_start");
        app.current(ChooseCityActivity.class);
        app.tap("北京市");
        app.current(ChooseCinemasActivity.class);
        assertTrue(app.screenText(), app.screenText().contains("光影国际影城(国贸店)"));
        app.tap("星河影城(王府井店)");
        app.current(MainActivity.class);
        String home = app.screenText();
        assertTrue(home, home.contains("流浪星球"));          // hot films of the cinema
        assertTrue(home, home.contains("光影国际影城(国贸店)")); // nearby cinemas of the city
        assertTrue(home, home.contains("爆米花(大)"));          // mall goods
    }
}
