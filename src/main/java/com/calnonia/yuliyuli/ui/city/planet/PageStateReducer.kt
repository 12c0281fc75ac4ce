/*
 * Acts as a state transform that copies an ApiResponse into one of several unrelated screen
 * states, chosen by an integer kind. The caller must pair kind with the matching state type,
 * because each branch casts both the incoming state and source.data, and a mismatch throws
 * ClassCastException. Kind 1 fills the mine page from a loaded payload. Kinds 0 and 4 record a
 * load failure with a fallback message. Kinds 2 and 3 set a loaded nickname, and any other value
 * updates a shell balance.
 */
package com.calnonia.yuliyuli.ui.city.planet

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.MinePageData
import com.calnonia.yuliyuli.data.bean.UserBannerInfo
import com.calnonia.yuliyuli.ui.mine.MineState
import com.calnonia.yuliyuli.ui.mine.MineViewModel
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditState
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageState
import com.calnonia.yuliyuli.ui.shell.ShellState2
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import app.util.b_2

// Applies an API result to the screen state selected by kind.
class PageStateReducer(
    private val source: ApiResponse,
    private val kind: Int
) : (Any) -> Any {

    /**
     * The view model argument is not used; this form only fixes kind at 1, the mine page branch.
     */
    constructor(viewModel: MineViewModel, source: ApiResponse) : this(source, 1)

    override fun invoke(state: Any): Any = when (kind) {
        1 -> {
            val payload = source.data as MinePageData
            // A null user or member summary leaves its fields at empty strings, zero, false or
            // null instead of failing, and blank strings are treated like missing ones.
            val user = payload.user
            val summary = payload.memberSummary
            val banners = payload.bannerInfoVoList.orEmpty()
                .map { UserBannerInfo(imageUrl = it.bannerImageUrl, linkUrl = it.bannerLinkUrl ?: "") }
            (state as MineState).copy(loading = false).copy(
                userId = user?.userId ?: 0L,
                nickname = user?.nickname?.takeIf { it.isNotBlank() } ?: "",
                uid = user?.uid?.takeIf { it.isNotBlank() } ?: "",
                gender = user?.gender,
                isVip = summary?.effectiveStatus == 1,
                effectiveMemberStatus = summary?.effectiveStatus ?: 0,
                avatarUrl = user?.avatar?.takeIf { it.isNotBlank() } ?: "",
                defaultAvatar = user?.defaultAvatar == true,
                vipSummaryText = if (summary?.effectiveStatus == 1) {
                    // Both the VIP flag and this text depend on effectiveStatus being exactly 1,
                    // so a null summary counts as not open.
                    b_2.u(R.string.mine_membership_status_view_rights)
                } else {
                    b_2.u(R.string.mine_membership_status_not_open)
                },
                memberSummary = summary,
                vipExpireDate = summary?.expireTime?.takeIf { it.isNotBlank() },
                vipSmsRemaining = summary?.remainingConversationCount ?: summary?.remainingSmsCount,
                vipSmsClaimed = summary?.todaySmsClaimed == 1,
                vipFrozenSummaryText = summary?.summaryText?.trim()?.takeIf { it.isNotEmpty() },
                vipFrozenCount = summary?.effectiveFrozenCount?.takeIf { it > 0 },
                vipFrozenClearDaysRemaining = summary?.effectiveFrozenDaysLeft?.takeIf { it > 0 },
                balanceText = payload.balance?.takeIf { it.isNotBlank() } ?: "0",
                memberCenterUrl = summary?.memberCenterLink?.takeIf { it.isNotBlank() },
                taskCenterUrl = payload.taskCenterUrl?.takeIf { it.isNotBlank() },
                bannerList = banners,
                isSettingsDrawerVisible = false,
                loading = false
            )
        }
        // Falls back to a localized load-failure string when the response carries no message.
        0 -> (state as PlanetState).copy(
            pageState = PageState.ERROR,
            errorHint = source.message ?: b_2.u(R.string.load_failed_toast)
        )
        2 -> (state as ProfileEditState).copy(nickname = source.data as String, isLoadingNickname = false)
        3 -> (state as ProfileGuideState).copy(nickname = source.data as String, isLoadingNickname = false)
        4 -> (state as SysMessageState).copy(
            isLoading = false,
            error = source.message ?: b_2.u(R.string.sys_message_load_failed)
        )
        else -> (state as ShellState2).copy(
            aiShellBalance = (source.data as qc.o).o
        )
    }
}
