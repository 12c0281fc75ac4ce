/*
 * Holds one host and port, both nullable and defaulting to null.
 */
package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

@Keep
data class AddressInfo(
    var host:String? = null,
    var port : Int? = null
)
