/*
 * Describes a switch request encoded with kotlinx.serialization, with an optional reason code.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * oldStarDreamId, characterId and locationId have no defaults, so every caller must supply them.
 */
@Keep
@Serializable
data class StarDreamOnsiteSwitchReq(
    val oldStarDreamId: Long,
    val newInviteSource: String = "onsite",
    val characterId: Long,
    val locationId: String,
    // Left out of the encoded output while null.
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val farewellReasonCode: String? = null
)
