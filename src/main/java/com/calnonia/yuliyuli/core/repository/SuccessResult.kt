/*
 * Success case of Resource, holding untyped and possibly null data that readers must cast back.
 */
package com.calnonia.yuliyuli.core.repository


data class SuccessResult(val data: Any?) : Resource() {
    override fun toString(): String = "Success(data=$data)"
}
