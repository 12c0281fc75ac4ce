/*
 * Holds the decoded response of an invite-accept request as one kotlinx.serialization data class.
 * It carries a conflict flag with texts and images to show, an optional farewell dialog with
 * reason options, and the resulting identifiers and status.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamInviteAcceptRsp(
    val hasConflict: Boolean = false,
    @Serializable(with = FlexibleNullableLongSerializer::class)
    val conflictDreamId: Long? = null,
    val conflictDreamTitle: String? = null,
    val conflictDreamBackgroundImageUrl: String? = null,
    val conflictCharacterNames: List<String>? = null,
    val conflictAvatarUrls: List<String>? = null,
    val conflictAlertTitle: String? = null,
    val conflictAlertMessage: String? = null,
    val conflictKeepActionText: String? = null,
    val conflictSwitchActionText: String? = null,
    val needFarewell: Boolean? = null,
    val farewellDialogTitle: String? = null,
    val farewellDialogSubtitle: String? = null,
    val farewellReasonOptions: List<FarewellReasonOption>? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class)
    val starDreamId: Long? = null,
    val sessionId: String? = null,
    val status: String? = null,
    val eventId: String? = null,
    val mapEventId: String? = null,
    val needGenerateOpening: Boolean? = null,
    val openingText: String? = null,
    val created: Boolean? = null
)
