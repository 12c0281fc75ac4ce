/*
 * Carries a nullable status code, an AddressInfo list and a user id.
 */
package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

@Keep
data class LoginResponse(
    var code :Int?,
    var data :List<AddressInfo>?,
    var userId :Long?
)
