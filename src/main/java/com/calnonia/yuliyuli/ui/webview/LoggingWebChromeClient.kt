/*
 * Web chrome client that logs console errors and page titles with sanitized URLs. It also pushes
 * each received title into the hosting WebViewActivity's title bar, reached through the
 * XinyuHybridView it was built with.
 */
package com.calnonia.yuliyuli.ui.webview

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebView

import com.calnonia.yuliyuli.core.util.log.WebViewLogTag
import com.obratec.ting.android.hybridview.HybridView

class LoggingWebChromeClient(
    private val hybridView: XinyuHybridView,
) : HybridView.ThirdWebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Only ERROR-level messages are logged. A null message fails this check and goes straight
        // to super.
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            // Sensitive query values such as token are masked before the script URL reaches the
            // log.
            val sourceId = UrlSanitizer.sanitizeUrl(consoleMessage.sourceId())
            val lineNumber = consoleMessage.lineNumber()
            val message = consoleMessage.message()
            WebViewLogTag.webView.error(
                "onConsoleMessage ERROR source=$sourceId line=$lineNumber message=$message",
                true,
            )
        }
        // The result always comes from super, so logging never changes whether the message counts
        // as handled.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(
        view: WebView?,
        title: String?,
        ) {
        super.onReceivedTitle(view, title)
        // Pass Title to Activity
        title?.let {
            Log.d(hybridView.logTag, "接收到页面标题: $it")
            val log = WebViewLogTag.webView
            log.debug(
                "onReceivedTitle title=$title url=${UrlSanitizer.sanitizeUrl(view?.url)}",
                true,
            )

            // Pass to Fragment/Activity
            val titleReceivedListener = hybridView.titleReceivedListener
            // The title reaches the UI only when a listener is set, its fragment's activity is a
            // WebViewActivity, and that activity is not fullscreen. In fullscreen the title bar
            // keeps its old text.
            if (titleReceivedListener != null) {
                val fragment = titleReceivedListener as JsSdkHybridFragment
                log.debug("Fragment接收到标题: $title", true)
                val activity = fragment.activity
                if (activity is WebViewActivity) {
                    log.debug("更新标题: $title", true)
                    if (!activity.fullscreen) {
                        activity.titleView.text = title
                    }
                }
            }
        }
    }
}
