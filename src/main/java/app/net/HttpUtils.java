/*
 * Shared networking helpers: a main-thread executor backed by a Handler on the main Looper, a
 * single-thread background executor, a fixed 4096 buffer size, and applyHeaders, which stamps
 * common headers onto every request. The user agent is computed once and cached on the NetHolder
 * instance.
 */
package app.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.queue.NamedThreadFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;

public class HttpUtils {
    public static final int bufferSize;
    public static final ExecutorService executor;
    public static final MainThreadExecutor uiExecutor;
    public String userAgent = "";

    static {
        // The main-looper handler lets uiExecutor deliver results on the UI thread from any
        // calling thread.
        Handler handler = new Handler(Looper.getMainLooper());
        uiExecutor = new MainThreadExecutor(handler);
        bufferSize = 4096;
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    }

    public static void applyHeaders(Request.Builder builder) {
        Request.Builder headerBuilder = builder.header("Cookie2", "$version=1").header("Accept", "*/*");
        HttpUtils httpUtils = NetHolder.instance;
        // Built only while the cached value is empty. For example, model "Model X" on API 34 gives
        // "ting_xmim1.0(Model+X,Android34)"; if encoding fails, the model is simply left out.
        if (TextUtils.isEmpty(httpUtils.userAgent)) {
            StringBuilder sb = new StringBuilder("ting_xmim1.0(");
            try {
                String model = URLEncoder.encode(Build.MODEL, "utf-8");
                if (!TextUtils.isEmpty(model)) {
                    sb.append(model);
                }
            } catch (UnsupportedEncodingException unused) {
            }
            sb.append(",");
            StringBuilder platform = new StringBuilder("Android");
            platform.append(Build.VERSION.SDK_INT);
            String platformName = platform.toString();
            if (!TextUtils.isEmpty(platformName)) {
                sb.append(platformName);
            }
            sb.append(")");
            httpUtils.userAgent = sb.toString();
        }
        headerBuilder.header("user-agent", httpUtils.userAgent);
    }
}
