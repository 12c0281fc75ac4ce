/*
 * Wraps a pull-to-refresh HybridView with refresh turned off and prepares its WebView. It removes
 * some JavaScript interfaces, sets the user agent and WebSettings, accepts third-party cookies,
 * installs the web view and chrome clients, initializes HybridAPI providers and exposes an
 * XmJsBridge as xmJsBridge. Its public fields are shared state: LoggingWebChromeClient reads
 * logTag and titleReceivedListener, HybridLifecycleObserver walks lifecycleListeners, and
 * handleBackPressed uses both the listeners and fragment. On back, it asks the listeners first,
 * then WebView history, then finishes the activity.
 */
package com.calnonia.yuliyuli.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.calnonia.yuliyuli.utils.DeviceUtil
import com.obratec.ting.android.hybridview.HybridAPI
import com.obratec.ting.android.hybridview.HybridView
import com.obratec.ting.android.hybridview.IHybridContainer
import com.obratec.ting.android.hybridview.ILifeCycleListener
import com.obratec.ting.android.hybridview.NativeResponse
import md.XmJsBridge

/**
 * 自定义 WebView/HybridView 封装类。
 * 负责初始化 WebView 的 User-Agent、Cookie、JSBridge 以及生命周期管理。
 *
 * @param context 上下文环境。
 * @param attrs 属性集，用于 XML 布局加载。
 */
class XinyuHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PullToRefreshHybridView(context, attrs) {
    @JvmField
    val logTag: String = "XinyuHybridView"
    
    // WebView 生命周期监听器集合
    @JvmField
    val lifecycleListeners = HashSet<Any?>()
    
    // 内部封装的 HybridView 实例
    val hybridView: HybridView?
    
    // 页面加载完成后的回调逻辑
    var onPageFinishedListener: (() -> Any?)? = null
    
    // 页面标题接收回调
    var titleReceivedListener: WebViewMarker? = null

    /**
     * handleBackPressed finishes this fragment's activity when nothing else consumes back. If this
     * is null, nothing is finished.
     */
    @JvmField
    var fragment: JsSdkHybridFragment? = null

    var url: String? = null

    // 写入 Cookie 的认证 token
    var authToken: String? = null

    /**
     * Built with this view, but it acts only once it is registered with a lifecycle owner. Its
     * onDestroy destroys hybridView and clears lifecycleListeners.
     */
    val lifecycleObserver = HybridLifecycleObserver(this)

    @JvmField
    var pageCallback: IHybridContainer.PageCallback? = null

    /**
     * Runs after every property above is initialized, because Kotlin initializes in declaration
     * order. So the clients created with this in setupWebView see fields that are already set.
     */
    init {
        // 禁用下拉刷新功能
        mode = PullToRefreshBase.Mode.DISABLED

        // 获取内部的 HybridView
        hybridView = refreshableView as HybridView?

        // 配置初始的 WebView 环境参数
        if (hybridView != null) {
            setupWebView(hybridView.webView)
        }
        
        // 关闭 HybridView 自带的 UI
        hybridView?.configHybridUi(false)
        
        // 设置 WebView 的初始背景颜色为深色
        hybridView?.webView?.setBackgroundColor(Color.parseColor("#FF111111"))
    }

