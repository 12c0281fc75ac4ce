/*
 * Runs the main screen's newcomer onboarding and membership prompts: each step reads one value
 * from a repository flow, folds the Result, and reports to the page only through sendEvent.
 * continueOnboardingAfterGuide reads the guide status and routes to
 * checkIdentityCardStatusThenContinue or fetchIdentityCard, both of which can end in
 * fetchGuideRecommendCharacter. That last step checks membership, then caches the recommended
 * character that the onboarding and success-dialog events reuse. Two flags keep the card and
 * recommendation requests from repeating, and the card flag is cleared on failure so it can retry.
 * Most entry points return without a request when userInfoFlow holds no user.
 */
package com.calnonia.yuliyuli.ui.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagProfile
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.member.manager.MemberReminderManager
import app.util.Utils
import membership.MemberStatusChecker
import mvi.BaseViewModel
import mvi.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val memberReminderManager: MemberReminderManager
) : BaseViewModel<ViewState, MainEvent>() {

    /** 缓存拉取到的引导推荐角色，供会员引导页和开通成功弹窗复用 */
    private var guideRecommendCharacter: ProfileRecommendCharacter? = null

    /**
     * Set to true before the recommendation request and never cleared in this class, so a failed
     * or empty fetch is not retried here; being internal, other code in the module can still reset
     * it.
     */
    internal var guideRequested = false
    /**
     * Unlike guideRequested, this is cleared again on both failure paths of fetchIdentityCard, so
     * a later onboarding pass can request the card again.
     */
    private var identityCardRequested = false

    override fun createInitialState(): ViewState = MainState()

    /**
     * viewModelScope dispatches on Main.immediate, so the launched block may start before the
     * constructor returns; the fields above are already initialized because Kotlin runs
     * initializers in declaration order, which is why this block must stay below them.
     */
    init {
        viewModelScope.launch {
            MainViewModel1(this@MainViewModel).invoke(this)
        }
    }

    /**
     * 检查会员状态，非会员且未开自动续费时触发会员引导页。
     *
     * @return 是否为会员
     */
    internal suspend fun checkMemberStatusAndShowOnboarding(): Boolean {
        // Returns false without any request unless a user is loaded in userInfoFlow.
        if (userRepository.userInfoFlow.value == null) return false
        // Passes forceRefresh = false, unlike fetchMemberStatusAndShowSuccessDialog, which passes
        // true.
        val memberStatus = memberReminderManager.getCurrentMemberStatus(forceRefresh = false)
        // A null status is treated as a non-member with no onboarding event, so callers see false
        // both for a failed lookup and for a real non-member.
        if (memberStatus == null) {
            LogTagProfile.warn("获取会员状态失败")
            return false
        }
        MemberStatusChecker.isMember(memberStatus.status)
        // Only status 1 counts as a member: status 1 gives true, while 0, 2 or any other value
        // gives false.
        val isMember = memberStatus.status == 1
        LogTagProfile.info("会员状态: status=${memberStatus.status}, autoRenewOn=${memberStatus.autoRenewOn}, isMember=$isMember")
        // Onboarding needs status 0 or 2 and auto-renew off: status 2 with autoRenewOn = true
        // returns false with no event, and any other status such as 3 also sends nothing.
        if ((memberStatus.status == 0 || memberStatus.status == 2) && !memberStatus.autoRenewOn) {
            // Copied into a local so the mutable property can be smart-cast after the null check.
            // In fetchGuideRecommendCharacter this check runs before the recommendation is
            // fetched, so there it only finds a character if an earlier call already cached one.
            val recommendChar = guideRecommendCharacter
            if (recommendChar != null) {
                sendEvent(ShowMembershipOnboarding(recommendChar))
            } else {
                LogTagProfile.error("无推荐角色缓存，跳过会员引导页")
            }
        }
        return isMember
    }

    /**
     * 重新拉取会员状态并展示成功页，未传入的参数取会员状态中的值。
     */
    suspend fun fetchMemberStatusAndShowSuccessDialog(
        isFirstTimeVip: Boolean?,
        conversationCount: Int?,
        dreamCount: Int?,
        firstShellBonus: Int?
    ) {
        if (userRepository.userInfoFlow.value == null) return
        // Forces a refresh, so the counts used as fallbacks below come from a new lookup.
        val memberStatus = memberReminderManager.getCurrentMemberStatus(forceRefresh = true)
        if (memberStatus == null) {
            LogTagProfile.warn("获取会员状态失败")
            return
        }
        // May be null when no recommendation has been fetched yet; the success dialog event then
        // carries a null character.
        val recommendChar = guideRecommendCharacter
        // Each null argument falls back to the matching member-status field: isFirstTimeVip = null
        // with firstOpen = true gives isFirstTime = true, while conversationCount = 5 stays 5
        // whatever remainingConversationCount holds.
        sendEvent(ShowMembershipSuccessDialog(
            isFirstTime = isFirstTimeVip ?: memberStatus.firstOpen,
            character = recommendChar,
            conversationCount = conversationCount ?: memberStatus.remainingConversationCount,
            dreamCount = dreamCount ?: memberStatus.remainingStarDreamFreeCount,
            shellCount = firstShellBonus ?: memberStatus.firstShellBonus
        ))
    }

    /**
     * 拉取新人引导推荐角色，展示自定义弹窗。
     * 用 [guideRequested] 防止重复请求。
     */
    internal suspend fun fetchGuideRecommendCharacter(shouldShowDialog: Boolean) {
        if (guideRequested) {
            LogTagProfile.debug("已请求过推荐角色，跳过重复请求")
            return
        }
        // Set before the first suspension point, so a second call started while this one is
        // waiting returns at the check above instead of sending duplicate requests.
        guideRequested = true

        // Membership is resolved first because the recommendation dialog event needs isMember.
        val isMember = checkMemberStatusAndShowOnboarding()

        // When shouldShowDialog is true, both fold branches below send the matching false event,
        // so the loading state is switched off whether the request succeeds, fails or returns an
        // error code.
        if (shouldShowDialog) sendEvent(UpdateRecommendLoadingEvent(true))
        // first() suspends until the flow's first value and throws if the flow completes without
        // one; fold then splits a thrown failure from a server reply.
        userRepository.getGuideRecommendCharacter().first()
            .fold(
                onSuccess = { result ->
                    if (shouldShowDialog) sendEvent(UpdateRecommendLoadingEvent(false))
                    val m = result.message
                    val data = result.data
                    if (result.isSuccess() && data != null) {
                        LogTagProfile.info("引导推荐角色: id=${data.characterId} name=${data.characterName}")
                        // Cached so the onboarding event in checkMemberStatusAndShowOnboarding and
                        // the success dialog can reuse it.
                        guideRecommendCharacter = data
                        sendEvent(ShowRecommendCharacterDialog(
                            character = data,
                            userRepository = userRepository,
                            isMember = isMember
                        ))
                    } else {
                        // The toast prefers the server message and uses the local string only when
                        // message is null; the warning is logged whatever shouldShowDialog is.
                        if (shouldShowDialog) {
                            sendEvent(ShowToastEvent(m ?: Utils.getFormattedString(StringResources.profile_get_recommend_character_failed_toast)))
                        }
                        LogTagProfile.warn("获取引导推荐角色失败: (${result.code})$m")
                    }
                },
                onFailure = { e ->
                    if (shouldShowDialog) {
                        sendEvent(UpdateRecommendLoadingEvent(false))
                        sendEvent(ShowToastEvent(e.message ?: Utils.getFormattedString(StringResources.profile_get_recommend_character_failed_toast)))
                    }
                    LogTagProfile.warn("获取引导推荐角色失败: ${Log.getStackTraceString(e)}")
                }
            )
    }

    /**
     * 查询身份卡状态：已领取则继续推荐角色，否则拉取身份卡。
     */
    private suspend fun checkIdentityCardStatusThenContinue(shouldShowDialog: Boolean) {
        // This result alone decides whether to skip straight to the recommendation or to request
        // the card itself.
        userRepository.getProfileIdentityCardStatus().first()
            .fold(
                onSuccess = { result ->
                    val m = result.message
                    val data = result.data
                    if (result.isSuccess() && data != null) {
                        // Counts as claimed only when all three hold; for example
                        // identityClaimDone = true but needIdentityClaim = true still goes to
                        // fetchIdentityCard.
                        if (!data.identityClaimStep && !data.needIdentityClaim && data.identityClaimDone) {
                            LogTagProfile.debug("身份卡已领取，继续推荐角色")
                            fetchGuideRecommendCharacter(shouldShowDialog)
                        } else {
                            fetchIdentityCard(shouldShowDialog)
                        }
                    } else {
                        // No flag is touched on this path, so the caller can run the whole flow
                        // again.
                        LogTagProfile.warn("获取身份卡状态失败: (${result.code})$m")
                        if (shouldShowDialog) sendEvent(ShowToastEvent(
                            m ?: Utils.getFormattedString(StringResources.profile_identity_card_load_failed)
                        ))
                    }
                },
                onFailure = { e ->
                    LogTagProfile.warn("获取身份卡状态失败: ${Log.getStackTraceString(e)}")
                    if (shouldShowDialog) {
                        sendEvent(ShowToastEvent(
                            e.message ?: Utils.getFormattedString(StringResources.profile_identity_card_load_failed)
                        ))
                    }
                }
            )
    }

    /**
     * 拉取新人身份卡领取流程，展示自定义弹窗。
     * 用 [identityCardRequested] 防止重复请求，失败后允许重试。
     */
    private suspend fun fetchIdentityCard(shouldShowDialog: Boolean) {
        if (identityCardRequested) {
            LogTagProfile.debug("已请求过身份卡，跳过重复请求")
            return
        }
        // Set before the request so overlapping calls are skipped; the two failure paths below
        // clear it again.
        identityCardRequested = true

        // When shouldShowDialog is true, both fold branches send the matching false event before
        // deciding anything else.
        if (shouldShowDialog) sendEvent(UpdateRecommendLoadingEvent(true))
        userRepository.getProfileIdentityCard().first()
            .fold(
                onSuccess = { result ->
                    if (shouldShowDialog) sendEvent(UpdateRecommendLoadingEvent(false))
                    val m = result.message
                    val data = result.data
                    if (result.isSuccess() && data != null && data.needShow) {
                        // The dialog is sent only when the reply succeeds, carries data and
                        // needShow is true.
                        LogTagProfile.info("显示新人身份卡领取弹窗")
                        sendEvent(ShowIdentityCardDialog(
                            card = data,
                            userRepository = userRepository
                        ))
                    } else if (result.isSuccess()) {
                        // A successful reply with null data or needShow = false skips the card and
                        // continues to the recommendation, leaving identityCardRequested set.
                        fetchGuideRecommendCharacter(shouldShowDialog)
                    } else {
                        LogTagProfile.warn("获取身份卡失败: (${result.code})$m")
                        // Cleared so the card can be requested again on a later pass.
                        identityCardRequested = false
                        if (shouldShowDialog) sendEvent(ShowToastEvent(
                            m ?: Utils.getFormattedString(StringResources.profile_identity_card_load_failed)
                        ))
                    }
                },
                onFailure = { e ->
                    if (shouldShowDialog) {
                        // Only the UI feedback depends on shouldShowDialog; the flag reset and the
                        // log below always run.
                        sendEvent(UpdateRecommendLoadingEvent(false))
                        sendEvent(ShowToastEvent(
                            e.message ?: Utils.getFormattedString(StringResources.profile_identity_card_load_failed)
                        ))
                    }
                    identityCardRequested = false
                    LogTagProfile.warn("获取身份卡失败: ${Log.getStackTraceString(e)}")
                }
            )
    }

    /**
     * 询问是否需要展示邀请码弹窗，需要时通知页面展示。
     */
    internal suspend fun checkInviteCodePopup() {
        // Does nothing when no user is loaded.
        if (userRepository.userInfoFlow.value == null) return
        // Shows the dialog only for a successful reply whose needShowInviteCodePopup is true; an
        // unsuccessful reply is dropped without logging, while a thrown failure is logged.
        userRepository.needShowInviteCodeDialog().first()
            .fold(
                onSuccess = { result ->
                    if (result.isSuccess() && result.data?.needShowInviteCodePopup == true) sendEvent(ShowInviteCodeDialog)
                },
                onFailure = { e -> LogTagProfile.warn("获取邀请码弹窗状态失败: ${Log.getStackTraceString(e)}") }
            )
    }

    /**
     * 查询新人引导状态并继续后续引导流程。
     *
     * @param shouldShowDialog true 弹窗内展示 toast/加载动画，false 后台静默拉取。
     */
    suspend fun continueOnboardingAfterGuide(shouldShowDialog: Boolean) {
        // The whole flow is silent when no user is loaded in userInfoFlow.
        if (userRepository.userInfoFlow.value != null) {
            // Steps are gated in order: profile and questionnaire first, then whether a character
            // was already chosen, then which identity card route to take.
            userRepository.getProfileGuideStatus().first()
                .fold(
                    onSuccess = { result ->
                        val m = result.message
                        val data = result.data
                        if (result.isSuccess() && data != null) {
                            // Either step unfinished stops the flow, for example profileDone =
                            // true with questionnaireDone = false.
                            if (!data.profileDone || !data.questionnaireDone) {
                                LogTagProfile.debug("新人引导问卷未完成: profile=${data.profileDone}, questionnaire=${data.questionnaireDone}")
                                return@fold
                            }
                            // Either flag true means the recommendation stage is over, so nothing
                            // more is requested.
                            if (data.firstCharacterChosen || data.recommendCharacterPopupDone) {
                                LogTagProfile.debug("新人推荐流程已结束: firstChosen=${data.firstCharacterChosen}, recommendDone=${data.recommendCharacterPopupDone}")
                                return@fold
                            }
                            // With both identityClaimStep and needIdentityClaim false, the card
                            // status is checked first; if either is true, the card is fetched
                            // directly.
                            if (!data.identityClaimStep && !data.needIdentityClaim) {
                                checkIdentityCardStatusThenContinue(shouldShowDialog)
                            } else {
                                LogTagProfile.debug("新人引导状态要求领取身份卡: identityClaimStep=${data.identityClaimStep}, needIdentityClaim=${data.needIdentityClaim}, totalSteps=${data.totalSteps}")
                                fetchIdentityCard(shouldShowDialog)
                            }
                        } else {
                            // No request flag has been set yet at this step, so a later call
                            // repeats the query.
                            LogTagProfile.warn("获取新人引导状态失败: (${result.code})$m")
                            if (shouldShowDialog) sendEvent(ShowToastEvent(
                                m ?: Utils.getFormattedString(StringResources.profile_guide_status_load_failed)
                            ))
                        }
                    },
                    onFailure = { e ->
                        LogTagProfile.warn("获取新人引导状态失败: ${Log.getStackTraceString(e)}")
                        if (shouldShowDialog) sendEvent(ShowToastEvent(
                            e.message ?: Utils.getFormattedString(StringResources.profile_guide_status_load_failed)
                        ))
                    }
                )
        }
    }

    /**
     * 处理用户意图（Intent）。
     */
    fun handleIntent(intent: MainIntent) {
        // Each call launches its own coroutine, so several intents can be in flight at once and
        // finish in any order.
        viewModelScope.launch {
            MainViewModelHandleIntent1(intent, this@MainViewModel).invoke(this)
        }
    }
}
