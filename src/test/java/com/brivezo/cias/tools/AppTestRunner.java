package com.brivezo.cias.tools;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.server.StubServer;

/**
 * Robolectric with the backend stand-in: the server starts once, before any TheaterApp is created, and the app
 * is pointed at it (cias.api.base). The server's classes stay outside the sandbox, so tests share its state.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (System.getProperty("cias.api.base") == null) {
                System.setProperty("cias.api.base", StubServer.start(0).baseUrl());
            }
        }
    }

    /** Each test is a new app process: LeakCanary keeps the one RefWatcher it installs in a static field. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        resetStatic(sandbox, "com.squareup.leakcanary.internal.LeakCanaryInternals", "installedRefWatcher", null);
        // ... and the app's store keeps the chosen cinema in a static field besides its preferences file.
        resetStatic(sandbox, "com.brivezo.cias.cms.theater.common.util.LocalSaveHelper", "selectedCinema", null);
        // ... and the process-wide EventBus and loading dialog count: screens of the last test must not hear this one's events.
        resetStatic(sandbox, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        resetStatic(sandbox, "com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog", "instance", null);
        resetStatic(sandbox, "com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog", "showCount", 0);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void resetStatic(Sandbox sandbox, String cls, String name, Object value) throws ReflectiveOperationException {
        Field f = sandbox.getRobolectricClassLoader().loadClass(cls).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .build();
    }
}
