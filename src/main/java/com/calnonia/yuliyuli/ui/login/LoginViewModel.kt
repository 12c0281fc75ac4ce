/*
 * Runs the login screen in the MVI style. Events enter through handleIntent, which updates
 * LoginState with reduce and sends one-off effects such as toasts, sign-in launches and navigation
 * with sendEffect. Google, Apple and email-link sign-ins first sign in with Firebase, then pass
 * the current Firebase ID token to loginWithProvider. Email verification codes go straight to
 * loginByEmail, and both server paths end in handleServerLogin. After login, routeAfterLogin and
 * routeByGuideStatus choose between the main route, the data-consent page and the profile guide,
 * while the email resend countdown is kept as a stored deadline and ticked by countdownJob.
 */
package com.calnonia.yuliyuli.ui.login

import android.util.Log
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.log.LogTagLogin
import com.calnonia.yuliyuli.core.util.log.LogTagProfile
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import com.calnonia.yuliyuli.data.bean.cacheableDataConsentDone
import com.calnonia.yuliyuli.data.bean.shouldShowDataConsent
import com.calnonia.yuliyuli.data.login.repository.LoginRepositoryImpl
import com.calnonia.yuliyuli.data.login.source.FirebaseAuthDataSourceImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.presence.manager.PresenceManager
import com.calnonia.yuliyuli.utils.debug.DebugManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.FirebaseLoginRsp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.Utils.getFormattedString

/**
 * Holds an absolute deadline in milliseconds rather than a remaining count, so the countdown
 * survives the view model being recreated; a stored value of 0 is treated as no deadline.
 */
private const val EMAIL_RESEND_COUNTDOWN_UNTIL_MS_KEY = "login_email_resend_countdown_until_ms"

