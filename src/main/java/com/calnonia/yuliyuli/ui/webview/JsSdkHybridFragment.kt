/*
 * Hosts a XinyuHybridView that loads one URL supplied through the fragment arguments, optionally
 * over a transparent background. onCreate reads the URL, auth token and transparency flag from the
 * arguments. onViewCreated wires the view to this fragment and to its view lifecycle, then writes
 * request cookies for the URL's host and loads the page. Cookie writing always runs before
 * loadUrl, so the first request can carry the cookies. onDestroyView unhooks the title listener
 * that onViewCreated installs.
 */
package com.calnonia.yuliyuli.ui.webview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import androidx.fragment.app.Fragment

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.billing.SwitchTask
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.util.log.WebViewLogTag
import com.calnonia.yuliyuli.utils.DeviceUtil

import dagger.hilt.android.EntryPointAccessors

import java.net.URLEncoder
import java.util.UUID

/**
 * This fragment is both the view's title listener and the target of its page-finished task;
 * hybridView stays null until onViewCreated, so every use goes through safe calls.
 */
class JsSdkHybridFragment : Fragment(), WebViewMarker {

    var loadingView: View? = null
    private var hybridView: XinyuHybridView? = null
    private var url: String? = null
    private var authToken: String? = null
    private var transparentBg: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument keys match what WebViewActivity puts in the Bundle; a missing URL leaves
        // url null, and onViewCreated then loads nothing.
        url = arguments?.getString("arg_url")
        authToken = arguments?.getString("arg_auth_token")
        transparentBg = arguments?.getBoolean("arg_transparent_bg") ?: false
        // The log gets only a sanitized URL and whether a token exists, never the token itself.
        WebViewLogTag.webView.info(
            "JsSdkHybridFragment onCreate url=${UrlSanitizer.sanitizeUrl(url)} transparentBg=$transparentBg authTokenExists=${!authToken.isNullOrBlank()}",
            true,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_js_sdk_hybrid, container, false)
    }

    override fun onDestroyView() {
        // 先断开标题监听，再销毁视图
        hybridView?.titleReceivedListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = view.findViewById(R.id.loading_container)
        hybridView = view.findViewById(R.id.xinyu_hybrid_view)

        hybridView?.apply {
            fragment = this@JsSdkHybridFragment
            // Observing viewLifecycleOwner rather than the fragment ties the observer to the
            // view's own create and destroy cycle.
            this@JsSdkHybridFragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)  // 添加生命周期观察
            this.hybridView?.attach(this@JsSdkHybridFragment, HybridContainerEventHandler(this))

            // 设置事件监听
            titleReceivedListener = this@JsSdkHybridFragment
            onPageFinishedListener = SwitchTask(this@JsSdkHybridFragment, 13)
        }

        // 处理透明背景
        if (transparentBg) {
            // This lets the semi-transparent root that WebViewActivity sets in bottom dialog mode
            // show through the page.
            hybridView?.hybridView?.webView?.let { webView ->
                webView.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        url?.let { targetUrl ->
            WebViewLogTag.webView.info(
                "JsSdkHybridFragment loadData url=${UrlSanitizer.sanitizeUrl(targetUrl)}",
                true,
            )
            hybridView?.let { xinyuView ->
                val logTag = xinyuView.logTag
                // The token is stored on the view first, because the cookie block below reads it
                // back from the view rather than from the field.
                xinyuView.authToken = authToken
                // fragment was assigned in the apply block above, so in practice this check only
                // skips an empty URL.
                if (targetUrl.isNotEmpty() && xinyuView.fragment != null) {
                    WebViewLogTag.webView.info(
                        "XinyuHybridView loadData url=${UrlSanitizer.sanitizeUrl(targetUrl)} authTokenExists=${!authToken.isNullOrBlank()}",
                        true,
                    )
                    val context: Context = xinyuView.context
                    // 写入 WebView Cookie
                    if (targetUrl.isNotEmpty()) {
                        try {
                            // Cookies are set for the host of the page URL, so the WebView sends
                            // them with its requests to that host.
                            val host = Uri.parse(targetUrl).host ?: ""
                            CookieSyncManager.createInstance(context)
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.setAcceptCookie(true)
                            cookieManager.setCookie(host, "x-app-version=1.2.0")
                            cookieManager.setCookie(
                                host,
                                "x-app-name=" + URLEncoder.encode(context.getString(R.string.app_name), "UTF-8"),
                            )
                            cookieManager.setCookie(host, "x-platform=Android")
                            cookieManager.setCookie(host, "deviceId=" + DeviceUtil.getDeviceId(context))
                            // A fresh random id is made for every page load and is logged below
                            // together with the host.
                            val transactionId = UUID.randomUUID().toString()
                            cookieManager.setCookie(host, "x-transaction-id=$transactionId")
                            // This try is nested so that a failing Hilt entry point or locale
                            // lookup only skips the language cookie; the other cookies are still
                            // written.
                            try {
                                val localeManager: LocaleManager = EntryPointAccessors.fromApplication(
                                    context.applicationContext,
                                    WebViewSingletonEntryPointAlt::class.java,
                                ).localeManager()
                                cookieManager.setCookie(host, "x-accept-language=" + localeManager.getSystemLanguageTag())
                            } catch (e: Exception) {
                                Log.e(logTag, "Failed to set language cookie", e)
                            }
                            val token = xinyuView.authToken
                            // Both token cookies are written only for a non-empty token; otherwise
                            // no auth cookies are set.
                            if (!token.isNullOrEmpty()) {
                                cookieManager.setCookie(host, "auth_token=$token")
                                cookieManager.setCookie(host, "Authorization=Bearer $token")
                            }
                            // flush persists the cookies before loadUrl issues the first request.
                            cookieManager.flush()
                            WebViewLogTag.webView.debug(
                                "WebView Cookie 设置完成 host=$host transactionId=$transactionId authTokenExists=${!xinyuView.authToken.isNullOrBlank()}",
                                true,
                            )
                        } catch (e: Exception) {
                            // A cookie failure is only logged, and the page still loads through
                            // the separate try below.
                            WebViewLogTag.webView.warn("WebView Cookie 设置失败: ${Log.getStackTraceString(e)}")
                            e.printStackTrace()
                        }
                    }
                    try {
                        xinyuView.hybridView?.loadUrl(targetUrl, null)
                    } catch (e: Exception) {
                        Log.e(logTag, "加载URL出错: ${e.message}")
                        WebViewLogTag.webView.warn("XinyuHybridView loadUrl 出错: ${Log.getStackTraceString(e)}")
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
