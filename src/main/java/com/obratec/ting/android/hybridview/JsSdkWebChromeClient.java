/*
 * Receives JavaScript prompt() calls from the page and treats them as native calls. The prompt
 * text is parsed into JsCmdArgs, checked against the container's lifecycle and the page URL, and
 * run through JsSdkBridge.callNative. The result string is handed back as the prompt's answer.
 * Failures become NativeResponse.fail responses, which doJsErrorCallback sends to the page.
 */
package com.obratec.ting.android.hybridview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obratec.ting.android.hybridview.exceptions.ActionNotExistException;
import com.obratec.ting.android.hybridview.exceptions.JsCallArgsException;
import com.obratec.ting.android.hybridview.exceptions.OldJsSdkForbidException;
import com.obratec.ting.android.hybridview.exceptions.ServiceNotExistException;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;
import com.obratec.ting.android.hybridview.utils.JsSdkUtil;

public class JsSdkWebChromeClient extends WebChromeClient {
    private static final String TAG = "JsSdkWebChromeClient";
    private IJsSdkContainer mIJsSdkContainer;

    public JsSdkWebChromeClient(IJsSdkContainer iJsSdkContainer) {
        mIJsSdkContainer = iJsSdkContainer;
    }

    /**
     * Returns false only when the prompt cannot be parsed, which leaves ordinary prompts to the
     * default WebChromeClient handling; every parsed call is answered and returns true.
     */
    public boolean onJsPrompt(WebView view, String httpurl, String key, String param, JsPromptResult result) {
        String viewurl = null;
        JsCmdArgs args = null;
        try {
            args = JsCmdArgs.parse(key, param);
        } catch (JsCallArgsException e) {
            e.printStackTrace();
            return false;
        }
        if (view != null) {
            viewurl = view.getUrl();
        }
        JsSdkLogger.d(TAG, "onJsPrompt url:" + httpurl + ",WebView url:" + viewurl);
        // A dead container, or a mismatch found by JsSdkUtil.fileUriNotSame between the prompt's
        // URL and the WebView's URL, gets the common fail string and no native call.
        if (!JsSdkUtil.checkLifecycle(mIJsSdkContainer)) {
            result.confirm(NativeResponse.getCommonFailStringResponse());
            return true;
        } else if (JsSdkUtil.fileUriNotSame(httpurl, viewurl)) {
            result.confirm(NativeResponse.getCommonFailStringResponse());
            return true;
        } else {
            JsSdkLogger.d(TAG, "callNative args:" + args.toString());
            try {
                // For async calls this is the immediate success; the real result comes later
                // through the bridge's callback.
                String retStr = JsSdkBridge.instance().callNative(mIJsSdkContainer, httpurl, args).toString();
                result.confirm(retStr);
                JsSdkLogger.d(TAG, "callNative result:" + retStr);
            } catch (ServiceNotExistException e) {
                JsSdkLogger.e(TAG, "callNative error:" + e.toString());
                JsSdkBridge.instance().doJsErrorCallback(mIJsSdkContainer, args, result, NativeResponse.fail(6L, e.getMessage()));
            } catch (ActionNotExistException e) {
                JsSdkLogger.e(TAG, "callNative error:" + e.toString());
                JsSdkBridge.instance().doJsErrorCallback(mIJsSdkContainer, args, result, NativeResponse.fail(2L, e.getMessage()));
            } catch (OldJsSdkForbidException e) {
                JsSdkLogger.e(TAG, "callNative error:" + e.toString());
                JsSdkBridge.instance().doJsErrorCallback(mIJsSdkContainer, args, result, NativeResponse.fail(5L, e.getMessage()));
            } catch (Throwable e) {
                JsSdkLogger.e(TAG, "callNative error:" + e.toString());
                JsSdkBridge.instance().doJsErrorCallback(mIJsSdkContainer, args, result, NativeResponse.fail(-1L, e.getMessage()));
            }
            return true;
        }
    }
}
