/*
 * Wraps the Play Billing client in suspend functions and flows: each asynchronous client call
 * suspends until its callback resumes it, and the callback's BillingResult becomes a XinYuResult,
 * a Boolean or a nullable value, or is returned as is. Collecting startConnection connects the
 * lazily built client, records the outcome in the connected flag, then relays purchase outcomes
 * that the client's listener pushes into a shared flow. Subscription and store-country lookups
 * return null while that flag is false; product lookup, consume, acknowledge and launches call the
 * client directly. A launch reports only whether Play's screen opened, and the purchase result
 * arrives later through the flow.
 */
package com.calnonia.yuliyuli.core.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.utils.debug.DebugManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class BillingRepository(
    private val context: Context,
    debugManager: DebugManager,
) {

    companion object {
        private val SUPPORTED_COUNTRY_CODES = listOf("TW", "HK", "SG", "US")
    }

    /**
     * Set true only when setup finishes with OK, and false on a failed setup or a service
     * disconnect. getActiveSubscriptionPurchase and getStoreCountryCode read it to return null
     * instead of querying.
     */
    private val connected = MutableStateFlow(false)

    /**
     * With replay 0, an event emitted while nobody collects is dropped, and a late collector sees
     * only later events. The one extra buffer slot lets tryEmit from the listener succeed without
     * suspending while a collector lags by one event; a second pending event makes tryEmit return
     * false and is lost.
     */
    internal val purchaseEvents = MutableSharedFlow<PurchaseState>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    val purchaseUpdates: Flow<PurchaseState> = purchaseEvents.asSharedFlow()

    /**
     * Maps each client callback to at most one PurchaseState event, chosen by the response code.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        val code = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                val purchaseList = purchases
                // An OK callback that carries no purchases emits nothing.
                if (purchaseList.isNullOrEmpty()) {
                    return@PurchasesUpdatedListener
                }
                // Only PURCHASED entries pass. For example, a list of one PURCHASED and one
                // PENDING purchase emits SuccessPurchase holding only the first, while an
                // all-PENDING list emits nothing.
                val successPurchases = purchaseList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (successPurchases.isEmpty()) {
                    return@PurchasesUpdatedListener
                }
                purchaseEvents.tryEmit(SuccessPurchase(ArrayList(successPurchases)))
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // A cancel is reported as the idle state rather than as a BillingError.
                purchaseEvents.tryEmit(IdlePurchase.INSTANCE)
            }
            else -> {
                // Any other code, ITEM_ALREADY_OWNED included, is passed on with its raw number.
                purchaseEvents.tryEmit(BillingError(code, debugMessage))
            }
        }
    }

    /**
     * Built on first access by any method here. The listener is attached at build time, so the
     * purchase results the client reports go to purchaseListener. Pending purchases are enabled
     * for one-time products, and the listener filters them out until they are PURCHASED.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchaseListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
    }

    /**
     * 开启连接，随后订阅 Google Play 购买结果。
     * 返回的 BillingConnectionState 序列会先发射 ConnectionSuccess（携带连接结果），随后发射 PurchaseEvents 事件。
     *
     * @return BillingConnectionState 流。
     */
    fun startConnection() = channelFlow<BillingConnectionState> {
        // The connection wait runs on IO and suspends until onBillingSetupFinished resumes it with
        // a BillingConnectionResult; cancelling the collector cancels this wait.
        val result = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<BillingConnectionResult> { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        when (billingResult.responseCode) {
                            BillingClient.BillingResponseCode.OK -> {
                                connected.value = true
                                continuation.resume(
                                    BillingConnectionResult(
                                        isSuccess = true,
                                        responseCode = BillingClient.BillingResponseCode.OK,
                                        debugMessage = billingResult.debugMessage,
                                    )
                                )
                            }

                            else -> {
                                connected.value = false
                                continuation.resume(
                                    BillingConnectionResult(
                                        isSuccess = false,
                                        responseCode = billingResult.responseCode,
                                        debugMessage = billingResult.debugMessage,
                                    )
                                )
                            }
                        }
                    }

                    // Only the flag is cleared here. The waiting coroutine is resumed only by
                    // onBillingSetupFinished, so a disconnect before setup finishes leaves it
                    // suspended.
                    override fun onBillingServiceDisconnected() {
                        connected.value = false
                    }
                })
            }
        }
        // The connection result is sent even when setup fails, with isSuccess false and the
        // client's code, so the collector sees the outcome before any purchase event.
        send(BillingConnectionState.ConnectionSuccess(result))
        // This collection never completes, so the flow stays open and keeps relaying purchase
        // events until its collector is cancelled. Events emitted before this point are not
        // replayed.
        purchaseUpdates.collect { purchaseEvent ->
            send(BillingConnectionState.PurchaseEvents(purchaseEvent))
        }
    }

    /**
     * 查询商品详情
     *
     * @param productIds 商品 ID 列表。
     * @param productType 查询的商品类型。
     * @return 查询到的商品详情列表。
     */
    suspend fun queryProductDetails(
        productIds: List<String>,
        productType: String,
    ): XinYuResult<List<ProductDetails>> {
        // An empty id list returns an empty success at once, before any client call.
        if (productIds.isEmpty()) {
            return XinYuResult.Success(emptyList(), "")
        }
        return withContext(Dispatchers.IO) {
            // Every id is sent with the same productType. For example, ids a and b with SUBS build
            // two Product entries, both of type SUBS.
            val productList = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            suspendCancellableCoroutine<XinYuResult<List<ProductDetails>>> { continuation ->
                billingClient.queryProductDetailsAsync(
                    params,
                ) { billingResult, queryProductDetailsResult ->
                    // Response code 0 gives the details; any other code a Failure with the debug message.
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            XinYuResult.Success(queryProductDetailsResult.productDetailsList, "")
                        } else {
                            XinYuResult.Failure(billingResult.responseCode, billingResult.debugMessage)
                        }
                    )
                }
            }
        }
    }

    //启动谷歌购买链接
    /**
     * 启动 Google Play 购买页面。
     *
     * @param activity 触发购买流程的 Activity。
     * @param productDetails Play 商品详情对象。
     * @param offerToken Google Play 提供的 offer token。
     * @param oldPurchaseToken 需要替换/升级的旧购买 token。
     * @param replacementMode Play 替换模式。
     * @return 拉起购买流程的结果（responseCode 为 OK 即已拉起）。
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        oldPurchaseToken: String,
        replacementMode: Int,
    ): BillingResult {
        // Play Billing expects launchBillingFlow on the main thread; Main.immediate runs the block
        // at once when the caller is already there.
        return withContext(Dispatchers.Main.immediate) {
            val detailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)

            // A blank offerToken is left unset rather than passed to the builder.
            if (!offerToken.isBlank()) {
                detailsParamsBuilder.setOfferToken(offerToken)
            }

            val productDetailsParams = detailsParamsBuilder.build()
            val paramsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))

            // A non-blank old token turns the launch into a replacement of an existing
            // subscription using replacementMode. With a blank token the mode is ignored and a
            // plain purchase starts.
            if (oldPurchaseToken.isNotBlank()) {
                paramsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                        .setSubscriptionReplacementMode(replacementMode)
                        .build()
                )
            }

            // An OK code only means the Play screen was launched. The purchase outcome arrives later as
            // an event from purchaseListener.
            billingClient.launchBillingFlow(activity, paramsBuilder.build())
        }
    }


    /**
     * 启动 Google Play 购买页面（不替换旧的购买）。
     */
    suspend fun launchSubscriptionFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
    ): BillingResult {
        // Behaves like launchBillingFlow with a blank oldPurchaseToken: no replacement parameters
        // are set, and the result again only reports whether the screen opened.
        return withContext(Dispatchers.Main.immediate) {
            val detailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)

            if (!offerToken.isBlank()) {
                detailsParamsBuilder.setOfferToken(offerToken)
            }

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(detailsParamsBuilder.build()))
                .build()

            billingClient.launchBillingFlow(activity, params)
        }
    }

    /**
     * 查询用户已有订阅的购买记录
     *
     * 说明：
     * - productId 传入后会进行客户端过滤
     */
    suspend fun getActiveSubscriptionPurchase(productId: String): Purchase? {
        return withContext(Dispatchers.IO) {
            // Without a completed setup no query is made and null is returned.
            if (!connected.value) return@withContext null

            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            // The callback's response code is not read; only the purchase list is passed on.
            val purchases = suspendCancellableCoroutine<List<Purchase>> { continuation ->
                billingClient.queryPurchasesAsync(params) { _, purchaseList ->
                    continuation.resume(purchaseList)
                }
            }

            if (purchases.isNullOrEmpty()) return@withContext null

            // Returns the first PURCHASED entry that matches, or null. For example, a blank
            // productId matches any subscription, while productId x matches only a purchase whose
            // products list contains x.
            purchases.firstOrNull { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        (productId.isBlank() || purchase.products.contains(productId))
            }
        }
    }

    /**
     * 消费购买记录（消耗型商品需要调用）
     */
    suspend fun consumePurchase(purchaseToken: String): XinYuResult<Unit> {
        return withContext(Dispatchers.IO) {
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            // Suspends until the consume callback delivers its BillingResult; the token the
            // callback also returns is not used.
            val result = suspendCancellableCoroutine<BillingResult> { continuation ->
                billingClient.consumeAsync(params) { billingResult, _ ->
                    continuation.resume(billingResult)
                }
            }

            // Any non-OK response code gives a Failure with the debug message.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                XinYuResult.Success(Unit, "")
            } else {
                XinYuResult.Failure(result.responseCode, result.debugMessage)
            }
        }
    }

    /**
     * 确认购买记录（订阅/非消耗型必须确认）
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        return withContext(Dispatchers.IO) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            val result = suspendCancellableCoroutine<BillingResult> { continuation ->
                billingClient.acknowledgePurchase(params) { billingResult: BillingResult ->
                    continuation.resume(billingResult)
                }
            }

            // Only OK gives true, and every other code is reduced to false with its debug message
            // discarded.
            result.responseCode == BillingClient.BillingResponseCode.OK
        }
    }

    /**
     * 获取当前账号的国家/地区代码（来自 Google Play 商店地区）。
     * 为空或查询失败时返回 null。
     *
     * @return 国家/地区代码；查询失败或当前账号没有可用地区信息时为 null。
     */
    suspend fun getStoreCountryCode(): String? {
        return withContext(Dispatchers.IO) {
            // Returns null when no connection has completed.
            if (!connected.value) return@withContext null

            val billingConfig = suspendCancellableCoroutine<BillingConfig?> { continuation ->
                billingClient.getBillingConfigAsync(
                    GetBillingConfigParams.newBuilder().build()
                ) { _, config ->
                    continuation.resume(config)
                }
            }
            // Null comes back when the config is null or its country code is empty; otherwise the
            // code is returned as given, for example TW.
            billingConfig?.countryCode?.takeIf { it.isNotEmpty() }
        }
    }
}
