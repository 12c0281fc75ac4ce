/*
 * Answers a JavaScript bridge request for subscription prices. It reads one product id from the
 * request and queries the billing repository for that subscription product inside an AppScope
 * coroutine. Each offer becomes one JSON entry for the page. doAction checks its input first and
 * fails early with code -1. buildProductInfos maps each offer to a ProductInfo using the
 * price-string helpers. When a monthly offer exists, it rewrites the quarterly and yearly period
 * text into an average monthly price with a saving percentage. Every reply goes through
 * asyncCallback, which may be null.
 */
package com.calnonia.yuliyuli.ui.webview.action

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagJsCallback
import com.calnonia.yuliyuli.ui.webview.WebViewSingletonEntryPoint
import com.obratec.ting.android.hybridview.IHybridContainer
import com.obratec.ting.android.hybridview.NativeResponse
import com.obratec.ting.android.hybridview.component.Component
import com.obratec.ting.android.hybridview.provider.BaseAction
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import scope.AppScope

/**
 * JS SDK - 查询订阅商品列表（月/年/季度）
 *
 * 调用 queryProductDetails(productIds, "subs")，
 * 提取所有订阅周期（月/年/季度）的价格信息，并计算折扣/均摊月价。
 * 返回 data 数组，每项包含 productId（basePlanId）、offerToken、price、periodText、displayPrice 等。
 */
@Keep
class JsSdkSubscribeListAction : BaseAction() {

