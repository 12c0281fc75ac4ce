/*
 * Holds one settings entry: its key, label, optional subtitle and link, and its index.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class SettingsPageItem(
    val key: String = "",
    val text: String = "",
    val subtitle: String? = null,
    val url: String? = null,
    val index: Int = 0,
)
