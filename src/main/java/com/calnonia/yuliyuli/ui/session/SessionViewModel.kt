/*
 * Drives the message-tab session screen: it loads and pages the session list through
 * LoadSessionsAction and LoadMoreSessionsAction, reacts to message and PubSub connection events
 * through listeners registered in init and removed in onCleared, and loads a star-dream event card
 * and a fresh-feed banner into SessionState. Intents arrive through handleIntent, which changes
 * state with reduce and sends one-off navigation or toast effects with emit. AtomicBoolean flags
 * stop overlapping session loads, load-more requests and card toggles. sessionTabVisible decides
 * whether repository signals are consumed at once or left pending until InitializeIntent replays
 * them.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import app.chat2.FreshFeedBanner
import app.chat2.GroupChatItem
import app.chat2.InteractionReminderItem
import app.chat2.SingleChatItem
import app.chat2.SystemNotificationItem
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import connection.ConnStatus
import connection.ConnectedStatus
import connection.ConnectingStatus
import connection.DisconnectedStatus
import connection.IdleStatus
import connection.KickOutStatus
import connection.NoNetworkStatus
import connection.TokenInvalidStatus
import connection.UserBlockedStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import com.calnonia.yuliyuli.core.repository.XinYuResult
import app.util.Utils

/**
 * 会话 ViewModel
 *
 * 负责会话列表加载/缓存、PubSub 信号处理和主动触达 CTA。
 */
