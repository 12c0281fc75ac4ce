/*
 * Starts a subscription purchase through Google Play Billing for a web page. doAction checks the
 * params at once and posts a failure reply to the main thread on bad input. The rest runs in a
 * coroutine on AppScope: it gets the billing repository through a Hilt entry point, queries the
 * product, picks an offer, looks for an active subscription of the same product and launches
 * either a plan change or a fresh subscription flow. Each path ends by answering the page through
 * the async callback.
 */
package com.calnonia.yuliyuli.ui.webview.action

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.android.billingclient.api.BillingClient
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.ui.webview.WebViewSingletonEntryPoint
import com.obratec.ting.android.hybridview.IHybridContainer
import com.obratec.ting.android.hybridview.NativeResponse
import com.obratec.ting.android.hybridview.component.Component
import com.obratec.ting.android.hybridview.provider.BaseAction
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import org.json.JSONObject
import scope.AppScope

/**
 * JS SDK - 订阅支付
 *
 * 参数 params: productId（basePlanId）、googleProductId、offerToken。
 * 查询订阅商品，已有有效订阅时按 PlanChangeParams 替换旧订阅，随后拉起 Google Play 购买页。
 * 购买页拉起成功即回复 success；拉起失败回复 Play 的 responseCode 与 debugMessage。
 */
@Keep
class JsSdkSubscribePayAction : BaseAction() {

    override fun doAction(
        mWebView: IHybridContainer?,
        jsParams: JSONObject?,
        asyncCallback: BaseJsSdkAction.AsyncCallback?,
        requestComponent: Component?,
        paramsKey: String?
    ) {
        super.doAction(mWebView, jsParams, asyncCallback, requestComponent, paramsKey)

        // A missing or non-object "params" entry stops here, before any billing work.
        val params = jsParams?.optJSONObject("params")
        if (params == null) {
            mainHandler.post(IndexedCallbackTask(asyncCallback, 0))
            return
        }
        val googleProductId = params.optString("googleProductId")
        // optString gives "" for a missing key, so basePlanId falls back to productId; e.g.
        // {"productId":"monthly"} gives basePlanId "monthly".
        val basePlanId = params.optString("basePlanId").ifBlank { params.optString("productId") }
        val offerToken = params.optString("offerToken")
        // Only googleProductId is required; blank offerToken or basePlanId values only change
        // which offer is picked later.
        if (googleProductId.isBlank()) {
            mainHandler.post(IndexedCallbackTask(asyncCallback, 1))
            return
        }
        // The container's activity context is needed both to reach the application's Hilt
        // component and to launch the purchase page.
        val activity = mWebView?.activityContext
        if (activity == null) {
            mainHandler.post(IndexedCallbackTask(asyncCallback, 2))
            return
        }

        // doAction returns before any billing call finishes; every later reply comes from this
        // coroutine.
        AppScope.launch {
            try {
                // The repository is looked up on every call rather than held in a field.
                val billingRepository = EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    WebViewSingletonEntryPoint::class.java
                ).billingRepository

                // "subs" is Play's product type for subscriptions; only the first returned details
                // is used, so an empty success list becomes null and ends in the not-found reply.
                val result = billingRepository.queryProductDetails(listOf(googleProductId), "subs")
                val productDetails = when (result) {
                    is XinYuResult.Success -> result.data.firstOrNull()
                    is XinYuResult.Failure -> {
                        // A failed query replies with the repository's own code and message and
                        // ends the coroutine.
                        mainHandler.post { sendFailReply(asyncCallback, result.code.toLong(), result.message) }
                        return@launch
                    }
                }
                // The page's offer token wins; otherwise the offer of the requested base plan is used.
                val offer = productDetails?.subscriptionOfferDetails?.firstOrNull {
                    // Example: with offerToken "" and basePlanId "monthly", the first offer whose
                    // basePlanId is "monthly" is taken; a non-blank offerToken ignores basePlanId
                    // entirely.
                    if (offerToken.isNotBlank()) it.offerToken == offerToken else it.basePlanId == basePlanId
                }
                // A missing product and an unmatched offer both end in the reply with index 3.
                if (productDetails == null || offer == null) {
                    mainHandler.post(IndexedCallbackTask(asyncCallback, 3))
                    return@launch
                }

                // An active subscription of this product is replaced instead of bought twice.
                val planChange = billingRepository.getActiveSubscriptionPurchase(googleProductId)
                    ?.purchaseToken
                    ?.let { PlanChangeParams(it) }
                // With an active purchase, its token goes to launchBillingFlow together with the
                // value 1; otherwise a plain subscription flow starts with the chosen offer token.
                val billingResult = if (planChange != null) {
                    billingRepository.launchBillingFlow(activity, productDetails, offer.offerToken, planChange.oldPurchaseToken, 1)
                } else {
                    billingRepository.launchSubscriptionFlow(activity, productDetails, offer.offerToken)
                }
                // OK means the purchase page was launched; the purchase outcome itself is not
                // awaited here.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Unlike every other reply, success is sent from the coroutine's thread
                    // instead of being posted to the main handler.
                    asyncCallback?.callback(NativeResponse.success())
                } else {
                    mainHandler.post {
                        sendFailReply(asyncCallback, billingResult.responseCode.toLong(), billingResult.debugMessage)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one from the Hilt lookup or a billing call, replies
                // with code -1 and the exception's message, or "unknown error" when it has none.
                mainHandler.post { sendFailReply(asyncCallback, -1L, e.message ?: "unknown error") }
            }
        }
    }

    override fun needStatRunloop(): Boolean = false

    companion object {
        /**
         * One handler on the main looper, shared by all instances, through which the failure
         * replies are delivered.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun sendFailReply(callback: BaseJsSdkAction.AsyncCallback?, code: Long, message: String) {
            callback?.callback(NativeResponse.fail(code, message))
        }

        /**
         * The fixed replies below all use code -1 and differ only in their message.
         */
        @JvmStatic
        fun sendFirstReply(callback: BaseJsSdkAction.AsyncCallback?) {
            callback?.callback(NativeResponse.fail(-1L, "params is required"))
        }

        @JvmStatic
        fun sendSecondReply(callback: BaseJsSdkAction.AsyncCallback?) {
            callback?.callback(NativeResponse.fail(-1L, "productId is required"))
        }

        @JvmStatic
        fun sendThirdReply(callback: BaseJsSdkAction.AsyncCallback?) {
            callback?.callback(NativeResponse.fail(-1L, "activity context is null"))
        }

        @JvmStatic
        fun sendFourthReply(callback: BaseJsSdkAction.AsyncCallback?) {
            callback?.callback(NativeResponse.fail(-1L, "product not found"))
        }
    }
}
