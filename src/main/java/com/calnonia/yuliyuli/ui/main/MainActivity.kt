/*
 * Hosts the bottom-tab shell. Three fragments, tagged by MainTab name, share one container and are
 * shown or hidden rather than recreated, and the current tab is saved across recreation under
 * "current_tab". onCreate inflates the layout, wires the tab clicks, restores the tab, sets the
 * Compose overlay and launches several lifecycleScope collectors. On a fresh start, and on every
 * onNewIntent, the intent goes to handleLaunchIntent for tab switches, feed jumps, push routing
 * and deep links. Membership results come back through handleResult into MainViewModel, and the
 * dialog overlay reads the Compose state fields held here.
 */
package com.calnonia.yuliyuli.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.data.log.repository.LogRepositoryImpl
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.push.manager.PushPermissionManager
import com.calnonia.yuliyuli.push.router.PushRouter
import com.calnonia.yuliyuli.push.ui.PushViewModel
import com.calnonia.yuliyuli.ui.city.tab.CityFragment
import com.calnonia.yuliyuli.ui.city.tab.CityViewModel
import com.calnonia.yuliyuli.ui.member.MembershipWelcomeBackDialog
import com.calnonia.yuliyuli.ui.member.MembershipWelcomeNewUserDialog
import com.calnonia.yuliyuli.ui.mine.MineFragment
import com.calnonia.yuliyuli.ui.session.SelectSubTabAction
import com.calnonia.yuliyuli.ui.session.SessionFragment
import com.calnonia.yuliyuli.ui.session.SessionSubTab
import com.calnonia.yuliyuli.ui.session.freshnews.NavigateToFeedDetail
import com.calnonia.yuliyuli.ui.widgets.dialog.ProgressDialog
import com.calnonia.yuliyuli.utils.DeepLinkRouter
import com.calnonia.yuliyuli.utils.debug.DebugManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 主页：城市 / 消息 / 我的 三个 Tab，承载会员开通成功弹窗，并处理推送与深度链接。
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The enum names double as fragment tags and as the saved-tab string, so renaming a constant
     * breaks both restoring a saved tab and finding existing fragments.
     */
    enum class MainTab { CITY, MESSAGE, ME }

    /**
     * Assigned in onCreate, so anything touching binding, selectTab included, must run after that.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Kept as a Lazy rather than a delegate so other classes read it through .value, as
     * MainActionCallback does.
     */
    val mainViewModel = viewModels<MainViewModel>()
    val cityViewModel = viewModels<CityViewModel>()
    /**
     * Created through the Hilt factory and handed to PushPermissionManager in onCreate.
     */
    private val pushViewModel: PushViewModel by viewModels()

    @Inject lateinit var messageRepository: MessageRepositoryImpl
    @Inject lateinit var userRepository: UserRepositoryImpl
    @Inject lateinit var roleInfoRepository: RoleInfoRepositoryImpl
    @Inject lateinit var analyticsRepository: AnalyticsRepositoryImpl
    @Inject lateinit var logRepository: LogRepositoryImpl
    @Inject lateinit var debugManager: DebugManager
    @Inject lateinit var dataStoreManager: DataStoreManager
    @Inject lateinit var starDreamRepository: StarDreamRepositoryImpl

    lateinit var pushPermissionManager: PushPermissionManager

    /** 会员引导页、体验会员页的返回结果都交给 [handleResult] */
    val membershipLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityListener(this, 0))
    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the activity is STARTED.
     */
    val trialMemberLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityListener(this, 1))

    var loadingDialog: ProgressDialog? = null

    // 会员开通成功弹窗的状态
    val recommendCharacterState = mutableStateOf<ProfileRecommendCharacter?>(null)
    /**
     * Controls the welcome-back dialog, while isMemberState controls the new-user dialog. Both
     * dialogs read recommendCharacterState.
     */
    val recommendDialogState = mutableStateOf(false)
    val isMemberState = mutableStateOf(false)
    /**
     * These counts appear only in the new-user dialog and stay 0 until something sets them.
     */
    val conversationCountState = mutableIntStateOf(0)
    val dreamCountState = mutableIntStateOf(0)
    val shellCountState = mutableIntStateOf(0)

    // 由「我的」页写入的诊断状态
    val showStartDiagnosis = mutableStateOf(false)
    val showDiagnosisResult = mutableStateOf(false)
    val diagnosisScore = mutableIntStateOf(0)
    val diagnosisLevel = mutableIntStateOf(0)
    val diagnosisPercent = mutableIntStateOf(0)

    /**
     * Defaults to CITY. onSaveInstanceState writes its name, and onCreate reads that name back.
     */
    private var currentTab = MainTab.CITY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MainActivityListener(this, 0))
        // 必须在 STARTED 之前创建，权限申请的 launcher 在 onCreate 里注册
        pushPermissionManager = PushPermissionManager(this, pushViewModel, dataStoreManager)
        // DeepLinkRouter keeps these in static fields, so each newly created MainActivity replaces
        // the previous activity's scope and repository.
        DeepLinkRouter.scope = lifecycleScope
        DeepLinkRouter.starDreamRepo = starDreamRepository

        binding.tabCity.setOnClickListener { selectTab(MainTab.CITY) }
        binding.tabMessage.setOnClickListener { selectTab(MainTab.MESSAGE) }
        binding.tabMe.setOnClickListener { selectTab(MainTab.ME) }
        // A missing or unknown saved name falls back to CITY. For example, "ME" restores the ME
        // tab, while a name matching no constant gives CITY.
        val savedTab = savedInstanceState?.getString("current_tab")
        selectTab(savedTab?.let { name -> MainTab.entries.firstOrNull { it.name == name } } ?: MainTab.CITY)
        // Sets the overlay content once. After that, the dialogs recompose from the mutable state
        // fields.
        refresh()

        // Each collector runs in its own coroutine, so one that suspends indefinitely does not
        // hold up the others. All of them are cancelled when the activity is destroyed.
        lifecycleScope.launch { OnCreateMessageSetupAction(this@MainActivity)() }
        lifecycleScope.launch { OnCreateLogUploadAction(this@MainActivity)() }
        lifecycleScope.launch { OnCreateDebugLifecycleCollector(this@MainActivity)() }
        lifecycleScope.launch { MainEffectLifecycleCollector(this@MainActivity)() }
        lifecycleScope.launch { CityTabTitleLifecycleCollector(this@MainActivity)() }
        lifecycleScope.launch { GlobalRouteLifecycleCollector(this@MainActivity)() }
        // Posting to the root view's queue runs the permission step on the main thread after
        // onCreate has returned.
        binding.root.post(PushPermissionRunnable(this))

        // Skipped on recreation so a restored activity does not replay the launch intent's tab
        // switch, feed jump or deep link.
        if (savedInstanceState == null) handleLaunchIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() calls see this intent rather than the original launch
        // intent.
        setIntent(intent)
        handleLaunchIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_tab", currentTab.name)
    }

    /**
     * 目标 Tab 来自 extra_target_tab 或 extra_switch_tab（MainTab 名），extra_feed_id 定位新鲜事；推送与 ACTION_VIEW 的链接交给路由。
     */
    private fun handleLaunchIntent(intent: Intent?) {
        if (intent == null) return
        // extra_target_tab wins when both extras are present. An absent name, or one matching no
        // MainTab, leaves the current tab unchanged.
        val targetTab = intent.getStringExtra("extra_target_tab") ?: intent.getStringExtra("extra_switch_tab")
        MainTab.entries.firstOrNull { it.name == targetTab }?.let { selectTab(it) }
        // A moment (我的互动, xting://open/freshList): the message tab's fresh-news sub tab, scrolled to it.
        intent.getLongExtra("extra_feed_id", 0L).takeIf { it > 0L }?.let { feedId ->
            (supportFragmentManager.findFragmentByTag(MainTab.MESSAGE.name) as? SessionFragment)?.let {
                // Reached only when extra_feed_id is above 0 (so the 0L default means none) and a
                // SessionFragment is already tagged MESSAGE; otherwise the id is ignored. The feed
                // detail is requested before the sub tab switches to Fresh.
                it.freshNewsViewModel.handleIntent(NavigateToFeedDetail(feedId))
                it.sessionViewModel.handleIntent(SelectSubTabAction(SessionSubTab.Fresh))
            }
        }
        // The flag defaults to false, so only intents that set it continue the profile guide flow.
        if (intent.getBooleanExtra("extra_post_guide_request_recommend_character", false)) {
            mainViewModel.value.handleIntent(ProfileGuideResult)
        }
        PushRouter.handleRouting(this, intent)
        val link = intent.dataString
        // dataString is null for intents without data. When extra_from_push is true, the link is
        // not passed to DeepLinkRouter here.
        if (link != null && !intent.getBooleanExtra("extra_from_push", false)) {
            DeepLinkRouter.navigate(this, link)
        }
    }

    /**
     * Builds one transaction over all three tags. The chosen tab's fragment is shown, or created
     * and added on its first visit, and every other existing fragment is hidden, so fragments keep
     * their state across switches. For example, the first tap on ME while CITY is shown adds
     * MineFragment and hides CITY.
     */
    fun selectTab(tab: MainTab) {
        currentTab = tab
        val tags = MainTab.entries.map { it.name }
        val transaction = supportFragmentManager.beginTransaction()
        for (name in tags) {
            val existing = supportFragmentManager.findFragmentByTag(name)
            if (name == tab.name) {
                if (existing == null) {
                    transaction.add(binding.fragmentContainer.id, createTabFragment(tab), name)
                } else {
                    transaction.show(existing)
                }
            } else if (existing != null) {
                transaction.hide(existing)
            }
        }
        // commitNow runs synchronously, so findFragmentByTag sees a newly added fragment right
        // away, which handleLaunchIntent relies on for the MESSAGE tab. The state-loss variant
        // lets the commit run even after the state has been saved.
        transaction.commitNowAllowingStateLoss()
        // These flags mirror the chosen tab so the bottom bar can style the active item.
        binding.tabCity.isSelected = tab == MainTab.CITY
        binding.tabMessage.isSelected = tab == MainTab.MESSAGE
        binding.tabMe.isSelected = tab == MainTab.ME
    }

    /**
     * Called only on a tab's first visit. Later visits reuse the tagged fragment.
     */
    private fun createTabFragment(tab: MainTab): Fragment = when (tab) {
        MainTab.CITY -> CityFragment()
        MainTab.MESSAGE -> SessionFragment()
        MainTab.ME -> MineFragment()
    }

    /**
     * 会员页返回 RESULT_OK 时带回开通结果，交给 MainViewModel 拉取会员状态并展示开通成功弹窗。
     */
    fun handleResult(resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) return
        // Each extra is passed on only when present, so a missing extra becomes null rather than
        // the getter's default. shellCount is always null on this path.
        mainViewModel.value.handleIntent(
            MembershipPurchaseSuccess(
                firstOpen = data?.takeIf { it.hasExtra("extra_member_first_open") }?.getBooleanExtra("extra_member_first_open", false),
                conversationCount = data?.takeIf { it.hasExtra("extra_member_conversation_count") }?.getIntExtra("extra_member_conversation_count", 0),
                dreamCount = data?.takeIf { it.hasExtra("extra_member_dream_count") }?.getIntExtra("extra_member_dream_count", 0),
                shellCount = null
            )
        )
        // Every successful result switches to the message tab.
        selectTab(MainTab.MESSAGE)
    }

    /** 重新设置 Compose 弹窗层的内容 */
    fun refresh() {
        // setContent replaces the whole overlay composition. The dialogs read mutable state, so
        // later state changes recompose them without calling refresh again.
        binding.overlay.setContent {
            MembershipWelcomeNewUserDialog(
                visible = isMemberState.value,
                character = recommendCharacterState.value,
                conversationCount = conversationCountState.intValue,
                dreamCount = dreamCountState.intValue,
                shellCount = shellCountState.intValue,
                onStartChat = { startChatWithRecommendCharacter { isMemberState.value = false } },
                onDismissRequest = { isMemberState.value = false }
            )
            // Both dialogs share recommendCharacterState, and each has its own visibility flag.
            MembershipWelcomeBackDialog(
                visible = recommendDialogState.value,
                character = recommendCharacterState.value,
                onStartChat = { startChatWithRecommendCharacter { recommendDialogState.value = false } },
                onDismissRequest = { recommendDialogState.value = false }
            )
        }
    }

    private fun startChatWithRecommendCharacter(close: () -> Unit) {
        // The dialog closes first, even when no character is set. With a null character, nothing
        // further happens.
        close()
        val character = recommendCharacterState.value ?: return
        // Navigation runs on lifecycleScope, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch { NavigateToCharacterChatAction(this@MainActivity, character)() }
    }
}
