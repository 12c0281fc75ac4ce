package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import kotlinx.serialization.Serializable

/**
 * 星梦入梦冲突检测响应
 */
@Serializable
@Keep
data class StarDreamConflictCheckRsp(
    val expired: Boolean? = null,
    val reason: String? = null,
    val expireAt: Long? = null,
    val expireHintText: String? = null,
    val mapEventId: String? = null,
    val targetStarDreamId: String? = null,
    val ongoingStarDreamId: String? = null,
    val hasConflict: Boolean? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class)
    val conflictDreamId: Long? = null,
    val conflictDreamTitle: String? = null,
    val conflictDreamBackgroundImageUrl: String? = null,
    val conflictCharacterNames: List<String>? = emptyList(),
    val conflictAvatarUrls: List<String>? = emptyList(),
    val conflictAlertTitle: String? = null,
    val conflictAlertMessage: String? = null,
    val conflictKeepActionText: String? = null,
    val conflictSwitchActionText: String? = null,
    val needFarewell: Boolean = false,
    val farewellReasonOptions: List<FarewellReasonOption>? = null,
    val sessionId: String? = null,
    val allowed: Boolean? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class)
    val starDreamId: Long? = null,
    val status: String? = null,
    val created: Boolean? = null,
    val needGenerateOpening: Boolean? = null,
    val openingText: String? = null,
    val eventId: String? = null,
) {
    /**
     * 转换为 ConflictInfo，缺失的文本与列表以空值代替
     */
    fun toConflictInfo(newInvitationId: String = ""): ConflictInfo? {
        // Null title and card URL become "", and null lists become empty, but conflictDreamId and the
        // four alert and action texts pass through unchanged and may still be null. Character
        // names are joined with "、", so ["A", "B"] gives "A、B", and an empty or null list gives
        // "". Only each farewell option's label is kept, and newInvitationId defaults to "" when
        // the caller gives none.
        return ConflictInfo(
            conflictDreamId = conflictDreamId,
            currentDreamName = conflictDreamTitle ?: "",
            currentDreamCharacterName = conflictCharacterNames?.joinToString("、") ?: "",
            conflictDreamBackgroundImageUrl = conflictDreamBackgroundImageUrl ?: "",
            conflictAvatarUrls = conflictAvatarUrls ?: emptyList(),
            newInvitationId = newInvitationId,
            alertTitle = conflictAlertTitle,
            alertMessage = conflictAlertMessage,
            keepActionText = conflictKeepActionText,
            switchActionText = conflictSwitchActionText,
            needFarewell = needFarewell,
            farewellReasonOptions = farewellReasonOptions?.map { it.label } ?: emptyList(),
        )
    }
}
