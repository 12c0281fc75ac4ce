/*
 * OkHttp callback that maps every outcome onto the request context. A transport failure becomes
 * 604, and a status other than 200 or a missing body passes on the HTTP code and message. A 200
 * body is read as a string and parsed.
 */
package app.net;

import com.obratec.ting.android.im.core.http.base.HttpClientManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The OkHttp answer of one request, handed to its HttpRequestContext. */
public final class HttpCallHandler implements Callback {
    public final int kind;
    public final HttpClientManager manager;
    public final HttpRequestContext context;

    public HttpCallHandler(int kind, HttpClientManager manager, HttpRequestContext context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        context.onStringResult(604, "网络请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The finally block closes the response on every path, including the early return.
        try {
            if (response.code() != 200 || response.body() == null) {
                context.onStringResult(response.code(), response.message());
                return;
            }
            context.onBody(response.body().string());
        } finally {
            response.close();
        }
    }
}
