/*
 * Request body pairing an identity token with the name of its provider.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FirebaseLoginReq(
    val idToken: String,
    val provider: String
)
