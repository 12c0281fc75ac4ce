/*
 * Carries one signal message, and each of its four fields may be null.
 */
package com.obratec.pubsubsdk.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
data class SignalMsg (
    var seqNo: Long?,
    var bizId: Int?,
    var type: Int?,
    var msg: String?
)
