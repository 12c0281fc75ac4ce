/*
 * Holds a decoded data-consent prompt; every field has a default, so missing keys decode to false
 * or null.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class DataConsentRsp(
    val needShow: Boolean = false,
    val region: String? = null,
    val title: String? = null,
    val content: String? = null,
    val disagreeButton: String? = null,
    val agreeButton: String? = null,
)
