/*
 * One settings row built from server data, tagged with its local type.
 */
package com.calnonia.yuliyuli.ui.mine.setting

data class SettingItem(
    val type: LocalSettingType,
    val title: String,
    val subtitle: String?,
    val url: String?,
    val serverKey: String?,
    val serverIndex: Int
)
