/*
 * Failure case of Resource: a readable message plus the optional caught exception.
 */
package com.calnonia.yuliyuli.core.repository


data class ErrorResource(val message: String, val exception: Throwable? = null) : Resource() {
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
