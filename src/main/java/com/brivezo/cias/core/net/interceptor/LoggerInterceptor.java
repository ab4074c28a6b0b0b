/*
 * Logs each HTTP call passing through an OkHttp chain: before proceeding it logs the URL,
 * connection, headers and any form fields. After the response arrives it logs the elapsed time,
 * headers and response summary, then the body if it looks like text. The body is buffered in full
 * and a clone of that buffer is read, so the caller still gets the unconsumed body. Gzip bodies
 * are decompressed from a separate peeked copy.
 */
package com.brivezo.cias.core.net.interceptor;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class LoggerInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        // Renames the calling thread to the encoded path plus the request hash, e.g. "/api/login
        // @1234"; nothing here restores the old name.
        Thread.currentThread().setName(request.url().encodedPath() + " @" + request.hashCode());

        Logger.d("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers());
        RequestBody body = request.body();
        // Only form-encoded bodies are logged; a null body or any other body type is skipped.
        if(body instanceof FormBody){

            FormBody fromBody = (FormBody)body;
            int size = fromBody.size();
            StringBuilder sb = new StringBuilder();
            for(int i =0; i< size; i++){
                sb.append(fromBody.encodedName(i));
                sb.append(": ");
                sb.append(fromBody.encodedValue(i));
                sb.append("\n");
            }
            Logger.d("FormBody %n%s", sb.toString());
        }
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Nanoseconds become milliseconds by dividing by 1e6, e.g. 2,345,000 ns prints as 2.3ms.
        Logger.d("Received response for %s in %.1fms%n%s%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers(), response.toString());
        logBody(response);
        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private  boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes and, below, at most 16 code points; copyTo leaves
            // the original buffer unread, e.g. a 10-byte body is copied whole.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted())
                    break;
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and other whitespace controls pass; any other ISO control such as
                // NUL marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private void logBody(Response response) {

        ResponseBody body = response.body();
        if(body != null) {
            // contentLength is -1 when unknown, which still takes the logging branch; only a
            // declared length above Integer.MAX_VALUE skips the body.
            long receiveContentLength = body.contentLength();
            if(receiveContentLength > Integer.MAX_VALUE) {
                Logger.d("Received content length:" + receiveContentLength);
            } else {
                try {
                    BufferedSource peek = peekSource(response);
                    peek.request(Long.MAX_VALUE);
                    Buffer buffer = peek.buffer();

                    // Falls back to UTF-8 when there is no content type or it names no charset.
                    Charset charset = UTF8;
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    // The clone is read instead of the buffer itself, so the bytes stay buffered
                    // for whoever reads the response body next.
                    if(isPlainText(buffer)) {
                        // TODO 仅打印JSON格式的数据
                        Logger.json(readBufferAsString(buffer.clone(), charset));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            Logger.d("Received content NULLLLLLLLLLL");
        }

    }

    private String readBufferAsString(Buffer buffer, Charset charset) {
        // Reads the whole buffer, capped at Integer.MAX_VALUE bytes, and returns null if the read
        // hits EOFException.
        long size = Math.min(buffer.size(), Integer.MAX_VALUE);
        String bufferStr = null;
        try {
            bufferStr = buffer.readString(size, charset);
        } catch (EOFException e) {
            e.printStackTrace();
        }
        return bufferStr;
    }

    private BufferedSource unzipIfGzipped(BufferedSource bufferedSource, boolean isGzip) {
        if (isGzip) {
            GzipSource gzippedResponseBody = new GzipSource(bufferedSource);
            BufferedSource unzippedBuffer = Okio.buffer(gzippedResponseBody);
            return unzippedBuffer;
        } else {
            return bufferedSource;
        }
    }

    /**
     * For gzip responses peekBody copies the bytes into a separate body, so decompressing them
     * does not consume the real response; other responses, and gzip copies that reach the limit,
     * use the body's own source.
     */
    private BufferedSource peekSource(Response response) throws IOException {
        if (isGzipped(response.headers())) {
            BufferedSource responseString = response.peekBody(Integer.MAX_VALUE).source();
            if (responseString.buffer().size() < Integer.MAX_VALUE) {
                return unzipIfGzipped(responseString, true);
            }
            Log.w("LoggerInterceptor", "gzip encoded response was too long");
        }
        return response.body().source();
    }

    private boolean isGzipped(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return "gzip".equalsIgnoreCase(contentEncoding);
    }

}
