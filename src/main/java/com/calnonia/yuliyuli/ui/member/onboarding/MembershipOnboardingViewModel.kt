/*
 * State-driven view model. handleIntent launches each intent in viewModelScope and either reduces
 * state or sends a one-shot effect, while a collector started in init turns billing updates into
 * verification or state changes. Initialize loads the popup and Me-page data, then matches backend
 * plans to Play subscription offers to build sorted plan rows and detect an active subscription.
 * subscribe reads those rows from currentState and asks the page to launch billing, and the
 * purchase comes back through the collector.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.lifecycle.viewModelScope
import app.util.Utils.getString
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.billing.IdlePurchase
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.member.repository.MemberRepository
import com.calnonia.yuliyuli.data.mine.repository.MineRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mvi.BaseViewModel

/**
 * 会员引导页：拉取会员弹窗与订阅商品，发起订阅，购买回调经服务端校验
 * （POST /trade/google/subscription/verify）后确认（acknowledge）并刷新会员状态。
 * 只有校验成功才把成功结果带回调用方。
 */
@HiltViewModel
class MembershipOnboardingViewModel @Inject constructor(
    private val billingRepository: BillingRepository,
    private val mineRepository: MineRepositoryImpl,
    private val userRepository: UserRepositoryImpl,
    private val memberRepository: MemberRepository,
    private val analyticsRepository: AnalyticsRepositoryImpl,
) : BaseViewModel<MembershipOnboardingState, OnboardingBase>() {

    init {
        // Started in init so purchase results are handled for the view model's whole life. It
        // stops when viewModelScope is cleared.
        viewModelScope.launch {
            billingRepository.purchaseUpdates.collect { update ->
                when (update) {
                    is SuccessPurchase -> for (purchase in update.purchases) verifyPurchase(purchase as Purchase)
                    is BillingError -> {
                        setState { OnboardingStateReducer(1)(it) as MembershipOnboardingState }
                        // A blank debug message falls back to the generic failure text.
                        sendEffect(ShowToast(update.debugMessage.ifBlank { getString(StringResources.request_failed_toast) }))
                    }
                    // Cancelled by the user: just leave the purchase state.
                    is IdlePurchase -> setState { OnboardingStateReducer(4)(it) as MembershipOnboardingState }
                    else -> Unit
                }
            }
        }
    }

    override fun createInitialState(): MembershipOnboardingState = MembershipOnboardingState()

    fun handleIntent(intent: OnboardingAction) {
        // Each intent gets its own coroutine, so a long loadPopup does not block SelectPlan or
        // SubscribeClick.
        viewModelScope.launch {
            when (intent) {
                is Initialize -> {
                    setState { CityIntent(intent, 0)(it) }
                    loadPopup(intent.characterId)
                }
                is SelectPlan -> setState { CityIntent(intent, 1)(it) }
                // Repeat clicks are rejected by subscribe's purchaseInProgress check.
                SubscribeClick -> subscribe()
                RedeemCardClick -> sendEffect(ShowRedeemDialog)
                is ClickOpenHelpH5 -> sendEffect(OpenUrlInWebView(intent.url))
                is ClickOpenTermsH5 -> sendEffect(OpenUrlInWebView(intent.url))
                BillingLaunchFailed -> setState { OnboardingStateReducer(5)(it) as MembershipOnboardingState }
                is RedeemSucceeded -> sendEffect(
                    RemoveOnboardingAndSwitchToMessageTab(intent.firstOpen, intent.conversationCount, intent.dreamCount),
                )
            }
        }
    }

    /** GET /trade/member/popup，再按套餐查询 Play 订阅商品，组装套餐行 */
    private suspend fun loadPopup(characterId: Long) {
        setState { OnboardingStateReducer(0)(it) as MembershipOnboardingState }
        // A failed request, an unsuccessful response and missing data all yield null. In that case
        // the popup state update is skipped and loading continues.
        val popup = memberRepository.getMemberPopup(characterId).first().getOrNull()?.takeIf { it.isSuccess }?.data
        if (popup != null) {
            setState { MembershipOnboardingHandler(popup, 4)(it) as MembershipOnboardingState }
        }
        // Help and terms links fall back to the ones on the Me page.
        mineRepository.getMePage().first().getOrNull()?.takeIf { it.isSuccess && it.data != null }?.let { page ->
            setState { MembershipOnboardingHandler(page, 5)(it) as MembershipOnboardingState }
        }
        // Read from currentState after the updates above. The product query asks for each Play
        // product id only once, even when several plans share it.
        val plans = currentState.backendPlans
        val details = billingRepository.queryProductDetails(
            plans.map { it.googleProductId }.distinct(),
            BillingClient.ProductType.SUBS,
        )
        // A non-success result gives an empty list, so every plan is dropped below and no rows are
        // built.
        val products = (details as? XinYuResult.Success)?.data.orEmpty()
        // A plan becomes a row only if its product, an offer with its base plan id and a pricing
        // phase all exist; otherwise it is skipped. The last pricing phase is used, which Play
        // lists as the recurring price after any intro phases.
        val rows = plans.mapNotNull { plan ->
            val product = products.firstOrNull { it.productId == plan.googleProductId } ?: return@mapNotNull null
            val offer = product.subscriptionOfferDetails?.firstOrNull { it.basePlanId == plan.googleBasePlanId }
                ?: return@mapNotNull null
            val phase = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: return@mapNotNull null
            // Week, month, quarter, year rank 1..4 by billing period; unknown periods count as a month.
            val rank = (SubscriptionPeriods.PERIOD_RANKS as Map<*, *>)[phase.billingPeriod] as? Int ?: 2
            MembershipOnboardingPlanRow(
                id = plan.planCode,
                productDetails = product,
                offerToken = offer.offerToken,
                googleBasePlanId = plan.googleBasePlanId,
                periodLabel = plan.title,
                priceLine = phase.formattedPrice,
                formattedPrice = phase.formattedPrice,
                priceAmountMicros = phase.priceAmountMicros,
                pricePeriodHint = phase.billingPeriod,
                subline = plan.subtitle,
                discountBadge = plan.discountBadge,
                showDiscountBadge = !plan.discountBadge.isNullOrBlank(),
                recommended = plan.recommended,
                sortKey = rank,
            )
        }.sortedWith(SortKeyComparator(0) as Comparator<MembershipOnboardingPlanRow>)
        // An active subscription makes this a plan change (old token + replacement mode).
        val active = plans.map { it.googleProductId }.distinct()
            .firstNotNullOfOrNull { billingRepository.getActiveSubscriptionPurchase(it) }
        // The first recommended row is selected. indexOfFirst returns -1 when there is none, and
        // coerceAtLeast makes that 0. For example, rows [month, year(recommended)] select 1, and
        // an empty list selects 0, which subscribe's getOrNull then treats as no plan.
        setState {
            (OnboardingStateReducer(3)(it) as MembershipOnboardingState).copy(
                planRows = rows,
                selectedPlanIndex = rows.indexOfFirst { row -> row.recommended }.coerceAtLeast(0),
                isPlanChange = active != null,
                activeSubscriptionToken = active?.purchaseToken,
                activeSubscriptionProductId = active?.products?.firstOrNull(),
            )
        }
    }

    /**
     * Reads the state once. A purchase in progress, an out-of-range index or a row without product
     * details each return without touching state.
     */
    private fun subscribe() {
        val state = currentState
        if (state.purchaseInProgress) return
        val row = state.planRows.getOrNull(state.selectedPlanIndex) ?: return
        val details = row.productDetails ?: return
        setState { OnboardingStateReducer(2)(it) as MembershipOnboardingState }
        // The old token is passed only for a plan change, together with WITH_TIME_PRORATION. A new
        // subscription gets null for both.
        val oldToken = state.activeSubscriptionToken.takeIf { state.isPlanChange }
        sendEffect(
            LaunchBilling(
                productDetails = details,
                offerToken = row.offerToken,
                oldPurchaseToken = oldToken,
                replacementMode = if (oldToken != null) BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION else null,
            ),
        )
    }

    /** 服务端校验订阅；成功后确认购买、刷新会员状态并带回结果 */
    private suspend fun verifyPurchase(purchase: Purchase) {
        // Only the first product id is verified, and a purchase with no products is ignored.
        val productId = purchase.products.firstOrNull() ?: return
        val verified = memberRepository.api.verifySubscription(purchase.purchaseToken, productId)
        // On failure the purchase is neither acknowledged nor reported as a success. A non-blank
        // server message is shown in place of the generic text.
        if (!verified.isSuccess) {
            setState { OnboardingStateReducer(6)(it) as MembershipOnboardingState }
            sendEffect(ShowToast(verified.message?.takeIf { it.isNotBlank() } ?: getString(StringResources.request_failed_toast)))
            return
        }
        // Acknowledged only after server verification, and only if not already acknowledged.
        // Google Play refunds subscriptions that stay unacknowledged for too long.
        if (!purchase.isAcknowledged) {
            billingRepository.acknowledgePurchase(purchase.purchaseToken)
        }
        // A failed status refresh gives null, and the effect still fires with null firstOpen and
        // counts.
        val status = refreshAfterPurchase()
        setState { OnboardingStateReducer(7)(it) as MembershipOnboardingState }
        sendEffect(
            RemoveOnboardingAndSwitchToMessageTab(
                status?.firstOpen,
                status?.remainingConversationCount,
                status?.remainingStarDreamFreeCount,
            ),
        )
    }

    /** 购买后刷新会员状态（GET /trade/member/status） */
    private suspend fun refreshAfterPurchase() =
        memberRepository.getMemberStatus().first().getOrNull()?.takeIf { it.isSuccess }?.data
}
