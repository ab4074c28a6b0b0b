package com.brivezo.cias.cms.theater.chooseseat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.cias.tools.AppDriver;
import com.brivezo.cias.tools.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreTmp {
    static void dump(View v, String ind, StringBuilder sb) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        sb.append(ind).append(v.getClass().getSimpleName()).append(" ").append(id)
          .append(" vis=").append(v.getVisibility()).append(" ").append(v.getWidth()).append("x").append(v.getHeight())
          .append(v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "").append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ", sb);
    }

    @Test
    public void explore() {
        AppDriver app = new AppDriver().launchToHome();
        app.tap("iv_movie_poster").tap("特惠购票");
        long t0 = System.currentTimeMillis();
        app.waitSeconds(3);
        System.out.println("CLOCK " + t0 + " -> " + System.currentTimeMillis());
        java.util.Calendar c = java.util.Calendar.getInstance(); c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        View tv = app.find("明天" + java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, java.util.Locale.CHINA).format(c.getTime()));
        System.out.println("TABVIEW clickable=" + ((View) tv.getParent()).isClickable() + " " + tv.getParent().getClass());
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) app.find("vp_schedule");
        System.out.println("VP0 " + vp.getCurrentItem() + " " + vp.getScrollX());
        app.swipe("vp_schedule");
        System.out.println("VP1 " + vp.getCurrentItem() + " " + vp.getScrollX());
        app.waitSeconds(1);
        System.out.println("VP2 " + vp.getCurrentItem() + " " + vp.getScrollX());
        app.drawFrame();
        System.out.println("VP3 " + vp.getCurrentItem() + " " + vp.getScrollX());
        app.waitSeconds(1); app.drawFrame();
        System.out.println("VP4 " + vp.getCurrentItem() + " " + vp.getScrollX());
        StringBuilder sb0 = new StringBuilder();
        dump(app.find("vp_schedule"), "", sb0);
        System.out.println("DUMP0\n" + sb0);
        app.tap("btn_buy_ticket");
        System.out.println("SCREEN2 " + app.describe());
        StringBuilder sb = new StringBuilder();
        dump(app.current().getWindow().getDecorView(), "", sb);
        System.out.println("DUMP\n" + sb);
    }
}
