/*
 * Wraps four trade backend endpoints used for in-app purchases: listing products, reading a user's
 * wallet balance, creating a pending order and verifying a purchase. Every method builds a fresh
 * Ktor request from the base URL plus a fixed path, adds headers and either query parameters or a
 * JSON body, runs it on apiService.httpClient and decodes the reply as an ApiResponse. Any
 * exception is logged with its stack trace and turned into ApiResponse.networkErrorResponse(). The
 * class keeps no state between calls and does not enforce any order among them.
 */
package com.calnonia.yuliyuli.data.shell.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import data.shell.model.PendingOrderData
import data.shell.model.CreatePendingOrderRequest
import data.shell.model.ShellProductsData
import data.shell.model.VerifyPurchaseData
import data.shell.model.VerifyPurchaseRequest
import data.shell.model.WalletBalanceData
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * 交易中台远程数据源实现
 */
class ShellRemoteDataSourceImpl(
    private val apiService: com.calnonia.yuliyuli.data.api.ApiService
) : BaseRemoteDataSource() {

    /**
     * Issues a GET with no query or headers. Any exception thrown while building, sending or
     * decoding is logged and returned as ApiResponse.networkErrorResponse(), so callers get a failure value
     * instead of a throw.
     */
    suspend fun getProducts(): ApiResponse<ShellProductsData> {
        return try {
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/trade/google/iap/products")
            // The header and parameter maps are empty here, so these loops run zero times.
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            // Decoding happens inside the try, so a body that does not match
            // ApiResponse<ShellProductsData> also ends in the catch branch.
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<ShellProductsData>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Same GET flow as getProducts, but with userId added as a query parameter. For example,
     * userId "42" gives base URL + "/trade/wallet/balance?userId=42".
     */
    suspend fun getWalletBalance(userId: String): ApiResponse<WalletBalanceData> {
        return try {
            val params = mapOf("userId" to userId)
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            // getBaseUrl() is called again on every request, so a changed base URL applies to the
            // next call.
            builder.url(ApiService.getBaseUrl() + "/trade/wallet/balance")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<WalletBalanceData>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Sends a POST whose JSON body carries only storeProductId, and decodes the reply as
     * PendingOrderData.
     */
    suspend fun createPendingOrder(storeProductId: String): ApiResponse<PendingOrderData> {
        return try {
            val body = CreatePendingOrderRequest(storeProductId = storeProductId)
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/trade/iap/pending/order")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            // This JSON content type tells the client how to serialize the request object passed
            // to setBody.
            builder.contentType(ContentType.Application.Json)
            // The body is sent with the type info of Any
            builder.setBody<Any>(body)
            builder.method = HttpMethod.Post
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<PendingOrderData>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * The three strings go into VerifyPurchaseRequest by position, so their order here must match
     * that constructor's parameter order.
     */
    suspend fun verifyPurchase(
        purchaseToken: String,
        productId: String,
        pendingRechargeOrderNo: String
    ): ApiResponse<VerifyPurchaseData> {
        return try {
            val body = VerifyPurchaseRequest(purchaseToken, productId, pendingRechargeOrderNo)
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/trade/google/iap/verify/purchase")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            // The body is sent with the type info of Any
            builder.setBody<Any>(body)
            builder.method = HttpMethod.Post
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<VerifyPurchaseData>>()
        } catch (e: Exception) {
            // Failures are mapped the same way as in the other three methods, so callers handle
            // one failure shape for every endpoint.
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }
}
