package com.calnonia.yuliyuli.core.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * What safeCall, resourceFlow and networkCall give: [SuccessResult], [ErrorResource] or the loading marker [ResultStatus].
 */
abstract class Resource

/** The loading state, emitted before the data or the error. */
object ResultStatus : Resource()

/**
 * 统一包装网络请求的顶层协程。
 * 内部捕获异常，返回 SuccessResult 或 ErrorResource，不抛出异常。
 */
suspend inline fun <T> safeCall(block: suspend () -> T): Resource {
    // Only Exception is caught, so Errors still propagate to the caller.
    return try {
        SuccessResult(block())
    } catch (e: Exception) {
        ErrorResource(e.message ?: "未知错误", e)
    }
}

/**
 * 带加载状态的包装器。依次 emit Loading, Success/Error。
 */
inline fun <T> resourceFlow(
    crossinline block: suspend () -> T
): Flow<Resource> = flow {
    // Loading is emitted before block runs, so collectors always see it first.
    emit(ResultStatus)
    try {
        emit(SuccessResult(block()))
    } catch (e: Exception) {
        emit(ErrorResource(e.message ?: "未知错误", e))
    }
}

/**
 * 辅助函数：包装原始 API 调用并解析 ApiResponse。
 * 如果 response.code == 0 或 200 则返回 SuccessResult，否则返回 ErrorResource。
 * 包含 try-catch，异常时返回 ErrorResource。
 */
suspend inline fun <reified T> networkCall(block: suspend () -> ApiResponse<T>): Resource = try {
    val response = block()
    // Codes 0 and 200 both count as success; data may still be null.
    if (response.isSuccess()) {
        SuccessResult(response.data)
    } else {
        // The exception is null because the failure came from the response code, not a throw.
        ErrorResource(response.msg ?: "网络错误", null)
    }
} catch (e: Exception) {
    ErrorResource(e.message ?: "网络请求失败", e)
}
