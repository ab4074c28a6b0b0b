package com.brivezo.cias.cms.theater.choosecity;

import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseCityTest {

    @After
    public void clearLocation() {
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lon");
    }

    private static void locateAt(String city, double lat, double lon) {
        System.setProperty("baidu.location.city", city);
        System.setProperty("baidu.location.lat", String.valueOf(lat));
        System.setProperty("baidu.location.lon", String.valueOf(lon));
    }

    /** Home -> cinema name -> city button: located city first, cities by pinyin initial, pinyin search; the choice reloads the cinemas. */
    @Test
    public void choosesCityFromGroupedListWithLocatedCityFirst() {
        AppDriver app = new AppDriver().launchToHome();
        locateAt("上海市", 31.2304, 121.4737);
        app.tap("tv_nearest_cinema").tap("btn_city");
        app.current(ChooseCityActivity.class);
        assertEquals("选择城市 | GPS定位城市 | 上海市 | B | 北京市 | C | 成都市 | G | 广州市 | S | 上海市", app.screenText());

        app.type("search_src_text", "shx");                  // nothing; a new word then searches all cities again
        app.type("search_src_text", "guang");
        assertTrue(app.screenText(), app.screenText().endsWith("G | 广州市"));
        assertFalse(app.screenText(), app.screenText().contains("北京市"));
        app.type("search_src_text", "");

        app.tap("上海市"); // the located city, first in the list
        app.current(ChooseCinemasActivity.class);
        String cinemas = app.screenText();
        assertTrue(cinemas, cinemas.startsWith("上海市 | 海上影城(南京路店) | 离我最近 | 上海市黄浦区南京东路300号8层"));
        assertFalse(cinemas, cinemas.contains("星河影城"));
    }

    /** A listed city without cinemas gives an empty cinema list; a located city the server doesn't list can't be chosen. */
    @Test
    public void cityWithoutCinemasAndUnlistedLocatedCity() {
        AppDriver app = new AppDriver().launchToHome();
        locateAt("深圳市", 22.5431, 114.0579);
        app.tap("tv_nearest_cinema").tap("btn_city");
        assertTrue(app.screenText(), app.screenText().startsWith("选择城市 | GPS定位城市 | 深圳市 | B | 北京市"));
        app.tap("深圳市");
        app.current(ChooseCityActivity.class);
        assertEquals("不支持当前城市", ShadowToast.getTextOfLatestToast());
        locateAt("上海市", 31.2304, 121.4737);                // located again, then a search cleared: the new city stays
        app.tap("btn_refresh").type("search_src_text", "sh").type("search_src_text", "");
        assertTrue(app.screenText(), app.screenText().startsWith("选择城市 | GPS定位城市 | 上海市 | B"));

        app.tap("成都市");
        app.current(ChooseCinemasActivity.class);
        assertEquals("成都市", app.screenText());
    }
}
