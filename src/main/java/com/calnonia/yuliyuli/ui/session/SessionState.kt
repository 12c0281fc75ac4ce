package com.calnonia.yuliyuli.ui.session

import app.chat2.FreshFeedBanner
import app.chat2.SessionItem
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import connection.ConnStatus
import mvi.ViewState

/** State of the message tab. */
data class SessionState(
    val messageList: List<SessionItem> = emptyList(),
    val isRefreshing: Boolean = false,
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loginError: String? = null,
    val isShowingCachedSessions: Boolean = false,
    val showPushPermissionBanner: Boolean = false,
    val isPushEnabled: Boolean = false,
    val pubSubStatus: ConnStatus? = null,
    val subTab: SessionSubTab = SessionSubTab.Message,
    val starDreamEventCard: StarDreamEventVo? = null,
    val starDreamSceneRegionId: Long? = null,
    val isGeneralCardClicking: Boolean = false,
    val isGuideCharacterLoading: Boolean = false,
    val freshFeedBanner: FreshFeedBanner? = null,
    val isMuted: Boolean = false,
    val isExpanded: Boolean = false,
    val loadingMessage: String? = null
) : ViewState

/** Sub tabs of the message tab. */
enum class SessionSubTab { Message, Fresh }
