package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import kotlinx.serialization.Serializable

/**
 * 星梦现场生成响应结构。
 */
@Serializable
@Keep
data class StarDreamOnsiteGenerateRsp(
    val hasCharacterEvent: Boolean = false,
    val hasConflict: Boolean = false,
    val success: Boolean = false,
    val eventId: String? = null,
    val mapEventId: String? = null,
    val dreamId: Long? = null,
    val title: String? = null,
    val sceneOverview: String? = null,
    val openingLine: String? = null,
    val dreamType: String? = null,
    val participantCharacterIds: List<Long> = emptyList(),
    val sourceType: String? = null,
    val elapsedSeconds: Double? = null,
    // 冲突相关字段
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
    // 告别相关字段
    val needFarewell: Boolean = false,
    val farewellDialogTitle: String? = null,
    val farewellDialogSubtitle: String? = null,
    val farewellReasonOptions: List<FarewellReasonOption>? = null,
) {
    /**
     * 转换为 ConflictInfo。
     */
    fun toConflictInfo(): ConflictInfo {
        // Null list fields become empty lists and null strings become "", but conflictDreamId and the four
        // alert and action texts pass through still nullable. Names join with "、", so ["A", "B"]
        // gives "A、B", and a null or empty list gives "". Farewell reasons keep only each option's
        // label, so null options give an empty list.
        return ConflictInfo(
            conflictDreamId = conflictDreamId,
            currentDreamName = conflictDreamTitle ?: "",
            currentDreamCharacterName = conflictCharacterNames?.joinToString("、") ?: "",
            conflictDreamBackgroundImageUrl = conflictDreamBackgroundImageUrl ?: "",
            conflictAvatarUrls = conflictAvatarUrls ?: emptyList(),
            alertTitle = conflictAlertTitle,
            alertMessage = conflictAlertMessage,
            keepActionText = conflictKeepActionText,
            switchActionText = conflictSwitchActionText,
            needFarewell = needFarewell,
            farewellReasonOptions = farewellReasonOptions?.map { it.label } ?: emptyList(),
        )
    }
}
