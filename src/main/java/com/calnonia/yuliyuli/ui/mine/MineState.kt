/*
 * Holds everything the mine screen shows as one immutable value, which the view model replaces
 * through copy or by building a fresh instance.
 */
package com.calnonia.yuliyuli.ui.mine

import com.calnonia.yuliyuli.data.bean.MemberSummary
import mvi.ViewState

/**
 * Every field has a default, so MineState() is the blank screen that the view model falls back to
 * when the consent flow emits false. shellBalance defaults to the string "0" and keeps its last
 * value when the server sends no balance.
 */
data class MineState(
    val title: String = "",
    val userId: Long = 0L,
    val nickname: String = "",

    val uid: String = "",
    val gender: Int? = null,

    val isVip: Boolean = false,
    val memberStatusDisplay: Int = 0,

    val avatarUrl: String = "",
    val isDefaultAvatar: Boolean = false,
    val membershipStatus: String = "",
    val memberSummary: MemberSummary? = null,
    val vipExpireDate: String? = null,
    val vipSmsRemaining: Int? = null,
    val vipTodaySmsClaimed: Boolean = false,
    val vipSummaryText: String? = null,
    val vipFrozenSmsCount: Int? = null,
    val vipFrozenClearDaysRemaining: Int? = null,

    val shellBalance: String = "0",

    val memberCenterUrl: String? = null,
    val taskCenterUrl: String? = null,

    val bannerList: List<Any> = emptyList(),

    val isSettingsDrawerVisible: Boolean = false,

    val isSignedIn: Boolean = false,
    val showSignInEntry: Boolean = false,
    val showConfirmDialog: Boolean = false,

    val loading: Boolean = false,
    val loadFailed: Boolean = false

) : ViewState

/** 组件读取的我的页面状态 */
typealias MineUiState = MineState