@HiltViewModel
class SessionViewModel @Inject constructor(
    val messageRepository: MessageRepositoryImpl,
    val starDreamRepository: StarDreamRepositoryImpl,
    private val cityRepository: CityRepositoryImpl,
    private val feedRepository: FeedRepositoryImpl,
    val dataStoreManager: DataStoreManager
) : BaseViewModel<SessionState, SessionEffect>() {

    val logger = LogTagMessageCenter
    /**
     * Claimed by loadSessions with compareAndSet and released in its finally block, so a refresh
     * requested while one is running is dropped rather than queued.
     */
    val sessionsLoading = AtomicBoolean(false)
    /**
     * Claimed by LoadMoreSessionsIntent before LoadMoreSessionsAction is launched; while it is
     * true, further load-more intents return at once.
     */
    val loadingMore = AtomicBoolean(false)
    /**
     * Lock for ArchiveToggleEvent: while true, further toggles return without emitting, and the
     * launched coroutine's finally block releases it.
     */
    val generalCardClicking = AtomicBoolean(false)
    /**
     * True from InitializeIntent until ChatEventCollector; while false, the init collectors ignore
     * connectedFlow and pendingFreshFeedSignal, and InitializeIntent later replays whatever is
     * still pending.
     */
    private val sessionTabVisible = AtomicBoolean(false)

    /**
     * Both listeners receive this view model; they are added in init and removed in onCleared, so
     * the repository stops calling into a cleared view model.
     */
    private val messageListener = SessionMessageListener(this)

    private val pubSubListener = PubSubStatusHandler(this)

    init {
        messageRepository.addMessageListener(messageListener)
        val pubSubManager = messageRepository.remoteDataSource.pubSubManager
        pubSubManager.connStatusListeners.add(pubSubListener)
        // Maps the SDK's current status onto the ConnStatus types the handler receives from the
        // listener, so the screen starts from the live connection state instead of waiting for the
        // next change.
        val currentStatus: ConnStatus = when (pubSubManager.pubSubClient.service.status) {
            PubSubConnStatus.IM_IDLE -> IdleStatus.IDLE
            PubSubConnStatus.NO_NETWORK -> NoNetworkStatus.NO_NETWORK
            PubSubConnStatus.CONNECTED -> ConnectedStatus.CONNECTED
            PubSubConnStatus.CONNECTING -> ConnectingStatus.CONNECTING
            PubSubConnStatus.DISCONNECTED -> DisconnectedStatus.DISCONNECTED
            PubSubConnStatus.KICK_OUT -> KickOutStatus.KICK_OUT
            PubSubConnStatus.TOKEN_INCORRECT -> TokenInvalidStatus.TOKEN_INVALID
            PubSubConnStatus.CONN_USER_BLOCKED -> UserBlockedStatus.USER_BLOCKED
        }
        pubSubListener.handleStatus(currentStatus)

        // Order in init: start the list load, start both signal collectors, then load the event
        // card once regardless of tab visibility.
        loadSessions()
        viewModelScope.launch {
            // A true value while the tab is visible clears connectedState and reloads the card;
            // when the tab is hidden nothing is cleared, so InitializeIntent sees the flag still
            // set.
            messageRepository.connectedFlow.collect { pending ->
                if (pending && sessionTabVisible.get()) {
                    messageRepository.connectedState.value = false
                    loadStarDreamGeneralCard()
                }
            }
        }
        viewModelScope.launch {
            // The signal is not cleared here, so while it stays set, each InitializeIntent loads
            // the banner for it again.
            messageRepository.pendingFreshFeedSignal.collect { signal ->
                if (signal != null && sessionTabVisible.get()) {
                    loadFreshFeedBanner(signal)
                }
            }
        }
        viewModelScope.launch {
            loadStarDreamGeneralCard()
        }
    }

    /**
     * Starts with no event card; every other field takes its SessionState default.
     */
    override fun createInitialState(): SessionState = SessionState(starDreamEventCard = null)

    private fun emit(effect: SessionEffect) = sendEffect(effect)

    /**
     * Lets code outside this class, such as the session actions, apply a reducer through setState.
     */
    fun dispatch(reducer: (SessionState) -> SessionState) = setState { reducer(it) }

    fun handleIntent(intent: SessionAction) {
        // Snapshot taken on entry; branches that read currentState see state as it was when the
        // intent arrived.
        val currentState = state.value

        when (intent) {
            is SessionAction.InitializeIntent -> {
                sessionTabVisible.set(true)
                if (messageRepository.connectedFlow.value) {
                    logger.info("切回消息 Tab，补消费星梦现场信号", isLocalFileLog = true)
                    messageRepository.connectedState.value = false
                    viewModelScope.launch { loadStarDreamGeneralCard() }
                }
                messageRepository.pendingFreshFeedSignal.value?.let { signal ->
                    logger.info("切回消息 Tab，补消费星梦新鲜事信号", isLocalFileLog = true)
                    viewModelScope.launch { loadFreshFeedBanner(signal) }
                }
                viewModelScope.launch {
                    // resolveSceneRegionId returns 0 when the region is unknown; takeIf turns that
                    // into null, so 0L stores null while 42L stores 42.
                    val regionId = resolveSceneRegionId().takeIf { it > 0L }
                    reduce { it.copy(starDreamSceneRegionId = regionId) }
                }
            }
            is SessionAction.ChatEventCollector -> {
                sessionTabVisible.set(false)
            }
            is RefreshSessionsIntent -> {
                // The list and the card reload independently; the card runs in its own coroutine
                // and does not wait for the list.
                loadSessions()
                viewModelScope.launch { loadStarDreamGeneralCard() }
            }
            is OpenGroupCreateIntent -> {
                emit(NavigateToTeam)
                viewModelScope.launch { loadStarDreamGeneralCard() }
            }
            is DeleteItem -> {
                val item = intent.item
                // The list is filtered and the toast shown only when the repository returns
                // XinYuResult.Success; on any other result the list stays unchanged and nothing is
                // shown.
                viewModelScope.launch {
                    when (item) {
                        is SingleChatItem -> {
                            if (messageRepository.deleteSessionUnified(item.id) is XinYuResult.Success) {
                                reduce { it.copy(messageList = it.messageList.filterNot { s ->
                                    s is SingleChatItem && s.id == item.id
                                }) }
                                emit(ShowToast(Utils.getFormattedString(R.string.session_deleted)))
                            }
                        }
                        is GroupChatItem -> {
                            // The disband call takes the item's sessionId, while the list filter
                            // matches groupId, so every GroupChatItem with that groupId is
                            // removed.
                            if (messageRepository.disbandGroupChat(item.sessionId) is XinYuResult.Success) {
                                reduce { it.copy(messageList = it.messageList.filterNot { s ->
                                    s is GroupChatItem && s.groupId == item.groupId
                                }) }
                                emit(ShowToast(Utils.getFormattedString(R.string.session_group_dismissed)))
                            }
                        }
                        else -> {}
                    }
                }
            }
            is SessionAction.GeneralCardClick -> {
                // No lock here: a non-blank eventId opens the detail; otherwise the card entry
                // opens with the trimmed inviter name (null becomes "") and the region from the
                // entry snapshot.
                val card = currentState.starDreamEventCard
                if (card != null) {
                    val eventId = card.eventId?.takeIf { it.isNotBlank() }
                    if (eventId != null) {
                        emit(NavigateToStarDreamDetail(eventId))
                    } else {
                        val inviter = card.inviterName?.trim().orEmpty()
                        emit(NavigateToStarDreamCardEntry(characterName = inviter, sceneRegionId = currentState.starDreamSceneRegionId))
                    }
                }
            }
            is SessionAction.ArchiveToggleEvent -> {
                val card = currentState.starDreamEventCard
                // compareAndSet lets one toggle run at a time; with no card, or with the lock
                // held, the intent returns without touching state.
                if (card == null || !generalCardClicking.compareAndSet(false, true)) return
                val inviter = card.inviterName?.trim().orEmpty()
                reduce { it.copy(isGeneralCardClicking = true) }
                viewModelScope.launch {
                    // The finally block clears the UI flag and the lock even when emitting throws
                    // or the coroutine is cancelled.
                    try {
                        val eventId = card.eventId?.takeIf { it.isNotBlank() }
                        if (eventId != null) {
                            emit(NavigateToStarDreamDetail(eventId))
                        } else {
                            // Reads state.value at emit time rather than the snapshot taken on
                            // entry.
                            emit(NavigateToStarDreamCardEntry(characterName = inviter, sceneRegionId = state.value.starDreamSceneRegionId))
                        }
                    } finally {
                        reduce { it.copy(isGeneralCardClicking = false) }
                        generalCardClicking.set(false)
                    }
                }
            }
            is ClickItem -> {
                when (val item = intent.item) {
                    is SingleChatItem -> {
                        val sessionId = item.id
                        // Mark-as-read runs only when something is unread and is not awaited, so
                        // navigation is emitted at once.
                        if (item.unreadCount > 0) {
                            viewModelScope.launch { messageRepository.markSessionAsRead(sessionId) }
                        }
                        emit(NavigateToChat(item.characterId, sessionId, item.chatType, item.userName))
                    }
                    is GroupChatItem -> {
                        // For groups the sessionId is the session passed to markSessionAsRead,
                        // while groupId goes first in NavigateToChat.
                        val groupId = item.sessionId
                        if (item.unreadCount > 0) {
                            viewModelScope.launch { messageRepository.markSessionAsRead(groupId) }
                        }
                        emit(NavigateToChat(item.groupId, groupId, item.chatType, item.groupName))
                    }
                    is SystemNotificationItem -> {
                        emit(NavigateToMemberSuccessEvent)
                    }
                    is InteractionReminderItem -> {
                        emit(NavigateToYulichat)
                    }
                }
            }
            is SessionAction.ClickShortcut -> {
                emit(NavigateToShortcut)
            }
            is SelectSubTabAction -> {
                reduce { it.copy(subTab = intent.tab) }
            }
            is LoadMoreSessionsIntent -> {
                // Ignored when the state says there is nothing more or another load-more holds
                // loadingMore; isLoadingMore is set before the action is launched.
                if (!currentState.hasMore || !loadingMore.compareAndSet(false, true)) return
                reduce { it.copy(isLoadingMore = true) }
                viewModelScope.launch {
                    LoadMoreSessionsAction(this@SessionViewModel).run()
                }
            }
            is SessionAction.DreamIdEffect -> {
                reduce { it.copy(isGuideCharacterLoading = false) }
            }
            is SessionAction.ChatMessageActions -> {
                // The banner is removed after its deeplink is emitted, so one banner opens one
                // navigation.
                val banner = currentState.freshFeedBanner
                if (banner != null) {
                    emit(NavigateToFreshList(banner.deeplink))
                    reduce { it.copy(freshFeedBanner = null) }
                }
            }
            is SessionAction.GuideCharacterEvent -> {
                // loadStarDreamGeneralCard catches its own exceptions, so the loading flag is
                // reset once it returns.
                reduce { it.copy(isGuideCharacterLoading = true) }
                viewModelScope.launch {
                    loadStarDreamGeneralCard()
                    reduce { it.copy(isGuideCharacterLoading = false) }
                }
            }
            is SessionAction.GroupFieldEffect -> {
                loadSessions()
            }
        }
    }

    /**
     * Returns true only when a banner is stored; every later false path clears freshFeedBanner,
     * while a signal without a lookup key returns false and leaves any current banner in place.
     */
    suspend fun loadFreshFeedBanner(signal: StarDreamFreshFeedSignalContent): Boolean {
        if (!signal.hasLookupKey()) {
            logger.warn("星梦新鲜事信号缺少 starDreamId 或 inviteId，跳过加载横幅", isLocalFileLog = true)
            return false
        }
        try {
            // Only the first emission of the repository flow is used; a failed result gives a null
            // response.
            val result = feedRepository.getFreshBannerDetail(signal.characterId, signal.starDreamId, signal.inviteId).first()
            val response = result.getOrNull()
            if (response != null && response.isSuccess()) {
                val detail = response.data
                if (detail != null && detail.hasDetail) {
                    // 优先使用主按钮地址，其次使用 url
                    val url = detail.primaryActionUrl?.trim()?.takeIf { it.isNotEmpty() }
                        ?: detail.url?.trim()?.takeIf { it.isNotEmpty() }
                    // url is already non-empty after trimming here, so any non-null url passes
                    // this check.
                    if (url != null && !url.isBlank()) {
                        // Fallbacks apply only to null fields: feedId and subtitle become "",
                        // title and cta use string resources; a title of "  " trims to "" and is
                        // kept, while a null title uses the default.
                        val feedId = detail.feedId?.trim() ?: ""
                        val title = detail.title?.trim()
                            ?: Utils.getFormattedString(R.string.stardream_fresh_feed_banner_title_default)
                        val subtitle = detail.subtitle?.trim() ?: ""
                        val cta = detail.primaryCta?.trim()
                            ?: Utils.getFormattedString(R.string.toast_new_dynamic_action)
                        val banner = FreshFeedBanner(feedId, title, subtitle, cta, url)
                        reduce { it.copy(freshFeedBanner = banner) }
                        logger.info(
                            "星梦新鲜事横幅已加载: feedId=" + feedId + ", starDreamId=" + signal.starDreamId +
                                ", inviteId=" + signal.inviteId,
                            isLocalFileLog = true
                        )
                        return true
                    }
                    logger.warn("星梦新鲜事横幅缺少跳转地址", isLocalFileLog = true)
                    reduce { it.copy(freshFeedBanner = null) }
                    return false
                }
                logger.debug("星梦新鲜事横幅详情为空或 hasDetail=false", isLocalFileLog = true)
                reduce { it.copy(freshFeedBanner = null) }
                return false
            }
            // Logs the response code and msg when a response exists, and the exception message
            // when the result failed.
            logger.warn(
                "星梦新鲜事横幅详情接口失败: code=" + response?.code + ", msg=" + response?.msg +
                    ", exception=" + result.exceptionOrNull()?.message,
                isLocalFileLog = true
            )
            reduce { it.copy(freshFeedBanner = null) }
            return false
        } catch (e: Exception) {
            logger.error("加载星梦新鲜事横幅失败: " + e.message)
            reduce { it.copy(freshFeedBanner = null) }
            return false
        }
    }

    /**
     * Every failure path clears both the card and the region, so a region is stored only alongside
     * a card.
     */
    suspend fun loadStarDreamGeneralCard() {
        try {
            // Only the first emission of the events flow is used.
            val result = starDreamRepository.getEvents(null, 1, 32, null).first()
            val response = result.getOrNull()
            if (response == null || !response.isSuccess()) {
                reduce { it.copy(starDreamEventCard = null, starDreamSceneRegionId = null) }
                return
            }
            // 只展示进行中的星梦活动
            val event = response.data?.list.orEmpty().firstOrNull {
                // Matching ignores case, so "IN_PROGRESS" and "in_progress" both select an event;
                // the first match in list order wins.
                it.participationStatus.equals("in_progress", ignoreCase = true)
            }
            if (event == null) {
                reduce { it.copy(starDreamEventCard = null, starDreamSceneRegionId = null) }
                return
            }
            // The region is resolved only once an event is found; 0 is stored as null.
            val regionId = resolveSceneRegionId().takeIf { it > 0L }
            // A null or blank action text becomes a string resource, so "  " is replaced, while "
            // Join " is stored as "Join".
            val actionText = event.primaryActionText?.trim()?.takeIf { it.isNotEmpty() }
                ?: Utils.getFormattedString(R.string.login_email_input_next)
            val card = event.copy(primaryActionText = actionText)
            reduce { it.copy(starDreamEventCard = card, starDreamSceneRegionId = regionId) }
        } catch (e: Exception) {
            logger.error("loadStarDreamGeneralCard failed: " + e.message)
            reduce { it.copy(starDreamEventCard = null, starDreamSceneRegionId = null) }
        }
    }

    /**
     * true marks the list as cached and shows a toast; false only clears the cached marker.
     */
    fun showCacheFallback(fromCache: Boolean) {
        if (fromCache) {
            reduce { it.copy(isShowingCachedSessions = true) }
            emit(ShowToast(Utils.getFormattedString(R.string.session_list_cache_fallback)))
            return
        }
        reduce { it.copy(isShowingCachedSessions = false) }
    }

    fun loadSessions() {
        // isRefreshing is set before the launch, so the indicator appears at once; the lock is
        // released in finally even when the action throws.
        if (!sessionsLoading.compareAndSet(false, true)) return
        reduce { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            try {
                LoadSessionsAction(this@SessionViewModel).run()
            } finally {
                sessionsLoading.set(false)
            }
        }
    }

    // 0 表示无法确定场景区域
    private suspend fun resolveSceneRegionId(): Long {
        // Picks lastPlanetId, else the first planet's id, then that planet's lastRegionId in
        // planetMapSessions; any missing step yields 0. With lastPlanetId null and planets [7, 9],
        // planet 7 is used, and an entry for 7 with lastRegionId 12 returns 12.
        val cache = cityRepository.readWorldCache() ?: return 0L
        // 没有上次停留的星球时取第一个星球
        val planetId = cache.lastPlanetId ?: cache.planets.firstOrNull()?.id ?: return 0L
        val entry = cache.planetMapSessions.orEmpty().firstOrNull { it.planetId == planetId }
        return entry?.lastRegionId ?: 0L
    }

    override fun onCleared() {
        // Removes both listeners added in init; the message listener is taken directly from the
        // repository's messageListeners list.
        messageRepository.messageListeners.remove(messageListener)
        messageRepository.remoteDataSource.pubSubManager.connStatusListeners.remove(pubSubListener)
    }

}
