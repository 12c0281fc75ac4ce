/*
 * Defines the trial-membership page's model. TrialMemberState is the sealed view state, from
 * loading and failure cases to Trial, which carries everything the page draws. TrialIntent carries
 * the entry character, and the MemberBaseAction objects are one-shot effects aliased as
 * TrialMemberSideEffect. Only Trial holds data; the other states are singletons.
 */
package com.calnonia.yuliyuli.ui.member

import member.model.MemberBenefit
import mvi.ViewState

/** 试用会员页状态 */
sealed class TrialMemberState : ViewState {
    /** 加载会员弹窗中 */
    data object Loading : TrialMemberState()

    /** 无需弹窗 */
    data object None : TrialMemberState()

    /** 转去订阅页 */
    data object Subscribe : TrialMemberState()

    /** 加载失败，可重试 */
    data object LoadFailed : TrialMemberState()

    /** 可领取试用 */
    data class Trial(
        val benefits: TrialBenefits,
        val benefitItems: List<MemberBenefit>,
        val trialDays: Int,
        val trialCtaText: String,
        val characterName: String,
        val heroImageUrl: String,
        val isTrialButtonEnabled: Boolean,
    ) : TrialMemberState() {
        companion object {
            /**
             * Returns a copy in which only the button flag differs, leaving the passed state
             * unchanged.
             */
            fun withTrialButtonEnabled(state: Trial, enabled: Boolean): Trial = state.copy(isTrialButtonEnabled = enabled)
        }
    }
}

/** 试用会员页意图（重试、领取见 Retry、ClaimTrial） */
abstract class TrialIntent {
    /** 入口角色信息 */
    data class Initialize(
        val characterId: Long,
        val characterName: String,
        val slogan: String,
        val avatar: String,
    ) : TrialIntent()
}

/** 试用会员页一次性效果 */
typealias TrialMemberSideEffect = MemberBaseAction

/** 提示文案 */
data class ShowToast(val message: String) : MemberBaseAction()

/** 转去订阅页（会员引导页） */
data object NavigateToMemberPage : MemberBaseAction()

/** 开始领取试用 */
data object TrialClaimStarted : MemberBaseAction()

/** 试用领取成功 */
data object TrialClaimSucceeded : MemberBaseAction()

/** 无需展示试用页 */
data object TrialPageNone : MemberBaseAction()

/** 展示试用页 */
data object TrialPageShown : MemberBaseAction()
