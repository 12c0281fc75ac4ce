/*
 * Bundles id, interaction and texts; subtitle is optional, and switchChecked defaults to false.
 */
package com.calnonia.yuliyuli.data.bean

data class DebugSettingsItem(
    val id: DebugSettingsItemId,
    val interaction: DebugSettingsInteraction,
    val title: String,
    val subtitle: String? = null,
    val switchChecked: Boolean = false,
)
