package com.calnonia.yuliyuli.core.repository

import resource.ArgumentChecks

data class ErrorResource(val message: String, val exception: Throwable? = null) : ArgumentChecks() {
    /**
     * Prints as "Error(...)" rather than using the class name.
     */
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
