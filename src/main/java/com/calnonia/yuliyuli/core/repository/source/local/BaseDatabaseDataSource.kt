/*
 * Base for Room-backed data sources: saveLocalData wraps suspending database work in a Kotlin
 * Result, while the FlowCollector extensions push status objects into a flow, first a loading
 * marker and then either the data or an error message.
 */
package com.calnonia.yuliyuli.core.repository.source.local

import androidx.room.withTransaction
import com.calnonia.yuliyuli.core.repository.ErrorResource
import com.calnonia.yuliyuli.core.repository.ResultStatus
import com.calnonia.yuliyuli.core.repository.SuccessResult
import com.calnonia.yuliyuli.data.db.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseDatabaseDataSource(val database: AppDatabase) {

    // Runs the block and turns any exception into a failed Result
    suspend fun <T> saveLocalData(block: suspend () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    protected suspend fun <T> dbTransaction(): Result<T> = saveLocalData {
        database.withTransaction {
            TODO()
        }
    }

    protected suspend fun FlowCollector<Any>.handleDbFlowError(cause: Throwable) {
        // Uses a fixed message when the cause carries none.
        emit(ErrorResource(cause.message ?: "数据库查询失败"))
    }

    // Emits the loading state, then the loaded data or an error
    protected suspend fun <T> FlowCollector<Any>.emitLocalData(block: suspend () -> T) {
        // This marker goes out before the block runs, so collectors see it even when loading
        // fails.
        emit(ResultStatus)
        try {
            val data = block()
            emit(SuccessResult(data))
        } catch (e: Exception) {
            emit(ErrorResource(e.message ?: "获取本地数据失败"))
        }
    }
}
