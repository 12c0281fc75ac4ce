/*
 * Implements one Function1 whose behaviour depends on the integer type; each branch casts target
 * and the argument to the types it expects. Types 0 to 3 cause side effects and return Unit:
 * checking and submitting a redeem code, forwarding an action to the view model, storing a
 * sanitized code in Compose state, and wrapping a URL for another callback. Type 4 and every other
 * value return a new MembershipOnboardingState built by copy. If target or the argument has the
 * wrong type, the branch fails with ClassCastException.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.toast.ToastManager
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.MinePageData
import member.model.MemberPopupResponse
import kotlinx.coroutines.launch

// One callback class shared by several call sites; [type] selects the behaviour.
class MembershipOnboardingHandler(
    private val target: Any,
    private val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(delta: Any?): Any {
        return when (type) {
            0 -> {
                val dialog = target as MembershipOnboardingRedeemDialogFragment
                val normalizedCode = delta as String
                // Only codes of exactly 17 characters are submitted. For example, a 16-character
                // code shows the format-error toast and sends no request.
                if (normalizedCode.length != 17) {
                    ToastManager.showError(dialog.getString(StringResources.new_user_membership_card_format_error), false)
                } else {
                    // The submission runs in the view lifecycle scope, so it is cancelled if the
                    // dialog's view is destroyed.
                    dialog.viewLifecycleOwner.lifecycleScope.launch {
                        dialog.submitCodeRequest(normalizedCode)
                    }
                }
                Unit
            }
            1 -> {
                val viewModel = target as MembershipOnboardingViewModel
                viewModel.handleIntent(delta as OnboardingAction)
                Unit
            }
            2 -> {
                val codeState = target as MutableState<String>
                val rawCode = delta as String
                // The state stores the sanitized code, not the raw text passed in.
                codeState.value = sanitizeRedeemCode(rawCode)
                Unit
            }
            // The URL string is wrapped in a ClickOpenTermsH5 action before it is passed to the
            // wrapped callback.
            3 -> {
                (target as Function1<Any?, Any?>).invoke(ClickOpenTermsH5(delta as String))
                Unit
            }
            4 -> {
                val popupData = target as MemberPopupResponse
                val state = delta as MembershipOnboardingState
                // The popup response replaces these five fields as they are; all other state
                // fields are kept.
                state.copy(
                    memberCardHelpH5Url = popupData.cardHelpH5Url,
                    memberServiceTermsH5Url = popupData.subscribeAgreementUrl,
                    showCardCode = popupData.showCardCode,
                    benefits = popupData.benefits,
                    backendPlans = popupData.plans,
                )
            }
            else -> {
                // This branch handles every type other than 0 to 4, including negative values. The
                // cast to MinePageData runs only for a URL that is null or blank in the state. For
                // example, if the help URL is blank and the terms URL is set, only the help URL
                // comes from the response.
                val response = target as ApiResponse<*>
                val state = delta as MembershipOnboardingState
                // Blank URLs in the state fall back to the ones from the mine page data.
                state.copy(
                    memberCardHelpH5Url = state.memberCardHelpH5Url?.takeIf { it.isNotBlank() }
                        ?: (response.data as MinePageData).memberCardHelpH5Url,
                    memberServiceTermsH5Url = state.memberServiceTermsH5Url?.takeIf { it.isNotBlank() }
                        ?: (response.data as MinePageData).memberServiceTermsH5Url,
                )
            }
        }
    }
}
