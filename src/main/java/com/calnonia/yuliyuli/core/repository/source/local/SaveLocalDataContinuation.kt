package com.calnonia.yuliyuli.core.repository.source.local

import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl

internal class SaveLocalDataContinuation<T>(
    val dataSource: UserLocalDataSourceImpl,
) {
    var result: Any? = null
    var label: Int = 0

    fun invokeSuspend(result: Any?): Result<Any?> {
        this.result = result
        // Together with the subtraction below, this clears only the top bit, so label 1 stays 1.
        label = label or Int.MIN_VALUE
        // The flag set above is always present, so this continuation is reused with its label restored
        label -= Int.MIN_VALUE
        // Label 0 moves to 1 and fails; label 1 returns the stored result.
        return when (label) {
            0 -> {
                label = 1
                Result.failure(NullPointerException())
            }
            1 -> Result.success(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
