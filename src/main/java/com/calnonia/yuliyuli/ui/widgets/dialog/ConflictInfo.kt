package com.calnonia.yuliyuli.ui.widgets.dialog

/**
 * 星梦冲突弹窗数据
 */
data class ConflictInfo(
    val conflictDreamId: Long? = null,
    val activeDreamCount: Int = 1,
    val currentDreamName: String,
    val currentDreamImageUrl: String = "",
    val currentDreamCharacterName: String,
    val conflictDreamBackgroundImageUrl: String,
    val conflictAvatarUrls: List<String> = emptyList(),
    @JvmField
    val newInvitationId: String = "",
    val alertTitle: String?,
    val alertMessage: String?,
    val keepActionText: String?,
    val switchActionText: String?,
    val needFarewell: Boolean = false,
    val farewellReasonOptions: List<String> = emptyList()
)
