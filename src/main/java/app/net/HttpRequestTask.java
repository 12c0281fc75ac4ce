/*
 * Runs one asynchronous HTTP call. It builds an OkHttp request from the URL and parameters, adds
 * the cookie and shared headers, then enqueues the request on a client held by the process-wide
 * HttpClientManager. If building the request fails, the error is posted to the main thread through
 * HttpUtils.uiExecutor and nothing is sent. Results of the enqueued call flow through
 * HttpCallHandler into an HttpRequestContext, which carries the callback, parser, URL and
 * parameters. An exception thrown while enqueuing is reported to that context as code 604, and
 * run() returns as soon as the call is enqueued.
 */
package app.net;

import android.text.TextUtils;

import app.logging.ImLogger;

import com.obratec.ting.android.im.core.http.base.HttpClientManager;
import com.obratec.ting.android.im.core.http.base.RequestFactory;

import com.obratec.ting.android.im.core.http.base.HttpRequestException;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class HttpRequestTask implements Runnable {
    public final String url;
    public final LinkedHashMap<String, String> params;
    public final String cookie;
    public final HttpResultCallback callback;
    public final ResponseParser listener;

    public HttpRequestTask(String url, LinkedHashMap<String, String> params, String cookie, HttpResultCallback callback, ResponseParser listener) {
        this.url = url;
        this.params = params;
        this.cookie = cookie;
        this.callback = callback;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Request request;
        try {
            Request.Builder requestBuilder = RequestFactory.buildRequest(this.url, this.params);
            // An empty or null cookie only logs an INFO line; the request still goes out, just
            // without a Cookie header.
            if (!TextUtils.isEmpty(this.cookie)) {
                requestBuilder.header("Cookie", this.cookie);
            } else {
                String visitedUrl = this.url;
                ImLogger.log("Http", "im_http", "Visit " + visitedUrl + ", No Cookies Input!", "INFO", null);
            }
            NetHolder.instance.getClass();
            // Adds Cookie2, Accept and the cached user-agent; header() replaces any earlier value
            // with the same name, so these three always win.
            HttpUtils.applyHeaders(requestBuilder);
            request = requestBuilder.tag("").build();
        } catch (HttpRequestException e) {
            // Build errors carry their own code and message and are delivered on the main thread;
            // returning here keeps the client selection below from running.
            HttpUtils.uiExecutor.postError(e.errorCode, e.errorMessage, this.callback);
            return;
        }
        String requestUrl = this.url;
        LinkedHashMap<String, String> requestParams = this.params;
        HttpResultCallback cacheAdapter = this.callback;
        ResponseParser requestListener = this.listener;
        HttpClientManager httpClientManager;
        // Lazily creates the shared client manager
        synchronized (HttpClientManager.class) {
            if (HttpClientManager.instance == null) {
                synchronized (HttpClientManager.class) {
                    if (HttpClientManager.instance == null) {
                        HttpClientManager manager = new HttpClientManager();
                        // A newly created manager gets only a plain client using the system DNS
                        // resolver; the HTTPS client is added later, on first use.
                        manager.httpClient = new OkHttpClient().newBuilder()
                                .dns(Dns.SYSTEM)
                                .build();
                        HttpClientManager.instance = manager;
                    }
                }
            }
            // Read while holding the class lock, so this thread sees the manager published by
            // whichever thread created it.
            httpClientManager = HttpClientManager.instance;
        }
        // Bundles the callback, parser, URL and parameters so the asynchronous response handler
        // can route the result back.
        HttpRequestContext configCache = new HttpRequestContext(cacheAdapter, requestListener, requestUrl, requestParams);
        httpClientManager.getClass();
        OkHttpClient client;
        // HTTPS requests use a separate client, built on first use with a pool that keeps at most
        // one idle connection for one minute, then stored on the manager for later calls.
        if (request.isHttps()) {
            client = httpClientManager.httpsClient;
            if (client == null) {
                client = new OkHttpClient.Builder().dns(Dns.SYSTEM)
                        .connectionPool(new ConnectionPool(1, 1L, TimeUnit.MINUTES))
                        .build();
                httpClientManager.httpsClient = client;
            }
        } else {
            client = httpClientManager.httpClient;
        }
        if (client != null) {
            try {
                // enqueue hands the call to OkHttp's dispatcher and returns at once; the response
                // arrives later through the handler.
                client.newCall(request).enqueue(new HttpCallHandler(22, httpClientManager, configCache));
                return;
            } catch (Exception unused) {
                // Any exception from newCall or enqueue becomes code 604 with a fixed message,
                // delivered through the request context rather than thrown.
                configCache.onStringResult(604, "网络请求失败");
                return;
            }
        }
        // Reached only when the selected client is null; it repeats the scheme-based choice if the
        // plain client exists, enqueues with handler value 0, and reports 604 on any exception.
        if (httpClientManager.httpClient != null) {
            try {
                OkHttpClient fallbackClient;
                if (request.isHttps()) {
                    fallbackClient = httpClientManager.httpsClient;
                    if (fallbackClient == null) {
                        fallbackClient = new OkHttpClient.Builder().dns(Dns.SYSTEM)
                                .connectionPool(new ConnectionPool(1, 1L, TimeUnit.MINUTES))
                                .build();
                        httpClientManager.httpsClient = fallbackClient;
                    }
                } else {
                    fallbackClient = httpClientManager.httpClient;
                }
                fallbackClient.newCall(request).enqueue(new HttpCallHandler(0, httpClientManager, configCache));
            } catch (Exception ignored) {
                configCache.onStringResult(604, "网络请求失败");
            }
        }
    }
}
