/*
 * Drives the mine screen. handleIntent turns each user intent into either a state change through
 * setState or a one-shot event through sendEffect. Loading pulls the me-page from the mine
 * repository and merges it into MineState. A collector started in init resets the whole state
 * whenever the user repository's consent flow emits false. Banner clicks and UID copying check
 * their input first and answer with a toast event when it cannot be used.
 */
package com.calnonia.yuliyuli.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.calnonia.yuliyuli.R
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.data.mine.repository.MineRepositoryImpl
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mvi.BaseViewModel

@HiltViewModel
class MineViewModel @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val mineRepository: MineRepositoryImpl,
    private val userRepository: UserRepositoryImpl,
    private val reportPageUrlProvider: ReportPageUrlProvider,
) : BaseViewModel<MineState, MineEvent>() {

    init {
        // Runs on the IO dispatcher for the view model's whole life. Each false emission builds a
        // fresh MineState instead of copying the old one, so profile, balance and banners are
        // dropped.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.dataConsentFlow.collect { loggedIn ->
                if (!loggedIn) {
                    setState { MineState(loading = false) }
                }
            }
        }
    }

    override fun createInitialState(): MineState = MineState()

    fun handleIntent(intent: MineIntent) {
        // Each intent gets its own coroutine, so a slow loadMePage does not hold up later intents
        // such as opening the settings drawer.
        viewModelScope.launch {
            when (intent) {
                MineIntent.LoadMePage -> loadMePage()
                MineIntent.OpenSettings -> setState { copy(isSettingsDrawerVisible = true) }
                MineIntent.CloseScreenEffect -> setState { copy(isSettingsDrawerVisible = false) }
                // This intent is accepted but does nothing.
                MineIntent.DisplayShareToast -> Unit
                MineIntent.ClickProfile -> sendEffect(NavigateToProfileEdit)
                is MineIntent.ClickMenu -> when (intent.code) {
                    // Menu codes map to screens: 5 opens membership onboarding, 6 the shell event
                    // and 7 the archive manager. Any other code is ignored.
                    5 -> sendEffect(NavigateToMembershipOnboarding)
                    6 -> sendEffect(NavigateToShellEvent.INSTANCE)
                    7 -> sendEffect(NavigateToArchiveManager)
                }
                is ClickBanner -> {
                    val url = intent.bannerLinkUrl
                    // Only links starting with "http" open in the web screen, and this also covers
                    // "https". Anything else, including an empty string, shows the
                    // invalid-campaign toast.
                    if (url.startsWith("http")) {
                        sendEffect(NavigateToWeb(url))
                    } else {
                        sendEffect(ShowToast(appContext.getString(R.string.mine_campaign_url_invalid)))
                    }
                }
                is ClickToCopyUid -> copyUid(intent.uid)
            }
        }
    }

    /**
     * GET /user/me/page：成功时写入页面状态（仓库同时缓存到 mine_me_page_data）；失败只标记 loadFailed
     */
    private suspend fun loadMePage() {
        // Clears loadFailed before the request, so a retry after a failure hides the error state
        // while it loads.
        setState { copy(loading = true, loadFailed = false) }
        mineRepository.getMePage().collect { result ->
            val data = result.getOrNull()?.takeIf { it.isSuccess }?.data
            // Data is used only if the call succeeded, the body's isSuccess is true and data is
            // non-null. Otherwise only the two flags change.
            if (data == null) {
                setState { copy(loading = false, loadFailed = true) }
                // This ends only the current emission; later emissions from the flow are still
                // handled.
                return@collect
            }
            val user = data.user
            setState {
                // A null user, or a null user field, keeps the previous value, except gender,
                // which becomes null. memberSummary and taskCenterUrl are replaced even when null,
                // and a null banner list becomes empty.
                copy(
                    userId = user?.userId ?: userId,
                    uid = user?.uid ?: uid,
                    nickname = user?.nickname ?: nickname,
                    gender = user?.gender,
                    avatarUrl = user?.avatar ?: avatarUrl,
                    isDefaultAvatar = user?.defaultAvatar ?: isDefaultAvatar,
                    memberSummary = data.memberSummary,
                    shellBalance = data.balance ?: shellBalance,
                    taskCenterUrl = data.taskCenterUrl,
                    bannerList = data.bannerInfoVoList.orEmpty(),
                    loading = false,
                    loadFailed = false,
                )
            }
        }
    }

    /** 复制 UID 到剪贴板 */
    private fun copyUid(uid: String) {
        // A blank UID such as "  " is never copied.
        if (uid.isBlank()) {
            sendEffect(ShowToast(appContext.getString(R.string.mine_copy_uid_empty)))
            return
        }
        // The safe cast gives null when no clipboard service is returned, and that case is
        // reported by toast instead of throwing.
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard == null) {
            sendEffect(ShowToast(appContext.getString(R.string.mine_clipboard_unavailable)))
            return
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(appContext.getString(R.string.mine_clipboard_label_user_uid), uid))
        // The success toast is sent only after setPrimaryClip returns.
        sendEffect(ShowToast(appContext.getString(R.string.mine_copy_uid_success)))
    }

}
