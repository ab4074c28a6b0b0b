package com.brivezo.cias.core.net;

/**
 * Envelope of every server answer: {"status": int, "error": "...", "data": ...}.
 * <p>
 * data is kept as a String: the shared Gson's String adapter turns an object or array into its
 * JSON text, so APIResponseHandler can parse it again into the caller's type.
 */
public class APIResponse {

    private int status;

    private String error;

    private String data;

    public APIResponse() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
