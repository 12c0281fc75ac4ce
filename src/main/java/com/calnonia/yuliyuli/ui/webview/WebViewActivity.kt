/*
 * Shows one web page in a JsSdkHybridFragment, either as a normal page or as a bottom sheet.
 * onCreate reads the address from the extra_url extra and derives display options from its query
 * parameters. It then styles the window and layout from those options and commits the fragment
 * with the current auth token. handleXtingUri is the exit path for app links: it turns an xting
 * link into a launch of MainActivity or of a new WebViewActivity, and finishes this one.
 */
package com.calnonia.yuliyuli.ui.webview

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.commit

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.core.util.log.WebViewLogTag
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.obratec.ting.android.xmutil.BaseDeviceUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

/**
 * WebView 内部页面容器。
 *
 * 职责：
 * - 承载 [JsSdkHybridFragment]
 * - 根据 `_fixHeight` / `_bottomDialog` / `_fullscreen` 调整容器与显示样式
 * - 处理 `xting://` 外链跳转
 */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    /**
     * Set in onCreate to true for a bottom dialog or when _fullscreen is "1"; when true, the
     * toolbar is hidden.
     */
    var fullscreen: Boolean = false

    /**
     * Set once per onCreate to the fragment that is committed into web_container.
     */
    private var webFragment: JsSdkHybridFragment? = null

    /**
     * The lateinit views are bound right after setContentView in onCreate; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigationBarPlaceholder: View
    private lateinit var pageRoot: ViewGroup
    private lateinit var toolbarContainer: ViewGroup
    private lateinit var webviewContainer: ViewGroup
    lateinit var statusBarSpace: Space
    private lateinit var btnBack: ImageView
    lateinit var titleView: TextView

    /**
     * Hilt injects this field during super.onCreate, so onCreate reads it only after that call.
     */
    @Inject
    lateinit var userLocalDataSource: UserLocalDataSourceImpl


    @Inject
    lateinit var messageLocalDataSource: MessageLocalDataSourceImpl

    override fun onBackPressed() {
        if (webFragment != null) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Callers pass the address as it is (deep links have decoded it already), so it is not decoded again.
        val url: String = intent.getStringExtra("extra_url") ?: ""
        // Kotlin's toBoolean accepts only "true" in any letter case, so _bottomDialog=1 gives
        // false; a missing parameter or a parse error also gives false.
        val isBottomDialog = try {
            Uri.parse(url).getQueryParameter("_bottomDialog")?.toBoolean()?:false
        } catch (e: Exception) {
            WebViewLogTag.webView.warn("解析 URL 参数 _bottomDialog 出错: ${Log.getStackTraceString(e)}")
            false
        }
        WebViewLogTag.webView.info(
            "WebViewActivity onCreate url=${UrlSanitizer.sanitizeUrl(url)} bottomDialog=$isBottomDialog",
            true,
        )
        // The theme is applied before super.onCreate and setContentView so the window is built
        // with the bottom-slide style.
        if (isBottomDialog) {
            setTheme(R.style.Theme_XinyuPro_BottomSlide)
        }

        // 初始化 JsSdk SDK
        (application as? XinyuApplication)?.initJsSdk()

        super.onCreate(savedInstanceState)

        // Once the decor no longer fits system windows, content draws under the bars, and the two
        // inset listeners below supply the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        applySystemBarStyle(useDarkIcons = false)

        setContentView(R.layout.activity_web_view)

        pageRoot = findViewById(R.id.web_page_root)
        toolbarContainer = findViewById(R.id.toolbar_container)
        webviewContainer = findViewById(R.id.web_container)
        statusBarSpace = findViewById(R.id.status_bar_space)
        btnBack = findViewById(R.id.btn_back)
        titleView = findViewById(R.id.tv_title)
        navigationBarPlaceholder = findViewById(R.id.navigation_bar_space)

        // 应用窗口插入内边距
        ViewCompat.setOnApplyWindowInsetsListener(toolbarContainer) { v, insets ->
            val topInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top system-bar inset becomes the toolbar's top padding; the insets are returned
            // unconsumed so other views still receive them.
            v.updatePadding(top = topInsets.top)
            insets
        }

        // 底部导航栏间距
        ViewCompat.setOnApplyWindowInsetsListener(navigationBarPlaceholder) { v, insets ->
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams {
                // The placeholder grows to the bottom system-bar inset so the page ends above the
                // navigation bar.
                height = bottomInsets.bottom
            }
            insets
        }

        btnBack.setOnClickListener { onBackPressed() }

        // 解析 URL 参数
        val fixHeight: Int = try {
            // Only a positive integer fixes the height. A missing, non-numeric, zero or negative
            // value ends as -1, meaning no fixed height; for example "-5" fails takeIf, becomes 0
            // and then -1.
            val fixHeightValue = Uri.parse(url).getQueryParameter("_fixHeight")
                ?.toIntOrNull()
                ?.takeIf { it >= 0 } ?: 0
            if (fixHeightValue > 0) fixHeightValue else -1
        } catch (e: Exception) {
            WebViewLogTag.webView.warn("解析 URL 参数 _fixHeight 出错: ${Log.getStackTraceString(e)}")
            -1
        }
        // A bottom dialog is always fullscreen; otherwise only a _fullscreen value of exactly "1"
        // turns it on, so "true" does not.
        fullscreen = isBottomDialog || try {
            Uri.parse(url).getQueryParameter("_fullscreen") == "1"
        } catch (e: Exception) {
            WebViewLogTag.webView.warn("解析 URL 参数 _fullscreen 出错: ${Log.getStackTraceString(e)}")
            false
        }

        // 根据模式调整背景透明度
        if (isBottomDialog) {
            // Semi-transparent black sits behind the sheet, and tapping that area outside the page
            // goes back.
            pageRoot.setBackgroundColor(Color.parseColor("#80000000"))
            applySystemBarStyle(useDarkIcons = true)
            pageRoot.setOnClickListener { onBackPressed() }
        } else {
            pageRoot.setBackgroundColor(Color.parseColor("#FF000000"))
            applySystemBarStyle(useDarkIcons = true)
        }

        // 全屏 / 标准模式
        if (fullscreen) {
            toolbarContainer.visibility = View.GONE
        } else {
            toolbarContainer.visibility = View.VISIBLE
        }

        // 固定高度
        if (fixHeight != -1) {
            val layoutParams = webviewContainer.layoutParams
            val designWidth = 375f
            // Scales a height given for a 375dp-wide design to this screen; the rate is the
            // reported screen width over 375dp in pixels. Example: width 1080 at density 3 makes
            // 375dp equal 1125, so the rate is 0.96, and _fixHeight=200 gives 200*3*0.96 = 576,
            // the same as 200*1080/375.
            val rateScreenWidth =
                BaseDeviceUtil.getScreenWidth(baseContext) / TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, designWidth, baseContext.resources.displayMetrics
                )
            layoutParams.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, fixHeight.toFloat(), baseContext.resources.displayMetrics
            ) * rateScreenWidth).toInt()
            webviewContainer.layoutParams = layoutParams
        }

        // 获取认证 token
        val token: String? = userLocalDataSource.authToken.value
        WebViewLogTag.webView.debug(
            "当前用户认证 Token: exists=${!token.isNullOrBlank()} length=${token?.length ?: 0}",
            true,
        )

        // 构建并添加 Fragment
        webFragment = JsSdkHybridFragment().apply {
            arguments = Bundle().apply {
                putString("arg_url", url)
                putString("arg_auth_token", token)
                // Transparency follows bottom-dialog mode so the dimmed root stays visible behind
                // the web page.
                putBoolean("arg_transparent_bg", isBottomDialog)
            }
        }

        supportFragmentManager.commit {
            if (isBottomDialog) {
                // Slide animations are used only for the bottom dialog; replace puts the fragment
                // into web_container, whose height may have been fixed above.
                setCustomAnimations(
                    R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                    R.anim.slide_in_bottom, R.anim.slide_out_bottom
                )
            }
            replace(R.id.web_container, webFragment!!)
        }
    }

    /**
     * useDarkIcons = true sets both light-appearance flags to false, so the system draws light
     * icons; onCreate calls this with true in both modes, over its black or dimmed backgrounds.
     */
    private fun applySystemBarStyle(useDarkIcons: Boolean) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = !useDarkIcons
        controller.isAppearanceLightNavigationBars = !useDarkIcons
    }

    /**
     * 处理 xting:// 协议链接。
     */
    fun handleXtingUri(url: String): Boolean {
        // Every branch that completes launches a target, finishes this activity and returns true;
        // any exception is logged and gives false.
        return try {
            WebViewLogTag.webView.debug("正在处理 xting 协议链接: ${UrlSanitizer.sanitizeUrl(url)}", true)
            when {
                // This case is checked first, so any link that contains "chat" but not
                // "sessionId", including an open/web link, takes this branch.
                url.contains("chat") && !url.contains("sessionId") -> {
                    // runBlocking holds the calling thread until the latest session has been read.
                    runBlocking {
                        val lastedModel = messageLocalDataSource.getLatestSession().getOrNull()
                        if (lastedModel == null) {
                            // replace changes every "chat" in the link, so with no saved session
                            // the user is sent to discover instead.
                            val discoverUrl = url.replace("chat", "discover")
                            val intent = Intent(this@WebViewActivity, MainActivity::class.java)
                            intent.data = Uri.parse(discoverUrl)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                            finish()
                        } else {
                            val sessionId = lastedModel.sessionId
                            val assistantId = lastedModel.characterId
                            // Uses & when the link already has a query and ? otherwise, so a link
                            // without a query gains "?sessionId=…&roleId=…".
                            val jumpUrl = "$url${if (url.contains('?')) "&" else "?"}sessionId=$sessionId&roleId=$assistantId"
                            val intent2 = Intent(this@WebViewActivity, MainActivity::class.java)
                            intent2.data = Uri.parse(jumpUrl)
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent2)
                            finish()
                        }
                    }
                    true
                }
                url.contains("xting://open/web?") -> {
                    // getQueryParameter decodes the value, so the inner address reaches the new
                    // WebViewActivity already decoded, which is the form its onCreate expects.
                    val realUrl = Uri.parse(url).getQueryParameter("extra_url")
                    if (realUrl != null) {
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("extra_url", realUrl)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                        true
                    } else {
                        // Without an extra_url, the link goes to MainActivity unchanged, the same
                        // as in the else branch.
                        val intent = Intent(this, MainActivity::class.java)
                        intent.data = Uri.parse(url)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                        true
                    }
                }
                else -> {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.data = Uri.parse(url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                    true
                }
            }
        } catch (e: Exception) {
            WebViewLogTag.webView.warn("处理 xting 协议链接时出错: ${Log.getStackTraceString(e)}")
            false
        }
    }
}
