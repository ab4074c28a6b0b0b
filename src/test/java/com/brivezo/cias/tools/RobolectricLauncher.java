package com.brivezo.cias.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command (not a test: surefire skips the name). Runs the app in its host, Robolectric, against the
 * backend stand-in. Steps come from the arguments, else from standard input, one a line:
 * tap ID|TEXT[#N], type ID[#N] TEXT, touch X Y, drag ID|TEXT DX DY, back, wait SECONDS, swipe ID, link URL,
 * restart, shot, quit (see the README).
 */
public class RobolectricLauncher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StringBuilder steps = new StringBuilder();
        for (String a : args) steps.append(a).append('\n');
        System.setProperty("launcher.steps", steps.toString()); // the sandbox reloads classes: pass by System
        Result r = new JUnitCore().run(LauncherSession.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
