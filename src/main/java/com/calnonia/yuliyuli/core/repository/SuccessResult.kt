package com.calnonia.yuliyuli.core.repository

import resource.ArgumentChecks

/**
 * data is untyped, so callers must cast it to the expected type.
 */
data class SuccessResult(val data: Any?) : ArgumentChecks() {
    override fun toString(): String = "Success(data=$data)"
}
