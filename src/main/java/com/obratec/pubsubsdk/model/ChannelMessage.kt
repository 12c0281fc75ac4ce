/*
 * Holds one message's topic, channel, name, raw bytes and optional named byte extras.
 */
package com.obratec.pubsubsdk.model

import androidx.annotation.Keep

@Keep
data class ChannelMessage(
    var topic: String?,
    var channel: String?,
    var messageName: String?,
    var content: ByteArray,
    var externInfo: Map<String, ByteArray>?=null
)
