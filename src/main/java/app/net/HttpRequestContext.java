/*
 * Carries one request's callback, parser, URL and params. Errors arrive through onStringResult and
 * 200 bodies through onBody.
 */
package app.net;

import java.util.LinkedHashMap;

/** One HTTP request under way: where its answer goes, how it is parsed, and what was asked. */
public final class HttpRequestContext {
    public final HttpResultCallback callback;
    public final ResponseParser parser;
    public final String url;
    public final LinkedHashMap<String, String> params;

    public HttpRequestContext(HttpResultCallback callback, ResponseParser parser, String url, LinkedHashMap<String, String> params) {
        this.callback = callback;
        this.parser = parser;
        this.url = url;
        this.params = params;
    }

    /** A failed request: the code and message go to the callback. */
    public void onStringResult(int code, String message) {
        callback.onError(code, message);
    }

    /** A body answered with HTTP 200: parsed and handed on; a body that doesn't parse fails with 605. */
    public void onBody(String body) {
        Object data;
        try {
            data = parser.parse(body);
        } catch (Exception e) {
            // The parser's exception message is appended, so a body that is not valid JSON gives
            // 605 along with that text.
            onStringResult(605, "解析失败: " + e.getMessage());
            return;
        }
        // This call sits outside the try, so an exception thrown by the success callback is not
        // reported as a 605 parse failure.
        callback.onSuccess(data);
    }
}