    override fun doAction(
        mWebView: IHybridContainer?,
        jsParams: JSONObject?,
        asyncCallback: BaseJsSdkAction.AsyncCallback?,
        requestComponent: Component?,
        paramsKey: String?
    ) {
        super.doAction(mWebView, jsParams, asyncCallback, requestComponent, paramsKey)

        if (jsParams == null) {
            asyncCallback?.callback(NativeResponse.fail(-1L, "params is required"))
            return
        }

        // Only the first entry of params.productIds is queried; any further ids are ignored.
        val productId = extractProductId(jsParams)
        LogTagJsCallback.debug("productId:$productId", false)
        if (productId.isBlank()) {
            asyncCallback?.callback(NativeResponse.fail(-1L, "productId is required"))
            return
        }

        // The activity context is used only to reach the application context for the Hilt
        // entry-point lookup.
        val activityContext = mWebView?.activityContext
        if (activityContext == null) {
            asyncCallback?.callback(NativeResponse.fail(-1L, "activity context is null"))
            return
        }

        // doAction returns before the billing query finishes, so the page receives its reply later
        // from this coroutine.
        AppScope.launch {
            try {
                val appContext = activityContext.applicationContext
                val entry = EntryPointAccessors.fromApplication(
                    appContext,
                    WebViewSingletonEntryPoint::class.java
                )
                val billingRepository = entry.billingRepository

                // Queries a single id as a "subs" product.
                val result = billingRepository.queryProductDetails(listOf(productId), "subs")
                LogTagJsCallback.debug("queryProductDetails:${result}", false)

                when (result) {
                    is XinYuResult.Success -> {
                        // Only the first ProductDetails is used. An empty result still succeeds,
                        // with an empty data array.
                        val productDetails = result.data.firstOrNull()
                        val productList = productDetails?.let { buildProductInfos(it) } ?: emptyList()
                        val dataArray = JSONArray().apply {
                            productList.forEach { productInfo ->
                                put(
                                    JSONObject().apply {
                                        // productId, googleBasePlanId and basePlanId all carry the
                                        // base plan id. The store product id goes only under
                                        // googleProductId.
                                        put("productId", productInfo.googleBasePlanId)
                                        put("googleProductId", productInfo.productId)
                                        put("googleBasePlanId", productInfo.googleBasePlanId)
                                        put("basePlanId", productInfo.googleBasePlanId)
                                        put("offerToken", productInfo.offerToken)
                                        put("price", productInfo.price)
                                        put("periodText", productInfo.periodText)
                                        put("displayPrice", productInfo.displayPrice)
                                    }
                                )
                            }
                        }
                        LogTagJsCallback.debug("jsonArray:${dataArray}", false)
                        asyncCallback?.callback(NativeResponse.success(dataArray))
                    }
                    is XinYuResult.Failure -> {
                        // The repository's own failure code and message are passed through
                        // unchanged.
                        asyncCallback?.callback(NativeResponse.fail(result.code.toLong(), result.message))
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown inside the try block is reported with code -1 and its
                // message.
                asyncCallback?.callback(NativeResponse.fail(-1L, e.message ?: "unknown error"))
            }
        }
    }

    override fun needStatRunloop(): Boolean = false

    private fun extractProductId(jsParams: JSONObject): String {
        // Expects the shape {"params":{"productIds":[...]}}. Any other shape yields "", which
        // doAction rejects as a missing productId.
        val paramsObj = jsParams.optJSONObject("params")
        if (paramsObj != null) {
            val arr: JSONArray? = paramsObj.optJSONArray("productIds")
            if (arr != null && arr.length() > 0) return arr.getString(0)
        }

        return ""
    }

    /** 提取非数字起始的货币符号部分，如 "HK$30.00" → "HK$" */
    private fun keepSymbolOnly(formatted: String): String {
        // The pattern can match zero characters, so a price that starts with a digit, such as
        // "30.00 €", yields "".
        return Regex("^[^\\d]*").find(formatted)?.value ?: ""
    }

    /** 从格式化价格中提取纯数字部分，如 "HK$30.00" → "30.00" */
    private fun keepNumericOnly(formatted: String): String {
        // Takes the first run of digits, commas and dots. If there is none, the whole string is
        // returned.
        return Regex("[\\d,.]+").find(formatted)?.value ?: formatted
    }

    /** 根据 billing period 生成副标题文本（货币符号 + /周期） */
    private fun periodToSubtitle(billingPeriod: String?, currencySymbol: String): String {
        // Maps ISO 8601 billing periods. An unlisted period such as "P6M" gives empty text, so
        // that offer is neither the monthly baseline nor rewritten later.
        return when (billingPeriod) {
            "P1M" -> "$currencySymbol/月"
            "P3M" -> "$currencySymbol/季"
            "P1Y" -> "$currencySymbol/年"
            "P1W", "P7D" -> "$currencySymbol/周"
            else -> ""
        }
    }

    /**
     * 将 ProductDetails 转换为 ProductInfo 列表。
     *
     * 遍历所有订阅期（月/年/季度），提取 productId、offerToken、价格、
     * periodText（周期文本）以及 displayPrice（格式化价格）；
     * 存在月付价格时，季付/年付的 periodText 改为均摊月价 + 折扣省%。
     */
    private fun buildProductInfos(productDetails: ProductDetails): List<ProductInfo> {
        // A product without subscription offer details yields no entries.
        val phases = productDetails.subscriptionOfferDetails ?: return emptyList()
        val parsed = phases.map { offer ->
            val phase = offer.pricingPhases.pricingPhaseList.firstOrNull()
            val rawPrice = phase?.formattedPrice ?: ""
            val sym = keepSymbolOnly(rawPrice)
            ProductInfo(
                productId = productDetails.productId,
                googleBasePlanId = offer.basePlanId,
                offerToken = offer.offerToken,
                price = keepNumericOnly(rawPrice),
                periodText = periodToSubtitle(phase?.billingPeriod, sym),
                displayPrice = rawPrice,
                formattedPrice = rawPrice,
                priceAmountMicros = phase?.priceAmountMicros ?: 0L
            )
        }

        // The baseline is the first offer whose text marks a month and has not yet been rewritten
        // with "≈".
        val monthlyMicros = parsed
            .firstOrNull {
                it.periodText.contains("/月") && !it.periodText.contains("≈")
            }
            ?.priceAmountMicros ?: 0L
        // Without a priced monthly offer, the list is returned unchanged.
        if (monthlyMicros <= 0L) return parsed

        return parsed.map { product ->
            val periodCount = when {
                product.periodText.contains("/季") -> 3
                product.periodText.contains("/年")
                    || product.periodText.contains("/12") -> 12
                else -> null
            }

            // Weekly, monthly, unrecognised and zero-priced offers pass through untouched.
            if (periodCount == null || product.priceAmountMicros <= 0L) {
                return@map product
            }

            // Example: monthly HK$30.00 is 30,000,000 micros and yearly HK$288.00 is 288,000,000
            // micros. 288 / 12 gives 24.0. totalIfMonthly is 360,000,000, and (72,000,000 × 100) /
            // 288,000,000 = 25, giving "≈HK$24.0/月省25%".
            val priceValue = product.priceAmountMicros / 1_000_000.0
            val monthlyPrice = priceValue / periodCount
            // String.format without a locale uses the device default, so the decimal separator can
            // vary.
            val monthlyStr = String.format("%.1f", monthlyPrice)
            val sym = keepSymbolOnly(product.formattedPrice)
            val totalIfMonthly = monthlyMicros.toLong() * periodCount
            // A saving is shown only when paying monthly would cost more. Integer division
            // truncates, so a saving under 1% is dropped.
            val discountStr = if (totalIfMonthly > product.priceAmountMicros) {
                val pct = ((totalIfMonthly - product.priceAmountMicros) * 100 / product.priceAmountMicros).toInt()
                if (pct > 0) "省$pct%" else ""
            } else {
                ""
            }

            // Only periodText changes. price and displayPrice still show the full-period amount.
            product.copy(periodText = "≈${sym}${monthlyStr}/月$discountStr")
        }
    }
}
