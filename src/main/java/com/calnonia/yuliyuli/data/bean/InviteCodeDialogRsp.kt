/*
 * Decodes a response with one nullable popup flag; the null default lets the field be absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InviteCodeDialogRsp(
    val needShowInviteCodePopup: Boolean? = null
)
