package com.brivezo.cias.core.net;

/**
 * application's net protocol constants
 */
public final class HttpMethod {
    /**
     * OkHttp matches method names by exact string when deciding on a body, so keep these
     * upper-case.
     */
    public static final String GET = "GET";
    public static final String POST = "POST";
}
