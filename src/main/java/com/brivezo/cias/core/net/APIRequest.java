/*
 * Describes one HTTP call: a base URL, a method fixed at construction, and parameter and header
 * maps created on first use. APIRunner gets the URL and body from buildRequestUrl and
 * buildRequestBody. Each picks a protected hook depending on whether OkHttp says the method needs
 * a body. The base hooks return the bare base URL and a null body, so parameters reach the wire
 * only through overrides.
 */
package com.brivezo.cias.core.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class APIRequest {

    private String baseUrl;
    private final String httpMethod;

    private Map<String, String> httpParams;
    private Map<String, String> httpHeaders;

    /**
     * Keeps distinct keys in first-insertion order, which the HashMap does not. Adding a, b, then
     * a again gives [a, b]; the second a only replaces its value.
     */
    private ArrayList<String> paramKeys;  //传输进来的参数列表


    public APIRequest(String baseUrl) {
        this.baseUrl = baseUrl;
        this.httpMethod = HttpMethod.GET;
    }

    public APIRequest(String baseUrl, String httpMethod) {
        this.baseUrl = baseUrl;
        this.httpMethod = httpMethod;
    }

    public void addHttpParam(String key, String value) {
        if (httpParams == null) {
            httpParams = new HashMap<String, String>();
        }
        httpParams.put(key, value);

        if (paramKeys == null) {
            paramKeys = new ArrayList<String>();
            paramKeys.add(key);
        } else if (!paramKeys.contains(key)) {
            paramKeys.add(key);
        }
    }

    public void addHeader(String key, String value) {
        if (httpHeaders == null) {
            httpHeaders = new HashMap<String, String>();
        }
        httpHeaders.put(key, value);
    }

    /**
     * Returns null until the first addHttpParam. getHttpHeaders likewise returns null until the
     * first addHeader.
     */
    public Map<String, String> getHttpParams() {
        return httpParams;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public int getParamsSize() {
        if (getHttpParams() == null) return 0;
        return getHttpParams().size();
    }

    public String getParamValue(String key) {
        // Needs at least one earlier addHttpParam; before that the map is null and this lookup
        // throws NullPointerException.
        return getHttpParams().get(key);
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    String buildRequestUrl() {
        // requiresRequestBody is true for POST and false for GET, so a GET goes through
        // generateRequestUrlWithoutBody.
        if (!okhttp3.internal.http.HttpMethod.requiresRequestBody(httpMethod)) {
            return generateRequestUrlWithoutBody();
        } else {
            return generateRequestUrlHaveBody();
        }
    }

    protected String generateRequestUrlWithoutBody() {
        return baseUrl;
    }

    protected String generateRequestUrlHaveBody() {
        return baseUrl;
    }

    RequestBody buildRequestBody() {
        // A GET gets a null body, which is what OkHttp's Request.Builder.method accepts for that
        // method.
        if (okhttp3.internal.http.HttpMethod.requiresRequestBody(httpMethod)) {
            return generateRequestBody();
        } else {
            return null;
        }
    }

    public ArrayList<String> getParamKeyList() {
        return paramKeys;
    }

    protected RequestBody generateRequestBody() {
        return null;
    }
}
