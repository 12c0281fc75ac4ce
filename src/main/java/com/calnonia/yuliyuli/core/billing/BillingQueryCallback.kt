/*
 * Turns billing client responses into XinYuResult values that resume a waiting coroutine. Response
 * code 0 gives Success with the payload. Any other code gives Failure with that code and the debug
 * message, or a fixed fallback text when the message is null.
 */
package com.calnonia.yuliyuli.core.billing

import androidx.compose.foundation.text.input.internal.f0_2

import com.android.billingclient.api.BillingResult
import com.calnonia.yuliyuli.core.repository.XinYuResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Each instance should get only one callback, because resuming a CancellableContinuation a second
 * time throws IllegalStateException.
 */
class BillingQueryCallback(
    val continuation: CancellableContinuation<XinYuResult<*>>
) {

    /**
     * Handles a query response; a missing list is treated as empty.
     */
    fun onQueryResponse(billingResult: BillingResult, result: f0_2) {
        // Only code 0 counts as success; every nonzero code, positive or negative, goes to
        // Failure.
        if (billingResult.responseCode == 0) {
            val list = (result.a as List<*>?).orEmpty()
            continuation.resume(XinYuResult.Success(list, ""))
        } else {
            continuation.resume(XinYuResult.Failure(billingResult.responseCode, billingResult.debugMessage ?: "未知错误"))
        }
    }

    /**
     * Handles a billing response without payload.
     */
    fun onBillingResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            continuation.resume(XinYuResult.Success(Unit, ""))
        } else {
            continuation.resume(
                XinYuResult.Failure(
                    billingResult.responseCode,
                    billingResult.debugMessage ?: "未知错误"
                )
            )
        }
    }
}
