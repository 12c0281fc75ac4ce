/*
 * Bridges asynchronous results into one suspended coroutine through a single continuation. As a
 * Play services Task listener, it resumes with the task's result, resumes with its exception, or
 * cancels. Its billing response methods wrap code 0 as Success and any other code as Failure. Only
 * one of these methods should fire per instance, since a continuation can be resumed once.
 */
package com.calnonia.yuliyuli.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.calnonia.yuliyuli.core.repository.XinYuResult

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class BillingTaskCallback(
    val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<Any?>, OnFailureListener {

    /**
     * Resumes with the task result, its exception, or cancels when the task was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        // The exception is checked before isCanceled, so a task that has an exception resumes with
        // it and does not cancel.
        val ex = task.exception
        if (ex != null) {
            continuation.resumeWithException(ex)
        } else if (task.isCanceled) {
            continuation.cancel()
        } else {
            continuation.resume(task.result)
        }
    }

    override fun onFailure(e: Exception) {
        continuation.resumeWithException(e)
    }

    /**
     * purchaseToken is not read; success carries only Unit.
     */
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == 0) {
            continuation.resume(XinYuResult.Success(Unit, ""))
        } else {
            continuation.resume(XinYuResult.Failure(billingResult.responseCode, billingResult.debugMessage ?: "未知错误"))
        }
    }

    /**
     * On success the purchases list is passed through unchanged; on failure it is dropped and only
     * the code and message remain.
     */
    fun onPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == 0) {
            continuation.resume(XinYuResult.Success(purchases, ""))
        } else {
            continuation.resume(XinYuResult.Failure(billingResult.responseCode, billingResult.debugMessage ?: "未知错误"))
        }
    }
}
