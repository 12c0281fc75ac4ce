/*
 * Application class that sets up WebView storage for every process, then, in the main process
 * only, starts time sync, fixes locale and night mode, and clears a voice-preview media cache.
 * After that it launches a one-time startup block that wires file logging, crash and ANR hooks,
 * Crashlytics and lifecycle observers. It then schedules the hybrid JS SDK for 3 s later and an
 * AppStartupTask for 4 s later on mainHandler. initJsSdk moves every caller onto the main thread
 * and uses two flags so initHybridSdk runs again only after a failed attempt.
 * rejectPendingStarDreamInvitesIfLoggedIn reads the login flag from DataStore before calling the
 * repository.
 */
package com.calnonia.yuliyuli

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.crash.CrashHandler
import app.crash.CrashUncaughtHandler
import app.toast.ActivityLifecycleTracker
import app.toast.ToastManager
import androidx.media3.datasource.cache.SimpleCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.crash.AnrDetector
import com.calnonia.yuliyuli.core.util.log.FileLogTree
import com.calnonia.yuliyuli.core.util.log.LogDispatcher
import com.calnonia.yuliyuli.core.util.log.LogExporter
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.log.LogTagCrash
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.member.manager.MemberReminderManager
import com.calnonia.yuliyuli.presence.manager.PresenceManager
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.webview.XinYuJsSdkInitProviderOrActions
import com.calnonia.yuliyuli.utils.DeviceUtil
import com.calnonia.yuliyuli.utils.debug.DebugManager
import com.obratec.ting.android.hybridview.HybridEnv
import com.obratec.ting.android.hybridview.HybridInjecter
import com.obratec.ting.android.hybridview.JsSdkCoreManager
import com.obratec.ting.android.hybridview.JsSdkLogger
import com.obratec.ting.android.hybridview.log.HybridViewLogger
import com.obratec.ting.android.hybridview.log.LogUploader
import com.obratec.ting.android.hybridview.utils.FileUtils
import com.obratec.ting.android.hybridview.utils.JsSdkUtil
import com.obratec.ting.android.xmutil.LoggerFileKeeper
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.ProcessUtil
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import privacy.PrivacyAgreementObserver
import app.player.MediaCaches
import report.IpFailReporter
import timber.log.Timber

@HiltAndroidApp
class XinyuApplication : Hilt_XinyuApplication() {
    /**
     * instance is assigned in attachBaseContext, before onCreate, so code running from onCreate
     * onward can read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: XinyuApplication
            private set
    }
    /**
     * Bound to the main looper, so both the repost in initJsSdk and the delayed startup tasks run
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Volatile because the fast-path check at the top of initJsSdk may run on a background thread
     * while the write happens on the main thread.
     */
    @Volatile
    private var jsSdkInitialized = false
    /**
     * Touched only on the main thread, because off-main callers are reposted first. It blocks a
     * nested call to initJsSdk while initHybridSdk is still running.
     */
    private var jsSdkInitializing = false

