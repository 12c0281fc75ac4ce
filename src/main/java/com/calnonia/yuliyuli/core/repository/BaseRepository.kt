package com.calnonia.yuliyuli.core.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class BaseRepository {

    /**
     * One scope per repository, on the IO dispatcher; launchSafe runs all work of this instance there.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun <T> executeRepositoryOperation(
        requestBlock: suspend () -> T,
    ): Flow<Result<T>> = flow<Result<T>> {
        // An exception from requestBlock is emitted as a failure, so each collection
        // yields exactly one Result.
        emit(Result.success(requestBlock()))
    }.catch { throwable ->
        emit(Result.failure(throwable))
    }

    fun <T> executeRepositoryApiCall(
        requestBlock: suspend () -> T,
    ): Flow<Result<T>> = flow<Result<T>> {
        emit(Result.success(requestBlock()))
    }.catch { throwable ->
        emit(Result.failure(throwable))
    }

    fun <T, R> executeRepositoryApiCallWithXinYuResult(
        transform: (T) -> XinYuResult<R>,
        requestBlock: suspend () -> T,
    ): Flow<XinYuResult<R>> = flow<XinYuResult<R>> {
        // Any exception becomes Failure with code -1 and the throwable's message, or a fixed
        // fallback text when that message is null.
        emit(transform(requestBlock()))
    }.catch { throwable ->
        emit(
            XinYuResult.Failure(
                code = -1,
                message = throwable.message ?: "未知错误"
            )
        )
    }

    /**
     * The response as the request gives it, one per collection; an exception reaches the collector.
     */
    fun <T> operateApiResponse(
        requestBlock: suspend () -> T,
    ): Flow<T> = flow<T> {
        emit(requestBlock())
    }

    /**
     * Launches in [scope]. A failure in block is discarded, so the caller gets no
     * signal that it failed.
     */
    fun launchSafe(
        block: suspend () -> Unit,
    ): Job =
        scope.launch {
            // 异常在此被吞掉，不向外传播
            runCatching {
                block()
            }
        }
}
