/*
 * Carries a settings page's title, its logout and teen-mode texts, and its items.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields absent from the input decode as null or as an empty
 * list.
 */
@Serializable
data class SettingsPageData(
    val pageTitle: String? = null,
    val logoutButtonText: String? = null,
    val teenModeStatusOff: String? = null,
    val teenModeStatusOn: String? = null,
    val items: List<SettingsPageItem> = emptyList(),
)
