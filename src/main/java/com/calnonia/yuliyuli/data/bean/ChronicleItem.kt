package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 纪世录项目。
 */
@Serializable
@Keep
data class ChronicleItem(
    val id: Long = 0,
    val planetId: Long = 0,
    val category: String = "",
    val title: String = "",
    val content: String = "",
    val backgroundImage: String? = null,
)
