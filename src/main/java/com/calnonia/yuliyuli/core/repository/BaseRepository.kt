package com.calnonia.yuliyuli.core.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class BaseRepository {

    fun <T, R> executeRepositoryOperation(
        transform: (T) -> R,
        requestBlock: suspend () -> T,
    ): Flow<Result<R>> = flow<Result<R>> {
        // An exception from requestBlock or transform is emitted as a failure, so each collection
        // yields exactly one Result.
        emit(Result.success(transform(requestBlock())))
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
     * Launches in the receiver scope. A failure in block is discarded, so the caller gets no
     * signal that it failed.
     */
    fun CoroutineScope.launchSafe(
        block: suspend () -> Unit,
    ) {
        launch {
            // 异常在此被吞掉，不向外传播
            runCatching {
                block()
            }
        }
    }
}