/**
 * 登录页面 ViewModel
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val firebaseAuthDataSource: FirebaseAuthDataSourceImpl,
    internal val userLocalDataSource: UserLocalDataSourceImpl,
    private val userRepository: UserRepositoryImpl,
    internal val loginRepository: LoginRepositoryImpl,
    internal val dataStoreManager: DataStoreManager,
    internal val ntpTimeManager: NtpTimeManager,
    debugManager: DebugManager,
    internal val presenceManager: PresenceManager,
    private val billingRepository: BillingRepository,
) : BaseViewModel<LoginState, LoginStateBase>() {

    /**
     * The coroutine that ticks emailResendCountdownSeconds down to 0; it is cancelled before a
     * replacement starts and in onCleared.
     */
    internal var countdownJob: Job? = null

    /**
     * Restoring runs asynchronously after construction, so emailResendCountdownSeconds can read 0
     * until the stored deadline has been read back.
     */
    init {
        viewModelScope.launch {
            restoreEmailResendCountdownFromStore()
        }
    }

    override fun createInitialState(): LoginState =
        LoginState(LoginStep.WELCOME, false, "", false, 0, "", false, false)

    override fun onCleared() {
        countdownJob?.cancel()
    }

    /**
     * Simple events reduce state synchronously, while Firebase and network work is launched in
     * viewModelScope, so handleIntent returns at once.
     */
    fun handleIntent(intent: LoginEvent) {
        when (intent) {
            is GoogleLoginClick -> {
                // 检查隐私条款勾选状态
                val currentState = state.value as LoginState
                // Every navigation from the welcome step is gated on the privacy checkbox.
                // Unchecked shows a toast and leaves step unchanged.
                if (!currentState.privacyTermsChecked) {
                    sendEffect(ShowToast(getFormattedString(StringResources.login_privacy_check_toast), false))
                    return
                }
                // The loading flag set here is cleared either by LoginFailed or by the finally
                // block of handleGoogleIdToken once the view reports a token.
                reduce { copy(isLoginLoading = true) }
                sendEffect(LaunchGoogleSignIn)
            }

            is AppleLoginClick -> {
                // 检查隐私条款勾选状态
                val currentState = state.value as LoginState
                if (!currentState.privacyTermsChecked) {
                    sendEffect(ShowToast(getFormattedString(StringResources.login_privacy_check_toast), false))
                    return
                }
                reduce { copy(isLoginLoading = true) }
                sendEffect(LaunchAppleSignIn)
            }

            is EmailLoginClick -> {
                // 检查隐私条款勾选状态
                val currentState = state.value as LoginState
                if (!currentState.privacyTermsChecked) {
                    sendEffect(ShowToast(getFormattedString(StringResources.login_privacy_check_toast), false))
                    return
                }
                // Email login only changes the step; nothing is sent and no loading is shown until
                // a SendEmailCode event arrives.
                reduce { copy(step = LoginStep.EMAIL_INPUT) }
            }

            is SetPrivacyTermsCheckedEvent -> {
                reduce { copy(privacyTermsChecked = intent.checked) }
            }

            is GotoPrivacyPage -> {
                sendEffect(NavigateToPrivacyPage(intent.url))
            }

            is GotoBack -> {
                // Going back always lands on WELCOME from any step and only changes step, so the
                // typed email, code and countdown are kept.
                reduce { copy(step = LoginStep.WELCOME) }
            }

            is EmailChanged -> {
                reduce { LoginStateUpdater(intent, 1)(it) }
            }

            is VerifyCodeChanged -> {
                reduce { LoginStateUpdater(intent, 2)(it) }
                // The length is checked on the event's code, and each event whose code has exactly
                // 6 characters starts its own login coroutine, which reads email and code back
                // from state after the reduce above.
                if (intent.code.length == 6) {
                    // 验证码输满 6 位后自动登录
                    viewModelScope.launch {
                        reduce { copy(isLoginLoading = true) }
                        try {
                            val email = (state.value as LoginState).email
                            val verifyCode = (state.value as LoginState).verifyCode
                            // handleServerLogin toasts failed responses itself; a response without
                            // data throws into the catch below.
                            handleServerLogin(loginRepository.loginByEmail(email, verifyCode))
                        } catch (t: Throwable) {
                            val msg = t.message ?: getFormattedString(StringResources.login_email_failed_toast)
                            sendEffect(ShowToast(msg))
                            LogTagLogin.warn("邮箱登录失败: $msg")
                        } finally {
                            // Runs on success, failure and cancellation, so isLoginLoading never
                            // stays true.
                            reduce { copy(isLoginLoading = false) }
                        }
                    }
                }
            }

            is SendEmailCode -> {
                viewModelScope.launch {
                    sendVerifyEmailLink()
                }
            }

            is ResendEmailCode -> {
                viewModelScope.launch {
                    resendVerifyEmailLink()
                }
            }

            is EmailLinkReceived -> {
                viewModelScope.launch {
                    handleEmailLinkReceived(intent.email, intent.link)
                }
            }

            is GoogleIdTokenReceived -> {
                viewModelScope.launch {
                    handleGoogleIdToken(intent.idToken)
                }
            }

            is AppleSignInSuccess -> {
                viewModelScope.launch {
                    handleAppleSignInSuccess()
                }
            }

            // Clears the loading flag that the Google and Apple click branches set before
            // launching the platform sign-in.
            LoginFailed -> {
                reduce { copy(isLoginLoading = false) }
            }
        }
    }

    /**
     * 发送邮箱验证链接
     * 
     * 逻辑流程：
     * 1. 重发倒计时未结束时提示频率限制
     * 2. 检查邮箱格式是否有效
     * 3. 调用 Repository 发送邮箱验证
     */
    internal suspend fun sendVerifyEmailLink() {
        // A positive countdown blocks the send; for example, 45 puts 45 into the frequency-limit
        // toast and returns without touching the loading flag.
        val countdown = (state.value as LoginState).emailResendCountdownSeconds
        if (countdown > 0) {
            sendEffect(ShowToast(getFormattedString(StringResources.login_email_frequency_limit_toast, countdown), false))
            return
        }
        // Loading is set only after the countdown check, so a rate-limited tap never shows a
        // spinner.
        reduce { copy(isLoginLoading = true) }
        try {
            val email = (state.value as LoginState).email

            // 验证邮箱格式
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                reduce { LoginActions(11)(it) as LoginState }
                reduce { copy(isLoginLoading = false) }
                return
            }

            // The inner try turns send errors into a toast and a log line, and the outer finally
            // still clears the loading flag.
            try {
                // 调用 Repository 发送邮箱验证；结果（进入验证码页、倒计时、提示）由 LoginResultCollector 处理
                loginRepository.sendEmailCode(email).collect(LoginResultCollector(this, 3))
            } catch (t: Throwable) {
                val msg = t.message ?:
                    getFormattedString(StringResources.login_email_verify_sent_failed_toast)
                sendEffect(ShowToast(msg, false, false))
                LogTagLogin.warn("\u53d1\u9001\u90ae\u7bb1\u5931\u8d25: $msg" )
            }
        } finally {
            reduce { copy(isLoginLoading = false) }
        }
    }

    /**
     * 重新发送邮箱验证链接
     */
    internal suspend fun resendVerifyEmailLink() {
        // This path sends without checking emailResendCountdownSeconds.
        reduce { copy(isLoginLoading = true) }
        try {
            val email = (state.value as LoginState).email
            try {
                // This follows the same path as sendVerifyEmailLink but skips the format check and
                // passes 2 instead of 3 to LoginResultCollector.
                loginRepository.sendEmailCode(email).collect(LoginResultCollector(this, 2))
            } catch (t: Throwable) {
                val msg = t.message ?:
                    getFormattedString(StringResources.login_email_verify_sent_failed_toast)
                sendEffect(ShowToast(msg, false, false))
                LogTagLogin.warn("重新发送邮箱失败: $msg")
            }
        } finally {
            reduce { copy(isLoginLoading = false) }
        }
    }

    /**
     * 从本地存储恢复邮箱重发倒计时
     *
     * 记录已过期时清除；否则按剩余秒数重新开始倒计时。
     */
    internal suspend fun restoreEmailResendCountdownFromStore() {
        // The loop repeats only when the stored deadline changes between the two reads below, and
        // it ends as soon as one value is read twice in a row.
        while (true) {
            val untilMs = dataStoreManager.getLong(EMAIL_RESEND_COUNTDOWN_UNTIL_MS_KEY).first()
            if (untilMs == 0L) {
                return
            }
            val now = ntpTimeManager.currentTimeMillis()
            // An expired deadline is deleted, so later restores find 0 and return at once.
            if (now >= untilMs) {
                dataStoreManager.remove(EMAIL_RESEND_COUNTDOWN_UNTIL_MS_KEY)
                return
            }
            // 剩余毫秒向上取整为秒
            val seconds = ((untilMs - now + 999) / 1000).toInt().coerceAtLeast(1)
            // 记录在此期间被改写时重新读取
            if (dataStoreManager.getLong(EMAIL_RESEND_COUNTDOWN_UNTIL_MS_KEY).first() != untilMs) {
                continue
            }
            // Cancel any running countdown so two jobs never write emailResendCountdownSeconds at once.
            countdownJob?.cancel()
            // With seconds = 3, the state shows 3, 2 and 1, one second apart, then 0. The stored
            // deadline is left in place and is removed only by a later restore that finds it
            // expired.
            countdownJob = viewModelScope.launch {
                for (remaining in seconds downTo 1) {
                    reduce { copy(emailResendCountdownSeconds = remaining) }
                    delay(1000)
                }
                reduce { copy(emailResendCountdownSeconds = 0) }
            }
            return
        }
    }

    /**
     * 处理邮箱链接收到后的登录流程
     * 
     * 逻辑流程：
     * 1. 调用Firebase SDK完成邮箱链接登录
     * 2. 清除待验证邮箱
     * 3. 获取Firebase ID Token
     * 4. 使用Firebase Token登录服务器
     */
    internal suspend fun handleEmailLinkReceived(email: String, emailLink: String) {
        reduce { copy(isLoginLoading = true) }
        try {

            // 1. 使用 Firebase 完成邮箱链接登录

            firebaseAuthDataSource.signInWithEmailLink(email, emailLink)
            // 登录成功后清除 pending email
            firebaseAuthDataSource.store.remove("email_link_pending_email")

            // 2. 使用 token 登录服务器
            val token = firebaseAuthDataSource.getCurrentUserToken()?.idToken ?: ""
            loginWithProvider(token, "email")

        } catch (t: Throwable) {
            val msg = t.message ?: getFormattedString(StringResources.login_email_failed_toast)
            sendEffect(ShowToast(msg))
            LogTagLogin.warn("邮箱链接登录失败: $msg")
        } finally {
            reduce { copy(isLoginLoading = false) }
        }
    }

    /**
     * 处理Apple登录成功
     *
     * 逻辑流程：
     * 1. 获取Firebase ID Token
     * 2. 使用Firebase Token登录服务器
     */
    internal suspend fun handleAppleSignInSuccess() {
        reduce { copy(isLoginLoading = true) }
        try {
        
            // 1. 获取Firebase Token
            val token = firebaseAuthDataSource.getCurrentUserToken()?.idToken ?: ""
            if (token.isEmpty()) {
                // Throwing here sends the resource message through the catch below as the toast.
                throw Exception(getFormattedString(StringResources.login_apple_account_failed_empty_token_toast))
            }

            // 2. 使用Firebase Token登录服务器
            loginWithProvider(token, "apple")

        } catch (e: Throwable) {
            val msg = e.message ?: getFormattedString(StringResources.login_apple_account_failed_toast)
            sendEffect(ShowToast(msg))
            LogTagLogin.warn("苹果登录失败: $msg")
        } finally {
            reduce { copy(isLoginLoading = false) }
        }
    }

    /**
     * 处理平台返回的 Google ID Token。
     */
    internal suspend fun handleGoogleIdToken(idToken: String) {
        reduce { copy(isLoginLoading = true) }
        try {
            // The platform Google ID token is exchanged for a Firebase session first, and the
            // server then receives the Firebase user's own ID token, not the Google one.
            firebaseAuthDataSource.signInWithGoogleIdToken(idToken)
            val token = firebaseAuthDataSource.getCurrentUserToken()?.idToken ?: ""
            loginWithProvider(token, "google")
        } catch (t: Throwable) {
            val msg = t.message ?: getFormattedString(StringResources.login_google_account_failed_toast)
            sendEffect(ShowToast(msg, false, false))
            LogTagLogin.warn("谷歌登录失败: $msg")
        } finally {
            reduce { copy(isLoginLoading = false) }
        }
    }

    /**
     * 使用 Firebase Token 登录服务器
     */
    private suspend fun loginWithProvider(token: String, provider: String) {
        
        // Both Firebase-based paths reach handleServerLogin through here, with provider set to
        // "email", "apple" or "google".
        LogTagLogin.info("服务器登录: provider($provider)", false)

        handleServerLogin(loginRepository.loginFromFirebase(token, provider))
    }

    /**
     * 处理服务器登录结果（Firebase 登录与邮箱验证码登录返回同一种 FirebaseLoginRsp）
     */
    internal suspend fun handleServerLogin(loginFlow: Flow<Result<ApiResponse<FirebaseLoginRsp>>>) {
        // Every Result emitted by the flow is handled. A response code of 0 is a successful login;
        // any other code, or a failed Result, ends in a toast.
        loginFlow.collect { result ->
            result
                .onSuccess { rsp ->
                    when (rsp.code) {
                        0 -> {
                            // A success code without data throws IllegalStateException with
                            // message "data", which escapes collect and is turned into a toast by
                            // the caller's catch.
                            val data = checkNotNull(rsp.data) { "data" }
                            val userId = data.userId
                            LogTagLogin.info("server login ok, userId=${data.userId}", true)
                            // Clear the previous user's data only when a different, non-empty
                            // userId was stored. This must run before the login is saved below so
                            // the new credentials are not wiped.
                            if(userId != userLocalDataSource.userId.value && userLocalDataSource.userId.value != 0L)
                            {
                                LogTagLogin.info("new user log in, delete profile", true)
                                userLocalDataSource.clearLoginState()
                            }
                            LoginResultCollector(this, 1).completeLogin(data)
                        }
                        else -> {
                            // A null or blank server message falls back to the
                            // wrong-account-or-password string.
                            val msg = rsp.message?.takeIf { it.isNotBlank() }
                                ?: getFormattedString(R.string.login_wrong_account_password_toast)
                            reduce { LoginActions(14)(it) as LoginState }
                            sendEffect(ShowToast(msg))
                        }
                    }
                }
                .onFailure { t ->
                    val msg = t.message ?: getFormattedString(R.string.login_wrong_account_password_toast)
                    sendEffect(ShowToast(msg))
                }
        }
    }

    /**
     * Only firstLogin == true counts as a first login, so null behaves like false.
     */
    internal suspend fun routeAfterLogin(firstLogin: Boolean?) {
        // The shortcut also requires that the cached data-consent flag for the current user is
        // exactly true; otherwise the guide status is fetched from the server.
        if (firstLogin == true && userLocalDataSource.getDataConsentDoneCacheForCurrentUser() == true) {
            // 首次登录且已完成数据授权：直接进入主页
            userLocalDataSource.setProfileGuideInProgress(false)
            userLocalDataSource.setProfileGuideProfileDone(true)
            sendEffect(NavigateToMainRoute.INSTANCE)
            return
        }

        // Only the first emission of the guide-status flow is used.
        val result = userRepository.getProfileGuideStatus().first()
        result
            .onSuccess { resp ->
                val data = resp.data
                if (resp.isSuccess && data != null) {
                    routeByGuideStatus(data)
                } else {
                    // When the status cannot be read, the guide is marked in progress for
                    // returning users and not for first logins; for example, firstLogin = null
                    // gives true. Navigation to the main route still happens.
                    userLocalDataSource.setProfileGuideInProgress(firstLogin != true)
                    LogTagProfile.warn("获取新人引导状态失败: (${resp.code})${resp.message}")
                    sendEffect(NavigateToMainRoute.INSTANCE)
                }
            }
            .onFailure { t ->
                userLocalDataSource.setProfileGuideInProgress(firstLogin != true)
                LogTagProfile.warn("获取新人引导状态失败: ${Log.getStackTraceString(t)}")
                sendEffect(NavigateToMainRoute.INSTANCE)
            }
    }

    /**
     * 根据新人引导状态决定下一步路由。
     *
     * 若剩余步骤需要用户交互，则标记 inProgress 进入引导；否则直接进入主页。
     */
    private suspend fun routeByGuideStatus(status: ProfileGuideStatusRsp) {
        // The local consent cache is written only when the status gives a cacheable value; null
        // leaves it unchanged.
        status.cacheableDataConsentDone?.let { done ->
            userLocalDataSource.setDataConsentDoneForCurrentUser(done)
        }

        if (status.shouldShowDataConsent) {
            // A false result means the server said no consent page is needed, so routing continues
            // with the profile checks below.
            if (navigateToDataConsent(status, DataConsentNextAction.GUIDE_STATUS)) {
                return
            }
        }

        // 同步 profileDone 至本地缓存。
        userLocalDataSource.setProfileGuideProfileDone(status.profileDone)

        // Both flags must be true to skip the guide; profileDone true with questionnaireDone false
        // still opens the guide.
        if (status.profileDone && status.questionnaireDone) {
            userLocalDataSource.setProfileGuideInProgress(false)
            sendEffect(NavigateToMainRoute.INSTANCE)
            return
        }

        userLocalDataSource.setProfileGuideInProgress(true)
        sendEffect(NavigateToProfileGuide(status))
    }

    /**
     * 需要展示跨境数据授权告知时跳转授权页。
     *
     * @return true 表示已处理后续路由（已跳转或已提示失败）
     */
    private suspend fun navigateToDataConsent(
        status: ProfileGuideStatusRsp,
        nextAction: DataConsentNextAction,
    ): Boolean {
        val countryCode = billingRepository.getStoreCountryCode()
        // Only the first emission of the consent flow is used, and it is requested with the store
        // country code from billing.
        val result = userRepository.getDataConsent(countryCode).first()
        result
            .onSuccess { resp ->
                val data = resp.data
                if (resp.isSuccess && data != null) {
                    if (data.needShow) {
                        sendEffect(NavigateToDataConsent(nextAction, status, data))
                        // onSuccess is inline, so these returns leave navigateToDataConsent itself
                        // and not just the lambda.
                        return true
                    }
                    // When the server says no page is needed, consent is cached as done so later
                    // checks can skip it.
                    userLocalDataSource.setDataConsentDoneForCurrentUser(true)
                    return false
                }
                // A response without success or data falls through to the toast below, as a thrown
                // failure does.
                LogTagProfile.warn("获取跨境数据授权告知失败: (${resp.code})${resp.message}")
            }
            .onFailure { t ->
                LogTagProfile.warn("获取跨境数据授权告知失败: ${Log.getStackTraceString(t)}")
            }
        // Every non-returning path ends here and returns true, so routeByGuideStatus stops and no
        // navigation effect is sent after this toast.
        sendEffect(ShowToast("授权信息加载失败，请稍后重试", false, false))
        return true
    }
}
