package com.brivezo.cias.tools;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .build();
    }
}
