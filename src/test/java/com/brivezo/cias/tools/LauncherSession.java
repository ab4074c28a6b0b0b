/*
 * Runs one app session as a JUnit test under AppTestRunner: it launches the app through AppDriver
 * and reports the screen, then takes steps one per line from the launcher.steps property, or from
 * standard input when that is empty, and reports the screen after each. A failing step is printed
 * and the session goes on; quit or the end of input ends it.
 */
package com.brivezo.cias.tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;

/** Run by {@link RobolectricLauncher}: one app session, driven step by step. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherSession {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("[host] backend stand-in at " + System.getProperty("cias.api.base"));
        app.launch();
        report(app, "start");
        String steps = System.getProperty("launcher.steps", "");
        // RobolectricLauncher joins its arguments with newlines into that property, so no
        // arguments means steps come from standard input.
        BufferedReader in = new BufferedReader(steps.isEmpty() ? new InputStreamReader(System.in) : new StringReader(steps));
        for (String line; (line = in.readLine()) != null; ) {
            // At most three words, so type keeps the rest of the line as its text: 'type name Ann
            // Lee' gives [type, name, Ann Lee].
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": continue;
                    case "quit": return;
                    case "tap": app.tap(line.trim().substring(4).trim()); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": app.back(); break;
                    case "wait": app.waitSeconds(Double.parseDouble(w[1])); break;
                    case "swipe": app.swipe(w[1]); break;
                    case "touch": app.touch(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                    case "drag": {
                        // Splits only before the last two integers, so the target may hold spaces:
                        // 'Buy now 0 -300' gives [Buy now, 0 -300].
                        String[] d = line.trim().substring(5).trim().split("\\s+(?=-?\\d+\\s+-?\\d+$)");
                        String[] by = d[1].split("\\s+");
                        app.drag(d[0], Integer.parseInt(by[0]), Integer.parseInt(by[1]));
                        break;
                    }
                    case "link": app.followLink(w[1]); break;
                    case "restart": app.restart(); break;
                    // The screenshot is taken by the report below, named after this step word.
                    case "shot": break;
                    default:
                        System.out.println("steps: tap ID|TEXT[#N] | type ID[#N] TEXT | touch X Y | drag ID|TEXT DX DY | back | wait SECONDS"
                                + " | swipe ID | link URL | restart | shot | quit");
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("[host] " + line.trim() + " failed: " + e);
            }
            report(app, w[0]);
        }
    }

    private static void report(AppDriver app, String step) throws Exception {
        System.out.println("[screen] " + app.describe());
        System.out.println("[shot] " + app.screenshot(step));
    }
}
