/*
 * Routes calls from page JavaScript to native action providers and sends the results back into the
 * page. A call parsed into JsCmdArgs is checked against the mOldYaJsBridgeEnable switch, providers
 * are registered on first use through JsSdkCoreManager, and the provider for the service is looked
 * up in ProviderManager. Sync calls return the provider's NativeResponse directly. Async calls
 * return success at once and later deliver the real response through callbackJSSdk or
 * callbackYaJS, which build the script on a background thread and load it into the WebView on the
 * main thread after rechecking the container's lifecycle.
 */
package com.obratec.ting.android.hybridview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import com.obratec.ting.android.hybridview.exceptions.JsCallArgsException;
import com.obratec.ting.android.hybridview.exceptions.OldJsSdkForbidException;
import com.obratec.ting.android.hybridview.exceptions.ServiceNotExistException;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.provider.ProviderManager;
import com.obratec.ting.android.hybridview.utils.JsSdkUtil;
import com.obratec.ting.android.hybridview.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class JsSdkBridge {
    private static final String TAG = "JsSdkBridge";
    /**
     * Global switch: when false, only calls parsed as JsSdk arguments are served, and every other
     * call throws OldJsSdkForbidException.
     */
    public static boolean mOldYaJsBridgeEnable = true;
    /**
     * Bound to the main looper and passed to ThreadUtils.runOnUiThread for every script injection,
     * because WebView calls belong on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: the single instance is created when InnerHolder is first loaded, that is, on
     * the first instance() call.
     */
    public static class InnerHolder {
        private static JsSdkBridge instance = new JsSdkBridge();

        private InnerHolder() {
        }
    }

    /**
     * Native-side entry that names the service explicitly. It throws ServiceNotExistException when
     * no provider is registered under that name; otherwise it hands the action, the arguments, the
     * current WebView url and the callback to the provider's exec. Unlike the JsCmdArgs path, it
     * does not call initProviderOrActions first.
     */
    public void callNative(final IJsSdkContainer mIJsSdkContainer, String service, String actionName, JSONObject argsJSON, final BaseJsSdkAction.AsyncCallback callback) throws Throwable {
        ActionProvider actionProvider = ProviderManager.instance().getProvider(service);
        if (actionProvider == null) {
            throw new ServiceNotExistException(service);
        }
        actionProvider.exec(mIJsSdkContainer, actionName, argsJSON, mIJsSdkContainer.getWebView().getUrl(), callback);
    }

    private JsSdkBridge() {
    }

    /**
     * Parses the raw prompt strings into JsCmdArgs and delegates; a parse failure propagates as
     * whatever JsCmdArgs.parse throws.
     */
    public NativeResponse callNative(IJsSdkContainer mIJsSdkContainer, String jsAgrs, String jsFuc, String httpurl) throws Throwable {
        return callNative(mIJsSdkContainer, httpurl, JsCmdArgs.parse(jsAgrs, jsFuc));
    }

    /**
     * Returns the provider's response for sync calls and NativeResponse.success() for async ones.
     * Failures surface as exceptions that the caller turns into error responses:
     * JsCallArgsException for null args, ServiceNotExistException for an unknown service, and
     * OldJsSdkForbidException when the switch is off.
     */
    public NativeResponse callNative(final IJsSdkContainer mIJsSdkContainer, String httpurl, final JsCmdArgs jsCmdArgs) throws Throwable {
        if (jsCmdArgs == null) {
            throw new JsCallArgsException(new Exception("no js cmd args"));
        }

        if (JsSdkLogger.isDebug) {
            JsSdkLogger.d(TAG, "jsCmdArgs:" + jsCmdArgs.toString());
        }

        if (jsCmdArgs.isJsSdkArgs || mOldYaJsBridgeEnable) {
            // Registers the configured providers on first use; once that has succeeded, later
            // calls return at once.
            JsSdkCoreManager.getInstance().initProviderOrActions();
            ActionProvider actionProvider = ProviderManager.instance().getProvider(jsCmdArgs);
            if (actionProvider == null) {
                throw new ServiceNotExistException(jsCmdArgs.service);
            } else if (jsCmdArgs.isSync) {
                return actionProvider.execSync(mIJsSdkContainer, jsCmdArgs, httpurl);
            } else {
                // The callback may fire after the page is gone, so it holds the container only
                // weakly and does not keep it alive.
                final WeakReference<IJsSdkContainer> weakReference = new WeakReference<>(mIJsSdkContainer);
                final String callBackKey = jsCmdArgs.callBackKey;
                // Captured now so the reply goes back through the same bridge the call came in on:
                // _xmJsBridge for JsSdk calls, YA otherwise.
                final boolean isJsSdkCall = jsCmdArgs.isJsSdkArgs;
                BaseJsSdkAction.AsyncCallback asyncCallback = new BaseJsSdkAction.AsyncCallback() {
                    public void doCallback(NativeResponse resp) {
                        final IJsSdkContainer container;
                        if (weakReference != null) {
                            container = (IJsSdkContainer) weakReference.get();
                        } else {
                            container = null;
                        }
                        // When the container has been collected or JsSdkUtil.checkLifecycle
                        // rejects it, the response is dropped with a warning instead of reaching a
                        // dead WebView.
                        if (!JsSdkUtil.checkLifecycle(container)) {
                            JsSdkLogger.w(JsSdkBridge.TAG, "callNative callback:cannot access WebView now, probably already destroyed..");
                            return;
                        }

                        if (JsSdkLogger.isDebug) {
                            JsSdkLogger.d(JsSdkBridge.TAG, "callback:" + resp);
                        }
                        if (isJsSdkCall) {
                            callbackJSSdk(container, resp, callBackKey);
                        } else {
                            callbackYaJS(container, resp, callBackKey);
                        }
                    }
                };
                actionProvider.execAsync(mIJsSdkContainer, jsCmdArgs, httpurl, asyncCallback);
                // The page gets this immediate success only as the prompt's answer; the action's
                // real result arrives later through asyncCallback.
                return NativeResponse.success();
            }
        } else {
            throw new OldJsSdkForbidException();
        }
    }

    public static JsSdkBridge instance() {
        return InnerHolder.instance;
    }

    /**
     * Does nothing when the container or the response is null. The response is serialized off the
     * main thread, with OldNativeResponse using toOldString. It is wrapped as
     * javascript:_xmJsBridge.callH5('key', json) and then loaded on the UI thread.
     */
    public void callbackJSSdk(final IJsSdkContainer mIJsSdkContainer, final NativeResponse resp, final String key) {
        if (mIJsSdkContainer != null && resp != null) {
            ThreadUtils.postOnBackgroundThread(new Runnable() {
                public void run() {
                    if (JsSdkLogger.isDebug) {
                        JsSdkLogger.d(JsSdkBridge.TAG, "callbackJSSdk: backgroundThread excute");
                    }
                    final String respStr = resp instanceof OldNativeResponse ? ((OldNativeResponse) resp).toOldString() : resp.toString();
                    final String script = "javascript:_xmJsBridge.callH5(" + toJsStringLiteral(key) + "," + respStr + ")";
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            // Checked again here because the container can be destroyed between
                            // posting and running.
                            if (!mIJsSdkContainer.checkLifecycle()) {
                                JsSdkLogger.w(JsSdkBridge.TAG, "callbackJS:cannot access WebView now, probably already destroyed..");
                                return;
                            }
                            if (JsSdkLogger.isDebug) {
                                JsSdkLogger.d(JsSdkBridge.TAG, "callbackJSSdk: " + respStr);
                            }
                            JsSdkUtil.loadJavaScriptCode(mIJsSdkContainer.getWebView(), script);
                        }
                    }, mHandler);
                }
            });
        }
    }

    /**
     * Same flow as callbackJSSdk, but the script targets YA.callH5 instead of _xmJsBridge.callH5.
     */
    public void callbackYaJS(final IJsSdkContainer mIJsSdkContainer, final NativeResponse resp, final String key) {
        if (mIJsSdkContainer != null && resp != null) {
            ThreadUtils.postOnBackgroundThread(new Runnable() {
                public void run() {
                    final String respStr = resp instanceof OldNativeResponse ? ((OldNativeResponse) resp).toOldString() : resp.toString();
                    final String script = "javascript:YA.callH5(" + toJsStringLiteral(key) + "," + respStr + ")";
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            if (!mIJsSdkContainer.checkLifecycle()) {
                                JsSdkLogger.w(JsSdkBridge.TAG, "callbackJS:cannot access WebView now, probably already destroyed..");
                                return;
                            }
                            if (JsSdkLogger.isDebug) {
                                JsSdkLogger.d(JsSdkBridge.TAG, "callbackJSSdk: " + respStr);
                            }
                            JsSdkUtil.loadJavaScriptCode(mIJsSdkContainer.getWebView(), script);
                        }
                    }, mHandler);
                }
            });
        }
    }

    private static String toJsStringLiteral(String value) {
        String s = String.valueOf(value);
        // Sized for the case where every char is safe, plus the two quotes; escapes grow the
        // builder as needed.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Sends errorNativeResponse back to the page and returns false only when there is no error
     * response. The prompt result, when present, is always confirmed with the error so the
     * blocking prompt call returns. For an async call with a callback key, the same error also
     * goes through the matching callback bridge.
     */
    public boolean doJsErrorCallback(IJsSdkContainer mIJsSdkContainer, JsCmdArgs args, JsPromptResult mIJsSdkContainerresult, NativeResponse errorNativeResponse) {
        if (errorNativeResponse == null) {
            return false;
        }
        if (mIJsSdkContainerresult != null) {
            mIJsSdkContainerresult.confirm(errorNativeResponse.toString());
        }
        // Sync calls, missing args and calls without a callback key have no async receiver, so the
        // prompt answer is all they get.
        if (args == null || args.isSync || TextUtils.isEmpty(args.callBackKey)) {
            return true;
        }
        if (args.isJsSdkArgs) {
            callbackJSSdk(mIJsSdkContainer, errorNativeResponse, args.callBackKey);
        } else {
            callbackYaJS(mIJsSdkContainer, errorNativeResponse, args.callBackKey);
        }
        return true;
    }

    /**
     * Loads any script into the container's WebView on the UI thread. Null code or a failed
     * lifecycle check is logged and ignored. Code without the javascript prefix gets one, so foo()
     * becomes javascript:foo().
     */
    public void loadJavascript(final IJsSdkContainer mIJsSdkContainer, String javascriptCode) {
        if (JsSdkLogger.isDebug) {
            JsSdkLogger.d(TAG, "loadJavascript:" + javascriptCode);
        }
        if (javascriptCode == null || !JsSdkUtil.checkLifecycle(mIJsSdkContainer)) {
            JsSdkLogger.w(TAG, "loadJavascript:cannot access WebView now, probably already destroyed..");
            return;
        }
        if (!javascriptCode.startsWith("javascript")) {
            javascriptCode = "javascript:" + javascriptCode;
        }
        final String callJavaScript = javascriptCode;
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Checked again on the UI thread, since the WebView may have been destroyed
                    // after posting; any exception from loadUrl is logged, not thrown.
                    if (!JsSdkUtil.checkUseble(mIJsSdkContainer)) {
                        JsSdkLogger.w(JsSdkBridge.TAG, "loadJavascript:cannot access WebView now, probably already destroyed..");
                    } else {
                        mIJsSdkContainer.getWebView().loadUrl(callJavaScript);
                    }
                } catch (Exception e) {
                    JsSdkLogger.e(JsSdkBridge.TAG, "loadJavascript failed..", e);
                }
            }
        }, mHandler);
    }
}
