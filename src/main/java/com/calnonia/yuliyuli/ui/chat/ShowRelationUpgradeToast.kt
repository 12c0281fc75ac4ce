/*
 * UI event with the data for a relation upgrade toast. Only avatarUrl, title, subtitle and
 * characterId lack defaults, and isMajorUpgrade defaults to true.
 */
package com.calnonia.yuliyuli.ui.chat

data class ShowRelationUpgradeToast(
    val avatarUrl: String,
    val toAvatarUrl: String = "",
    val title: String,
    val subtitle: String,
    val majorLevel: Int = 0,
    val majorLevelName: String = "",
    val characterId: Long,
    val noticeId: String = "",
    val isMajorUpgrade: Boolean = true,
    val actionText: String = "",
    val actionUrl: String? = null
) : ChatUiEvent()
