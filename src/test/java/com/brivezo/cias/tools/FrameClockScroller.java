package com.brivezo.cias.tools;

import android.os.SystemClock;
import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host shadow (use with {@code @Config(shadows = FrameClockScroller.class)}): a Scroller asked for its next step
 * at the same instant as its last step moves the clock on a frame first, as a device's display does between two
 * animation steps. Without it, a widget that steps its Scroller from a task that posts itself at once (the
 * pull-to-refresh frame's scroll checker) spins for ever in the paused looper's idle, even inside the activity
 * controller's own setup where the driver cannot step in.
 */
@Implements(Scroller.class)
public class FrameClockScroller {
    @RealObject
    private Scroller real;
    private long lastStepAt = -1;

    @Implementation
    protected boolean computeScrollOffset() {
        if (SystemClock.uptimeMillis() == lastStepAt) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        lastStepAt = SystemClock.uptimeMillis();
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
