/*
 * Turns one-shot onboarding effects into actions on the hosting activity: toasts, the redeem
 * dialog, Play Billing launches, in-app web pages, and finishing with a result. Each value passed
 * to emit is matched by type and handled once. The only call back into the view model is
 * BillingLaunchFailed, sent when a billing launch does not return OK.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import android.app.Activity
import android.content.Intent
import app.toast.ToastManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.util.log.AppLogs
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import kotlinx.coroutines.flow.FlowCollector

class MembershipOnboardingEffectCollector(
    private val activity: MembershipOnboardingActivity,
    private val billingManager: BillingRepository,
    private val viewModel: MembershipOnboardingViewModel,
) : FlowCollector<OnboardingBase> {
    override suspend fun emit(value: OnboardingBase) {
        when (value) {
            is ShowToast -> ToastManager.showSystemToast(value.message, true)
            is ShowRedeemDialog -> {
                // Each effect creates a new dialog instance, registered in the activity's fragment
                // manager under the tag "member_redeem".
                MembershipOnboardingRedeemDialogFragment().show(activity.supportFragmentManager, "member_redeem")
            }
            is LaunchBilling -> {
                // A plan change needs both the old purchase token and a replacement mode.
                val result = if (value.oldPurchaseToken != null && value.replacementMode != null) {
                    // Only the first 12 characters of each token are logged, so full purchase
                    // tokens stay out of the logs.
                    AppLogs.logger.info(
                        "LaunchBilling planChange: offerToken=${value.offerToken.take(12)}..., oldToken=${value.oldPurchaseToken.take(12)}..., mode=${value.replacementMode}",
                        false,
                    )
                    billingManager.launchBillingFlow(
                        activity,
                        value.productDetails,
                        value.offerToken,
                        value.oldPurchaseToken,
                        value.replacementMode,
                    )
                } else {
                    // If either plan-change field is missing, a plain subscription purchase is
                    // started with just the product details and offer token.
                    billingManager.launchSubscriptionFlow(activity, value.productDetails, value.offerToken)
                }
                // Only the launch response is checked here. Any code other than OK is logged with
                // its debug message and reported to the view model as BillingLaunchFailed.
                if (result.responseCode != BillingResponseCode.OK) {
                    AppLogs.logger.warn("LaunchBilling failed: code=${result.responseCode}, msg=${result.debugMessage}")
                    viewModel.handleIntent(BillingLaunchFailed)
                }
            }
            is OpenUrlInWebView -> {
                // A blank URL is dropped silently, so no empty web page is opened.
                if (value.url.isNotBlank()) {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("extra_url", value.url))
                }
            }
            is RemoveOnboardingAndSwitchToMessageTab -> {
                // An extra is added only when its value is non-null, so the receiver must treat a
                // missing key as unknown.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        value.firstOpen?.let { putExtra("extra_member_first_open", it) }
                        value.conversationCount?.let { putExtra("extra_member_conversation_count", it) }
                        value.dreamCount?.let { putExtra("extra_member_dream_count", it) }
                    },
                )
                // setResult runs before finish, so the calling screen receives RESULT_OK together
                // with these extras.
                activity.finish()
            }
        }
    }
}
