/*
 * Decides at launch whether to show the login UI at once, handle a Firebase email sign-in link, or
 * run the startup flow that follows privacy agreement, and then routes on to the data consent
 * screen, the profile birthday or guide screen, or MainActivity. The startup fetch helpers return
 * null on any failure so callers can branch on the result. The navigation helpers turn those
 * responses into JSON extras, start the next screen and finish this activity. The login UI is
 * built at most once, guarded by loginPageShown. loadingDialog and shouldResetOnStop are shared
 * state that onDestroy and onStop act on.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.theme.XinYuTheme
import androidx.credentials.CredentialManager
import androidx.core.view.WindowCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import android.content.Context
import androidx.activity.enableEdgeToEdge
import com.google.firebase.auth.FirebaseAuth
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.StyleRes
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.billing.SwitchTask
import com.calnonia.yuliyuli.core.util.log.LogTagLogin
import com.calnonia.yuliyuli.core.util.log.LogTagProfile
import com.calnonia.yuliyuli.data.bean.DataConsentRsp
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import com.calnonia.yuliyuli.data.login.source.FirebaseAuthDataSourceImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.push.ui.PushViewModel
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.consent.DataConsentActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.calnonia.yuliyuli.ui.profile.birthday.maxBirthYear
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import app.toast.ToastManager
import kotlinx.serialization.json.Json

/**
 * 登录统一入口 Activity
 *
 * 启动流程：
 * 1. 如果带有 from_logout 参数，直接显示登录页面
 * 2. 如果是邮箱链接深链，直接处理邮箱链接登录
 * 3. 否则执行隐私协议同意后的启动流程
 * 4. 登录成功后跳转 MainActivity
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Receives intents such as LoginFailed from onStop and supplies the uiState that the Compose
     * content collects.
     */
    val loginViewModel: LoginViewModel by viewModels()
    internal val pushViewModel: PushViewModel by viewModels()

    /**
     * Set by showLoginPage before any setup, so the theme, collectors and setContent run once;
     * onNewIntent uses it to decide whether to recheck the link.
     */
    internal var loginPageShown = false
    /** 标记是否在页面 stop 时需要重置登录状态 */
    var shouldResetOnStop = false
    /** 标记是否有 Apple 登录错误 */
    internal var hasAppleLoginError = false

    /**
     * Dismissed and cleared in onDestroy so the dialog does not outlive the activity window.
     */
    var loadingDialog: LoadingDialog? = null

    @Inject
    lateinit var userLocalDataSource: UserLocalDataSourceImpl
    @Inject
    lateinit var userRepository: UserRepositoryImpl
    @Inject
    lateinit var billingRepository: BillingRepository
    @Inject
    lateinit var loginDataSource: FirebaseAuthDataSourceImpl
    @Inject
    lateinit var json: Json


    /**
     * Built on first access rather than in onCreate; the `as` cast throws if SwitchTask(this, 5)()
     * returns something that is not a CredentialManager.
     */
    internal val credentialManager: CredentialManager by lazy { SwitchTask(this, 5)() as CredentialManager }

    /**
     * 在登录分流阶段提前拉取跨境数据授权通知。
     *
     * 接口失败时返回 null。
     */
    internal suspend fun fetchDataConsentForStartup(): DataConsentRsp? {
        // The billing store's country code is sent as the region for the consent request.
        val regionCode = billingRepository.getStoreCountryCode()
        // runCatching covers both a thrown exception and a failed Result from getOrThrow, and also
        // an empty flow, where first() throws NoSuchElementException; each case logs and returns
        // null.
        val response = runCatching {
            userRepository.getDataConsent(regionCode).first().getOrThrow()
        }.onFailure { fetchError ->
            LogTagProfile.warn("启动分流获取跨境数据授权告知失败: ${fetchError.message}")
        }.getOrNull() ?: return null
        // A reply counts only when isSuccess holds and data is non-null, so a success with null
        // data still yields null, logged with its code and message.
        if (response.isSuccess && response.data != null) {
            return response.data
        }
        LogTagProfile.warn("启动分流获取跨境数据授权告知失败: (${response.code})${response.message}")
        return null
    }

    /**
     * 在登录分流阶段提前拉取资料引导状态。
     *
     * 接口失败时返回 null。
     */
    internal suspend fun fetchGuideStatusForStartup(): ProfileGuideStatusRsp? {
        // Same pattern as the consent fetch: any exception, failed Result or empty flow logs the
        // message and returns null.
        val response = runCatching {
            userRepository.getProfileGuideStatus().first().getOrThrow()
        }.onFailure { fetchError ->
            LogTagProfile.warn("启动分流获取新人引导状态失败: ${fetchError.message}")
        }.getOrNull() ?: return null
        if (response.isSuccess && response.data != null) {
            return response.data
        }
        LogTagProfile.warn("启动分流获取新人引导状态失败: (${response.code})${response.message}")
        return null
    }

    /**
     * 根据新人引导状态决定下一个页面。
     *
     * 未完成资料时进入 [ProfileBirthdayActivity]，否则进入引导状态对应的页面。
     */
    internal fun routeByGuideStatus(profileGuideStatus: ProfileGuideStatusRsp) {
        // Incomplete profile opens the birthday screen in onboarding gate mode, configured to go
        // straight to main when finished.
        if (!profileGuideStatus.profileDone) {
            val guideStatusJson = json.encodeToString(ProfileGuideStatusRsp.serializer(), profileGuideStatus)
            startActivity(
                Intent(this, ProfileBirthdayActivity::class.java).apply {
                    putExtra("extra_mode_onboarding_gate", true)
                    // The lower year bound is a fixed value; the upper bound is computed by
                    // maxBirthYear for this activity.
                    putExtra("extra_min_year", 1964)
                    putExtra("extra_max_year", maxBirthYear(this@LoginActivity))
                    putExtra("extra_onboarding_direct_to_main_on_finish", true)
                    // The guide status JSON is attached only when non-blank, so the receiver sees
                    // the key missing instead of an empty string.
                    if (guideStatusJson.isNotBlank()) {
                        putExtra("extra_onboarding_guide_status_json", guideStatusJson)
                    }
                },
            )
            // Both branches finish this activity, so Back does not return to login.
            finish()
            return
        }
        startActivity(ProfileGuideActivity.createIntent(this, json, profileGuideStatus))
        finish()
    }

    /**
     * 将登录分流结果连同数据授权告知载荷一起带到数据授权中间页。
     */
    internal fun navigateToDataConsent(
        nextAction: DataConsentNextAction,
        profileGuideStatus: ProfileGuideStatusRsp?,
        dataConsent: DataConsentRsp?,
    ) {
        // A null response gives null JSON, and the matching extra is then left out by the
        // isNullOrBlank checks below.
        val profileGuideStatusJson = profileGuideStatus?.let {
            json.encodeToString(ProfileGuideStatusRsp.serializer(), it)
        }
        val dataConsentJson = dataConsent?.let {
            json.encodeToString(DataConsentRsp.serializer(), it)
        }
        startActivity(
            Intent(this, DataConsentActivity::class.java).apply {
                // The enum is passed by its name string, since Intent extras here carry it as
                // text.
                putExtra("extra_data_consent_next_action", nextAction.name)
                if (!dataConsentJson.isNullOrBlank()) {
                    putExtra("extra_data_consent_json", dataConsentJson)
                }
                if (!profileGuideStatusJson.isNullOrBlank()) {
                    putExtra("extra_data_consent_guide_status_json", profileGuideStatusJson)
                }
                // NEW_TASK with CLEAR_TASK drops the existing task, so the consent screen becomes
                // the only activity in it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                copyUrlExtras(this)
            },
        )
        // Zero animation resources turn off the transition, so the switch happens without
        // animation.
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * 直接进入主框架。
     */
    internal fun navigateToMain() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                copyUrlExtras(this)
            },
        )
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * 原 Intent 的 extras 含 url 时，整体复制到目标 Intent
     */
    internal fun copyUrlExtras(targetIntent: Intent) {
        // With no extras nothing is copied; when "url" is present every extra is copied, not just
        // url, e.g. {url, from_logout=true} passes both keys on.
        val originalExtras = intent?.extras ?: return
        if (originalExtras.containsKey("url")) {
            targetIntent.putExtras(originalExtras)
        }
    }

    /**
     * 处理 Apple 登录错误
     */
    internal fun handleAppleLoginError(exception: Exception) {
        // Uses the exception message when present, otherwise the localized fallback string.
        val errorMsg = exception.message
            ?: getString(StringResources.login_apple_account_failed_toast)
        ToastManager.showError(errorMsg, false)
        LogTagLogin.warn("苹果登录失败: $errorMsg")
        hasAppleLoginError = true
    }

    /**
     * 显示登录页面（支持重复调用）
     * 已显示则忽略，未显示则初始化登录页面 UI
     */
    internal fun showLoginPage() {
        // Repeated calls, e.g. from onNewIntent or later flows, return here without rebuilding the
        // UI.
        if (loginPageShown) {
            LogTagLogin.debug("登录页面已显示，忽略重复调用", false)
            return
        }
        LogTagLogin.debug("显示登录页面", false)
        loginPageShown = true

        // The app theme is applied here because on the splash path onCreate never set it.
        setTheme(StyleRes.Theme_XinyuPro)
        enableEdgeToEdge()
        // 沉浸式状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Asks for insets to be dispatched again after decor fitting is turned off, so the
        // edge-to-edge content gets them.
        ViewCompat.requestApplyInsets(window.decorView)


        // Effect and loading collectors run in lifecycleScope and are cancelled when the activity
        // is destroyed.
        lifecycleScope.launch { CollectEffectLauncher(this@LoginActivity).launch() }
        // 收集 Loading 状态
        lifecycleScope.launch { CollectLoadingStateLauncher(this@LoginActivity).launch() }

        setContent {
            // uiState is collected as State here; the login content reads it, so it recomposes on
            // each new state.
            val loginState = loginViewModel.uiState.collectAsState()
            XinYuTheme {
                Surface(Modifier.fillMaxSize()) {
                    ShowLoginPageContent(this@LoginActivity, loginState)()
                }
            }
        }

        // Started after setContent so a pending email link is handled once the login UI exists.
        lifecycleScope.launch { ShowLoginPageEmailLink(this@LoginActivity).run() }
    }

    /** 校验并处理邮箱登录链接 */

    internal fun handleEmailLink() {
        // No intent data means there is no link to handle; only links that Firebase recognizes as
        // email sign-in links launch the handler.
        val link = intent.data?.toString() ?: return
        val contains = link.let { FirebaseAuth.getInstance().isSignInWithEmailLink(it) }
        if (contains) lifecycleScope.launch { TryHandleEmailLinkAction(this@LoginActivity, link).run() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val fromLogout = intent.getBooleanExtra("from_logout", false)

        // 未登出时安装启动屏，已登出则直接替换主题
        val splash = if (!fromLogout) {
            // Installed before super.onCreate, as the splash screen API requires; the logout path
            // skips the splash and sets the theme directly instead.
            installSplashScreen()
        } else {
            // 已登出场景
            setTheme(StyleRes.Theme_XinyuPro)
            null
        }

        super.onCreate(savedInstanceState)

        if (splash != null) {
            // Removing the splash view at once skips any exit animation.
            splash.setOnExitAnimationListener { provider -> provider.remove() }
        }
        // 已登出：立即显示登录页面
        if (fromLogout) {
            showLoginPage()
            return
        }

        // 邮箱链接深链：直接处理登录
        val isLink = intent.data?.toString()?.let {
            // Null intent data falls through to false through the elvis operator.
            FirebaseAuth.getInstance().isSignInWithEmailLink(it)
        } ?: false
        if (isLink) {
            lifecycleScope.launch { onCreateFlow() }
            return
        }

        // Default path when the activity is neither launched from logout nor through an email
        // link.
        lifecycleScope.launch { actionAfterPrivacyAgreed() }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so handleEmailLink and copyUrlExtras read the new data and
        // extras.
        setIntent(intent)
        val isLink = this.intent?.data?.toString()?.let {
            FirebaseAuth.getInstance().isSignInWithEmailLink(it)
        } ?: false
        if (isLink) {
            lifecycleScope.launch { onNewIntentFlow() }
            return
        }
        if (loginPageShown) handleEmailLink()
    }

    override fun onStop() {
        super.onStop()
        // isChangingConfigurations excludes stops caused by rotation or similar changes; clearing
        // the flag first means one LoginFailed is sent per time it is set.
        if (shouldResetOnStop && !isChangingConfigurations) {
            shouldResetOnStop = false
            loginViewModel.handleIntent(LoginFailed)
        }
    }

    companion object {
        /**
         * 退出登录或登录失效后打开登录页：清空任务栈，带 from_logout 直接显示登录页面
         */
        @JvmStatic
        fun start(context: Context) {
            // NEW_TASK with CLEAR_TASK removes the current task, and from_logout makes onCreate
            // skip the splash and show the login page at once.
            context.startActivity(
                Intent(context, LoginActivity::class.java).apply {
                    putExtra("from_logout", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
            )
        }
    }
}
