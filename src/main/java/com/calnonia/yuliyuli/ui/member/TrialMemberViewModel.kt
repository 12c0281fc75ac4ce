/*
 * Runs the trial-membership popup screen. `onIntent` routes the initialize, retry and claim
 * intents. Initializing stores the character data in fields and fetches the popup config, whose
 * page type becomes a `Trial` state or a navigation event. Claiming locks the button and calls
 * `claimTrial`, then chooses the character and emits `NavigateToNextStep` with the bonuses. Most
 * failures show a toast and unlock the button through `resetLoading`. Each step reads
 * `uiState.value` at the moment it runs, so its decision depends on the state current at that
 * point.
 */
package com.calnonia.yuliyuli.ui.member

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagDebug
import com.calnonia.yuliyuli.data.member.repository.MemberRepository
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.ui.login.LoginActions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.Utils
import mvi.BaseViewModel

@HiltViewModel
class TrialMemberViewModel @Inject constructor(
    private val memberRepository: MemberRepository,
    private val userRepository: UserRepositoryImpl
) : BaseViewModel<TrialMemberState, TrialMemberSideEffect>() {

    /**
     * `loadPopup` fetches only from `Loading`, so the first `Initialize` intent can start a fetch
     * without any reset.
     */
    override fun createInitialState(): TrialMemberState = TrialMemberState.Loading
    
    /**
     * Set by `onInitialize` and read by `loadPopup` and `completeTrial`; it stays 0 until an
     * `Initialize` intent arrives.
     */
    private var memberId: Long = 0
    /**
     * Used as the character name when the popup response has a null `roleName`.
     */
    private var trialTitle: String = ""
    private var trialSubtitle: String = ""
    private var trialDescription: String = ""

    fun onIntent(intent: TrialIntent) {
        when (intent) {
            is TrialIntent.Initialize -> onInitialize(intent.characterId, intent.characterName, intent.slogan, intent.avatar)
            is Retry -> onRetry()
            is ClaimTrial -> onClaim()
        }
    }

    /**
     * The fields are assigned before `loadPopup` so that its coroutine reads the new `memberId`.
     */
    private fun onInitialize(characterId: Long, title: String, subtitle: String, description: String) {
        this.memberId = characterId
        this.trialTitle = title
        this.trialSubtitle = subtitle
        this.trialDescription = description
        
        loadPopup()
    }

    private fun onRetry() {
        val currentState = uiState.value
        if (currentState is TrialMemberState.LoadFailed) {
            // Retry acts only from `LoadFailed`; `loadPopup` then fetches only if the state set
            // here is `Loading`.
            setState { LoginActions(21)(it) as TrialMemberState }
            loadPopup()
        }
    }

    private fun onClaim() {
        val currentState = uiState.value
        // Repeated taps are dropped, because the button is disabled just below, before any network
        // call starts.
        if (currentState !is TrialMemberState.Trial || !currentState.isTrialButtonEnabled) return

        // Mode 1 stores a copy of `currentState` with `isTrialButtonEnabled` set to false.
        setState { LoadingStateReducer(currentState, 1)(it) }
        sendEvent(TrialClaimStarted)

        viewModelScope.launch {
            val res = memberRepository.api.claimTrial()
            if (res.isSuccess()) {
                sendEvent(TrialClaimSucceeded)
                completeTrial()
            } else {
                // 领取失败：403 单独跳转，其他错误提示后恢复按钮可点
                if (res.code == 403) {
                    // A 403 leaves the button locked and hands off to the member page.
                    setState { LoginActions(22)(it) as TrialMemberState }
                    sendEvent(NavigateToMemberPage)
                } else {
                    // A null or blank server message falls back to the localized text. For
                    // example, a message of "" shows `member_trial_redeem_failed`.
                    val errorMsg = res.message?.takeIf { it.isNotBlank() }
                        ?: Utils.getFormattedString(StringResources.member_trial_redeem_failed)
                    sendEvent(ShowToast(errorMsg))
                    resetLoading()
                }
            }
        }
    }

    private suspend fun completeTrial() {
        val currentState = uiState.value
        // Read while the button is still locked. If the state is no longer `Trial`, every bonus
        // below becomes 0.
        val benefits = (currentState as? TrialMemberState.Trial)?.benefits

        // Only the first emission is used. `fold` splits a thrown failure from a response that
        // came back unsuccessful; both paths show a toast and unlock the button.
        val result = userRepository.chooseGuideRecommendCharacter(memberId).first()
        result.fold(
            onSuccess = { res ->
                if (res.isSuccess()) {
                    // For example, benefits of 3, 5 and 0 send `NavigateToNextStep(3, 5, 0)`, and
                    // the button stays locked on this path.
                    sendEvent(NavigateToNextStep(
                        benefits?.conversationBonus ?: 0,
                        benefits?.starDreamBonus ?: 0,
                        benefits?.shellBonus ?: 0
                    ))
                } else {
                    sendEvent(ShowToast(res.message ?: Utils.getFormattedString(StringResources.request_failed_toast)))
                    resetLoading()
                }
            },
            onFailure = { err ->
                val errorMsg = err.message ?: Utils.getFormattedString(StringResources.request_failed_toast)
                sendEvent(ShowToast(errorMsg))
                resetLoading()
            }
        )
    }

    private fun loadPopup() {
        // Loads only from the Loading state. In any other state this call does nothing.
        if (uiState.value !is TrialMemberState.Loading) return

        viewModelScope.launch {
            // `getOrNull` turns a failed `Result` into null, so the final else handles a failed
            // call, an unsuccessful response and null data alike.
            val res = memberRepository.getMemberPopup(memberId).first().getOrNull()
            val data = res?.data
            if (res?.isSuccess() == true && data != null) {
                when (data.pageType) {
                    "none" -> {
                        setState { LoginActions(24)(it) as TrialMemberState }
                        sendEvent(TrialPageNone)
                    }
                    "trial" -> data.trialBenefits?.let { benefits ->
                        setState {
                            // This replaces the current state entirely. It prefers
                            // `roleBackgroundImageUrl` over `heroImageUrl` and starts with the
                            // button enabled.
                            TrialMemberState.Trial(
                                benefits = TrialBenefits(benefits.conversationBonus, benefits.starDreamBonus, benefits.shellBonus, benefits.benefitText),
                                benefitItems = data.benefits,
                                trialDays = data.trialDays,
                                trialCtaText = data.trialCtaText,
                                characterName = data.roleName ?: trialTitle,
                                heroImageUrl = data.roleBackgroundImageUrl ?: data.heroImageUrl,
                                isTrialButtonEnabled = true,
                            )
                        }
                        sendEvent(TrialPageShown)
                    } ?: run {
                        LogTagDebug.warn("TrialMember pageType=trial 但 trialBenefits 为空")
                        // A "trial" page with no `trialBenefits` sets the same state as a failed
                        // request below.
                        setState { LoginActions(23)(it) as TrialMemberState }
                    }
                    else -> {
                        setState { LoginActions(22)(it) as TrialMemberState }
                        sendEvent(NavigateToMemberPage)
                    }
                }
            } else {
                LogTagDebug.warn("TrialMember getMemberPopup 失败 code=${res?.code} msg=${res?.message}")
                setState { LoginActions(23)(it) as TrialMemberState }
            }
        }
    }

    private fun resetLoading() {
        // Only a `Trial` state is unlocked, rebuilt from `prev` with mode 0; any other state is
        // left as it is.
        val prev = uiState.value as TrialMemberState
        if (prev is TrialMemberState.Trial) {
            setState { LoadingStateReducer(prev, 0)(it) }
        }
    }

    /** 会员引导页购买或兑换成功后：重新拉取会员弹窗 */
    fun refreshAfterPurchase() {
        // Unlike `onRetry`, this runs from any current state; `loadPopup` then fetches only if
        // this step yields `Loading`.
        setState { LoginActions(21)(it) as TrialMemberState }
        loadPopup()
    }
}