    /**
     * 配置 WebView 的详细参数，包括 User-Agent、设置等。
     *
     * @param webView 目标 WebView。
     */
    private fun setupWebView(webView: WebView?) {
        try {
            // 移除可能带来安全隐患的 JS 接口
            webView?.removeJavascriptInterface("searchBoxJavaBridge_")
            webView?.removeJavascriptInterface("accessibility")
            webView?.removeJavascriptInterface("accessibilityTraversal")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Skipped when webView is null. The new user agent is the default string read here plus
        // the client tag and DeviceUtil.getUserAgent(), ending in a space, and it replaces the
        // default only further down.
        webView?.settings?.let { settings ->
            // 构建自定义 UserAgent，标识客户端版本
            val ua = settings.userAgentString + " kdtUnion_xting/1.2.0 " + DeviceUtil.getUserAgent() + " "
            
            // 开启 WebView 的第三方 Cookie 接受能力
            CookieManager.getInstance().setAcceptThirdPartyCookies(hybridView?.webView, true)
            
            // These two setters sit in a try, so a failure is only printed and the remaining
            // settings still apply.
            try {
                // 允许媒体自动播放
                settings.mediaPlaybackRequiresUserGesture = false
                // HTTPS 页面中不加载 HTTP 脚本等主动混合内容（图片、音视频照浏览器处理）
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // 开启 DOM Storage，支持本地存储
            settings.domStorageEnabled = true
            try {
                settings.javaScriptEnabled = true
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            settings.savePassword = false
            settings.userAgentString = ua
            settings.javaScriptCanOpenWindowsAutomatically = true // 允许 JS 打开新窗口
            settings.blockNetworkLoads = false // 不阻止网络资源加载
            settings.allowFileAccess = true // 允许访问本地文件系统
            settings.textZoom = 100 // 设置默认字体缩放比例
            settings.useWideViewPort = true // 支持 Viewport 属性
            settings.loadWithOverviewMode = true // 缩放至屏幕大小
            // 禁用默认的焦点高亮
            webView?.defaultFocusHighlightEnabled = false

            // 设置第三方扩展的 WebViewClient 和 ChromeClient
            hybridView?.setThirdWebViewClient(HybridWebViewClient(this))
            hybridView?.setThirdWebChromeClient(LoggingWebChromeClient(this))
        }

        // 初始化 Provider 与 Actions
        HybridAPI.getInstance()?.initProviderOrActions()
        
        // 注入项目自有的 xmJsBridge 接口
        val bridge = XmJsBridge()
        // The bridge is given hybridView before page scripts can reach it under the name
        // xmJsBridge.
        bridge.hybridView = hybridView
        hybridView!!.webView.addJavascriptInterface(bridge, "xmJsBridge")
    }

    /**
     * 处理物理返回键逻辑。
     * 优先通知各业务生命周期监听器处理，若未处理则处理本地 WebView 的历史回退。
     *
     * @param checkLifecycleListeners 是否需要遍历监听器处理。
     * @return 如果点击返回键后已无历史记录需要销毁 Activity，则返回 true。
     */
    fun handleBackPressed(checkLifecycleListeners: Boolean): Boolean {
        // 优先询问业务逻辑
        if (checkLifecycleListeners && lifecycleListeners.isNotEmpty()) {
            // Listeners are asked only when checkLifecycleListeners is true. The first listener
            // whose onBack returns true consumes the press. HashSet order is unspecified, so which
            // listener is asked first is not fixed.
            for (lifecycleListener in lifecycleListeners) {
                if ((lifecycleListener as ILifeCycleListener).onBack()) {
                    return false
                }
            }
        }
        // 处理 WebView 内部的页面历史回溯
        if (hybridView?.isCanGoBack == true) {
            // Returning false after a history step tells the caller the page stays open.
            hybridView.goBack()
            return false
        }
        
        // 若无历史记录，关闭当前承载的 Fragment 所在的 Activity
        fragment?.activity?.finish()
        // True is returned even when fragment or its activity is null and nothing was finished.
        return true
    }

    /**
     * 启动跳转 Intent 的简单封装。
     *
     * @param intent 要启动的意图。
     * @return NativeResponse 处理结果。
     */
    fun openIntent(intent: Intent?): NativeResponse {
        // A null intent fails with NativeResponse.fail() without any start attempt.
        if (intent == null) {
            return NativeResponse.fail()
        }
        return try {
            context.startActivity(intent)
            NativeResponse.success()
        } catch (ex: Exception) {
            // Any exception from startActivity, such as ActivityNotFoundException when nothing
            // handles the intent, becomes a failure with code -1 and the exception's message.
            NativeResponse.fail(-1L, ex.message)
        }
    }

}