    fun initJsSdk() {
        if (jsSdkInitialized) return
        // An off-main caller returns at once with the work queued, so the SDK is not ready when
        // such a call returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { initJsSdk() }
            return
        }
        if (jsSdkInitializing) return
        jsSdkInitializing = true
        try {
            initHybridSdk()
            // Set only when initHybridSdk returns normally; a thrown error leaves it false, so a
            // later call retries.
            jsSdkInitialized = true
            android.util.Log.i("XinyuApp", "JSSDK initialized")
        } catch (e: Throwable) {
            android.util.Log.e("XinyuApp", "JSSDK initialization failed", e)
        } finally {
            jsSdkInitializing = false
        }
    }

    /**
     * dagger.Lazy defers construction until get() is called; starDreamRepository is resolved only
     * inside rejectPendingStarDreamInvitesIfLoggedIn.
     */
    @Inject lateinit var presenceManager: dagger.Lazy<PresenceManager>
    @Inject lateinit var memberReminderManager: dagger.Lazy<MemberReminderManager>
    @Inject lateinit var debugManager: DebugManager
    @Inject lateinit var dataStoreManager: DataStoreManager
    @Inject lateinit var starDreamRepository: dagger.Lazy<StarDreamRepositoryImpl>
    @Inject lateinit var logManager: LogExporter
    @Inject lateinit var crashHandler: CrashHandler
    @Inject lateinit var anrDetector: AnrDetector
    @Inject lateinit var ntpTimeManager: NtpTimeManager
    /**
     * Guards the launched startup block in onCreate so its body runs at most once.
     */
    private var privacyInitDone = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        // Hilt injects the @Inject fields in this super call, so they must not be used before it.
        super.onCreate()
        // A process-wide flag on ToastManager, so tracker 0 is registered only once even if this
        // code runs again.
        if (!ToastManager.isPendingFlag) {
            ToastManager.isPendingFlag = true
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker(0))
        }
        // Android 8.1 非华为机型：清理 WebView 配置与 GPU 缓存
        if (Build.VERSION.SDK_INT == 27 && !DeviceUtil.isHuaWei) {
            try {
                val prefs = getSharedPreferences(
                    "WebViewChromiumPrefs",
                    Context.MODE_PRIVATE
                )
                prefs.edit().clear().apply()
                val GPUCache = File(
                    dataDir.toString() + File.separator + "app_webview" + File.separator + "GPUCache"
                )
                if (GPUCache.isDirectory) {
                    // A child directory has its own entries removed before it is deleted, since
                    // File.delete fails on a non-empty directory; a null listFiles result is
                    // skipped.
                    GPUCache.listFiles()?.forEach { file ->
                        if (file.isDirectory) {
                            file.listFiles()?.forEach { f -> FileUtils.deleteFile(f) }
                        }
                        file.delete()
                    }
                }
                // The boolean result is ignored, so a directory that is still non-empty or missing
                // does not raise an error.
                GPUCache.delete()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Runs in every process, before the main-process check, because the WebView data directory
        // suffix must be set before any WebView is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(IpFailReporter.getWebViewDataSuffix(this))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && DeviceUtil.isOppo && Build.MODEL.contains("PBAM00")) {
            try {
                // Looked up by name because setDataDirectorySuffix is not in the public API below
                // API 28; if the lookup or the call fails, the error is only printed.
                val clazz = Class.forName("android.webkit.WebView")
                val method = clazz.getMethod(
                    "setDataDirectorySuffix",
                    *arrayOf<Class<*>>(String::class.java)
                )
                method.invoke(null, *arrayOf(IpFailReporter.getWebViewDataSuffix(this)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Secondary processes stop here, after the WebView setup; everything below is main-process
        // only.
        if (!ProcessUtil.isMainProcess(this)) return
        ntpTimeManager.init()

        // 清理已废弃的 SharedPreferences 语言设置
        getSharedPreferences("app_locale_prefs", MODE_PRIVATE).apply {
            if (contains("locale")) {
                edit().remove("locale").apply()
            }
        }
        // 应用语言跟随系统，固定使用浅色模式
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Hands the injected DebugManager to ChatAction through a static field.
        ChatAction.debugManager = debugManager
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val context = applicationContext
            val previewCacheDir = File(context.cacheDir, "role_voice_preview_cache")
            // 缓存目录未被占用时才处理
            val locked = SimpleCache.isCacheFolderLocked(previewCacheDir)
            if (!locked) {
                // Any failure during deletion is swallowed and the cache stays as it was.
                runCatching {
                    SimpleCache.delete(previewCacheDir, MediaCaches.databaseProvider(context))
                }
            }
        }

        // ── 异步初始化：文件日志、Crash 监控、ANR 监控、Crashlytics ──
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The flag is set before any work, so a second launch of this block returns without
            // re-planting trees or re-registering observers.
            if (privacyInitDone) return@launch
            privacyInitDone = true

            // ── Timber 文件日志 ──
            val log = logManager
            val fileLogTree = FileLogTree(applicationContext, log.ntpTimeManager)
            // The tree is planted before the exporter is marked file-enabled, so the cleanup job
            // below finds fileLogger already set.
            Timber.plant(fileLogTree)
            log.isFileLoggingEnabled = true
            log.fileLogger = fileLogTree
            // Routes the global log dispatcher to the same exporter that now holds the file tree.
            LogDispatcher.currentLogger = logManager
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                val manager = logManager
                if (manager.isFileLoggingEnabled) {
                    val fileLogger = manager.fileLogger
                    try {
                        // 删除 7 天前的日志文件
                        val cutoff = fileLogger.timeManager.currentTimeMillis() - 604800 * 1000L
                        fileLogger.logDirectory.value.listFiles()?.forEach { file ->
                            if (file.lastModified() < cutoff) {
                                file.delete()
                            }
                        }
                    } catch (e: Exception) {
                        // 忽略清理失败
                    }
                }
            }

            Logger.isDebug = BuildConfig.DEBUG
            // Runs on the main thread 3 s later, so initJsSdk takes its direct path;
            // hasPendingInit is set whether or not initialization succeeded.
            mainHandler.postDelayed({
                initJsSdk()
                hasPendingInit = true
                android.util.Log.i("XinyuApp", "privacy agreed: delayed JSSDK init triggered")
            }, 3000)

            // ── Crash & ANR 监控 ──
            if (crashHandler.initialized.compareAndSet(false, true)) {
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(CrashUncaughtHandler(crashHandler))
                LogTagCrash.info("CrashHandler 初始化完成", isLocalFileLog = true)
            }
            // This block only flips the started flag and logs; nothing else happens here.
            if (anrDetector.started.compareAndSet(false, true)) {
                LogTagCrash.info("AnrDetector 初始化完成", isLocalFileLog = true)
            }

            // ── Firebase Crashlytics ──
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            android.util.Log.i("XinyuApp", "Crashlytics init: enabled=true, DEBUG=${BuildConfig.DEBUG}")

            // ── 注册隐私合规观察者 ──
            if (PrivacyAgreementObserver.instance == null) {
                PrivacyAgreementObserver.instance = PrivacyAgreementObserver()
            }
            ProcessLifecycleOwner.get().lifecycle.addObserver(PrivacyAgreementObserver.instance!!)

            // A separate static flag guards tracker 1, which is independent of the tracker 0
            // registration at the top of onCreate.
            if (!ChatAction.isLifecycleRegistered) {
                ChatAction.isLifecycleRegistered = true
                registerActivityLifecycleCallbacks(ActivityLifecycleTracker(1))
            }
            // This runs 4 s after startup: presence, member reminders and the invite rejection.
            mainHandler.postDelayed(AppStartupTask(this@XinyuApplication, 0), 4000)
        }
    }
    private var hasPendingInit = false

    /**
     * Reads the current "is_logged_in" value (false if absent) and returns early when logged out.
     * Otherwise it logs one of three outcomes: server success with rejectedCount (0 when data is
     * null), a server-side failure message, or a transport failure; any other exception is logged
     * as a warning.
     */
    internal suspend fun rejectPendingStarDreamInvitesIfLoggedIn() {
        try {
            val loggedIn = dataStoreManager.getBoolean(
                "is_logged_in",
                false
            ).first()

            if (!loggedIn) {
                LogTagChat.debug("skip reject-all StarDream invites: user not logged in", isLocalFileLog = false)
                return
            }

            // first() takes a single emission from the repository flow and then stops collecting.
            starDreamRepository.get().inviteRejectAll().first()
                .onSuccess { response ->
                    if (response.isSuccess()) {
                        LogTagChat.info(
                            "reject-all StarDream invites success, rejectedCount=${response.data?.rejectedCount ?: 0}",
                            isLocalFileLog = true
                        )
                    } else {
                        LogTagChat.error(
                            "reject-all StarDream invites failed: ${response.message ?: ""}",
                            isLocalFileLog = true
                        )
                    }
                }
                .onFailure { error ->
                    LogTagChat.error(
                        "reject-all StarDream invites failed: ${error.message ?: ""}",
                        isLocalFileLog = true
                    )
                }
        } catch (e: Exception) {
            LogTagChat.warn("reject-all StarDream invites exception: ${e.message}")
        }
    }

    /**
     * Has no guard of its own; the once-only and main-thread rules are in initJsSdk.
     */
    fun initHybridSdk() {
        val initProvider = XinYuJsSdkInitProviderOrActions::class.java
        val jsActionProvider = JsSdkNetworkAdapter()
        JsSdkCoreManager.getInstance().init(this, initProvider, jsActionProvider)
        JsSdkUtil.useCache = true
        HybridInjecter.mUseCache = true
        HybridEnv.init(this)
        HybridEnv.setDebug(BuildConfig.DEBUG)
        HybridViewLogger.openSdLog(this)
        JsSdkLogger.isLog2Sd = true
        JsSdkLogger.setLoggerFileKeeper(LoggerFileKeeper("hybrid", "jssdk"))
        LogUploader.getInstance().setLogFlag(8)
        // If the host debug environment status is true, env is "/android_1" and ua begins
        // "xting(main)/1.2.0/android_1 xmly(main)/1.2.0/android_1", followed by the device user
        // agent.
        val env = if (HybridEnv.getHostApplicationDebugEnvStatus()) "/android_1" else "/android_4"
        val ua = "xting(main)/1.2.0$env xmly(main)/1.2.0$env ${DeviceUtil.getUserAgent()}"
        HybridEnv.setUserAgent(ua)
    }
}
