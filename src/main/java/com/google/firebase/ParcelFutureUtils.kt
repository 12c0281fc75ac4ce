/*
 * Resolves planet-map selections from cached per-planet sessions, turns moment records into
 * display models, filters AI chat messages once a chat has ended, and picks subscription reminder
 * title resources. resolveRegionSelection reads a session into one of three selection states
 * (Unset, ExplicitNone, Prefer), and resolveLocationId turns that state plus the current locations
 * into a concrete id. updatePlanetSessions writes a new choice back so that later reads see it.
 * selectSummary and selectRegion share a fallback order: the id from state, then a default entry,
 * then the last entry. Every function is stateless and returns new values built from its
 * arguments.
 */
package com.google.firebase

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.data.city.cache.PlanetMapSessionEntry
import com.calnonia.yuliyuli.data.city.cache.RegionLocationCacheEntry
import com.calnonia.yuliyuli.data.roledetail.model.RoleMomentRecord
import com.calnonia.yuliyuli.ui.chat.ChatMessageUi
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.chat.MessageType
import com.calnonia.yuliyuli.ui.roledetail.MomentCommentLine
import com.calnonia.yuliyuli.ui.roledetail.MomentCommentPart
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import app.cache.serializer.ExplicitNone
import app.cache.serializer.Prefer
import app.cache.serializer.Unset
import timeformat.formatRelativeTime
import app.util.Utils
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScenario
import java.security.MessageDigest

abstract class ParcelFutureUtils {
    companion object {
        const val ZERO = 0
        const val NONE = 0
        const val EMPTY = 0
        const val NO_FLAGS = 0
        const val DEFAULT_STATE = 0
        const val UNSET_VALUE = 0

        /**
         * Returns Unset when the planet has no session or the session has no entry for the region,
         * ExplicitNone when the region entry stores a null location, and Prefer otherwise. This
         * lets resolveLocationId tell a missing entry apart from an entry stored with no location.
         */
        fun resolveRegionSelection(
            planetId: Long,
            regionId: Long,
            sessions: List<PlanetMapSessionEntry>
        ): com.google.common.reflect.e_2 {
            val planetState = sessions.firstOrNull { it.planetId == planetId }
            val locationByRegion = planetState?.lastLocationByRegion
                ?.firstOrNull { it.regionId == regionId }
                ?: return Unset.UNSET
            val lastSelectedLocationId = locationByRegion.lastSelectedLocationId
            return if (lastSelectedLocationId == null) {
                ExplicitNone.NONE
            } else {
                Prefer(lastSelectedLocationId)
            }
        }

        /**
         * With locations [id 1, id 2 default]: Prefer(5) gives 2 because 5 is absent, Prefer(1)
         * gives 1, Unset gives 2, and ExplicitNone gives null. If no location is marked default,
         * both the Unset case and the unmatched Prefer case return null.
         */
        fun resolveLocationId(
            locations: List<PlanetLocation>,
            selection: com.google.common.reflect.e_2
        ): Long? {
            if (locations.isEmpty() || selection == ExplicitNone.NONE) {
                return null
            }
            if (selection == Unset.UNSET) {
                return locations.firstOrNull { it.isDefault }?.id
            }
            // Any selection that is none of the three handled states throws here, so a new state
            // needs its own branch above.
            if (selection !is Prefer) {
                throw NoWhenBranchMatchedException()
            }
            val selectedLocationId = selection.locationId
            val matchesExistingLocation = !locations.isEmpty() &&
                locations.any { it.id == selectedLocationId }
            return if (matchesExistingLocation) {
                selectedLocationId
            } else {
                locations.firstOrNull { it.isDefault }?.id
            }
        }

        /**
         * Entries marked comingSoon are never returned, even when stateId names one. Example: [A
         * comingSoon, B, C] with stateId = A.id skips A, leaves [B, C], finds no default and
         * returns C.
         */
        fun selectSummary(summaries: List<PlanetSummary>, stateId: Long?): PlanetSummary? {
            if (summaries.isEmpty()) {
                return null
            }
            val stateSummary = stateId?.let { id ->
                summaries.firstOrNull { it.id == id && !it.comingSoon }
            }
            if (stateSummary != null) {
                return stateSummary
            }
            val displaySummaries = summaries.filterNot { it.comingSoon }
            return if (displaySummaries.isEmpty()) {
                null
            } else {
                displaySummaries.firstOrNull { it.isDefault } ?: displaySummaries.last()
            }
        }

        /**
         * Unlike selectSummary, this applies no comingSoon filter. A stateId with no match falls
         * back to the default region, then to the last one.
         */
        fun selectRegion(regions: List<PlanetRegion>, stateId: Long?): PlanetRegion? {
            if (regions.isEmpty()) {
                return null
            }
            val stateRegion = stateId?.let { id ->
                regions.firstOrNull { it.id == id }
            }
            return stateRegion ?: regions.firstOrNull { it.isDefault } ?: regions.last()
        }

        /**
         * Comments whose content is null or blank after trimming are dropped from the preview.
         * Each remaining comment becomes one line of linkable and plain text parts.
         */
        fun toRoleMomentUiModel(record: RoleMomentRecord): MomentItem {
            val previewComments = record.comments.mapNotNull { comment ->
                val content = comment.content?.trim()
                if (content.isNullOrEmpty()) {
                    return@mapNotNull null
                }

                val speakerName: String
                val speakerLinkable: Boolean
                // Sender type 1 shows the localized label for the user and is never linkable.
                // Types 2 and 3 prefer the character name, and type 4 uses the trimmed display
                // name. Both are marked linkable even when the name ends up empty. Any other type
                // tries the display name first and is linkable only if some name was found.
                when (comment.senderType) {
                    1 -> {
                        speakerName = Utils.getFormattedString(StringResources.role_about_comment_display_me)
                        speakerLinkable = false
                    }

                    2, 3 -> {
                        speakerName = comment.character
                            ?.name
                            ?.takeIf { it.isNotBlank() }
                            ?: comment.displayName?.trim().orEmpty()
                        speakerLinkable = true
                    }

                    4 -> {
                        speakerName = comment.displayName?.trim().orEmpty()
                        speakerLinkable = true
                    }

                    else -> {
                        speakerName = (
                            comment.displayName?.takeIf { it.isNotBlank() }
                                ?: comment.character?.name?.takeIf { it.isNotBlank() }
                                ?: ""
                            )
                        speakerLinkable = speakerName.isNotEmpty()
                    }
                }

                // Takes the nested character's id first, then the comment's own characterId,
                // keeping each only when it is positive. Type 1 senders never get an id.
                val linkCharacterId: Long? = if (speakerLinkable && comment.senderType != 1) {
                    comment.character
                        ?.characterId
                        ?.takeIf { it > 0 }
                        ?: comment.characterId?.takeIf { it > 0 }
                } else {
                    null
                }

                // Parts are built in display order: speaker, then for a reply (parentId not 0) the
                // reply label and an optional target, then a separator and the content. Example:
                // speaker A replying to B with "hi" yields five parts [A, label, B, separator,
                // hi], and a plain comment yields three.
                val parts = buildList {
                    add(
                        MomentCommentPart(
                            text = speakerName,
                            isUserLink = speakerLinkable,
                            linkCharacterId = linkCharacterId
                        )
                    )
                    if (comment.parentId != 0L) {
                        add(
                            MomentCommentPart(
                                text = Utils.getFormattedString(StringResources.role_about_moment_comment_reply),
                                isUserLink = false,
                                linkCharacterId = null
                            )
                        )
                        val targetName = comment.replyTo?.displayName?.trim().orEmpty()
                        // When the reply target's trimmed name is empty, only the target part is
                        // left out. The reply label is still added.
                        if (targetName.isNotEmpty()) {
                            val targetCharId = comment.replyTo?.characterId?.takeIf { it > 0 }
                            add(
                                MomentCommentPart(
                                    text = targetName,
                                    isUserLink = true,
                                    linkCharacterId = targetCharId
                                )
                            )
                        }
                    }
                    add(MomentCommentPart(text = "\uff1a", isUserLink = false, linkCharacterId = null))
                    add(MomentCommentPart(text = content, isUserLink = false, linkCharacterId = null))
                }

                MomentCommentLine(
                    parts = parts,
                    commentId = comment.commentId,
                    isMine = comment.senderType == 1
                )
            }

            // Missing character fields fall back to 0L or empty strings. The avatar URL is trimmed
            // but the name is not.
            return MomentItem(
                characterId = record.character?.characterId ?: 0L,
                avatarUrl = record.character?.avatar.orEmpty().trim(),
                userName = record.character?.name.orEmpty(),
                timeAgo = record.pushedAt?.formatRelativeTime().orEmpty(),
                location = record.location?.locationName.orEmpty(),
                content = record.content.orEmpty(),
                likeCount = record.likeCount,
                commentCount = record.commentCount,
                isLiked = record.isLiked,
                images = record.resourceUrls,
                starDreamId = record.stardreamId,
                stardreamEventId = record.stardreamEventId,
                feedId = record.feedId,
                comments = previewComments
            )
        }

        /**
         * Returns a new list and leaves the input unchanged. associateBy keeps one session per
         * planetId, the last one when ids repeat, and keeps insertion order. An existing planet
         * therefore stays in place, and a new planet is appended at the end.
         */
        fun updatePlanetSessions(
            sessions: List<PlanetMapSessionEntry>,
            planetId: Long,
            regionId: Long,
            locationId: Long?
        ): List<PlanetMapSessionEntry> {
            val latestSessions = sessions.associateBy { it.planetId }.toMutableMap()
            val targetSession = latestSessions[planetId] ?: PlanetMapSessionEntry(planetId = planetId)
            val previousLocationState = targetSession.lastLocationByRegion.find { it.regionId == regionId }

            // The region's old entry is removed first, so at most one entry per region remains,
            // and any rebuilt entry goes to the end.
            val replacedList = targetSession.lastLocationByRegion.filter { it.regionId != regionId }
            val updatedList = replacedList.toMutableList().apply {
                when {
                    locationId != null -> {
                        add(RegionLocationCacheEntry(regionId = regionId, lastSelectedLocationId = locationId))
                    }
                    // A null locationId keeps an entry only when the region was already stored
                    // with a null location. Otherwise the region's entry is dropped. Example:
                    // region 7 held location 3, and a null update removes it, so
                    // resolveRegionSelection then returns Unset and the default location is used.
                    previousLocationState != null && previousLocationState.lastSelectedLocationId == null -> {
                        add(RegionLocationCacheEntry(regionId = regionId, lastSelectedLocationId = null))
                    }
                }
            }

            // lastRegionId is always overwritten with regionId, and findLastRegionId reads it
            // back.
            latestSessions[planetId] = PlanetMapSessionEntry(
                planetId = planetId,
                lastRegionId = regionId,
                lastLocationByRegion = updatedList
            )

            return latestSessions.values.toList()
        }

        /**
         * Returns the list unchanged unless the chat state has starDreamEnded set. Among AI
         * messages with localStatus 0 or 3, blank ones are removed and the rest are copied with
         * localStatus 1. All other messages pass through as they are.
         */
        fun filterEmptyAiMessages(
            stateMessages: ChatState,
            messages: List<ChatMessageUi>
        ): List<ChatMessageUi> {
            if (!stateMessages.starDreamEnded) return messages
            return messages.mapNotNull { msg ->
                if (msg.type != MessageType.AI) return@mapNotNull msg
                if (msg.localStatus != 0 && msg.localStatus != 3) return@mapNotNull msg
                if (msg.content.isBlank()) return@mapNotNull null
                msg.copy(localStatus = 1)
            }
        }

        /**
         * Two flags pick one of four resources. The locale test matches by prefix, so "zh-HK-x"
         * counts as a match but "zh-Hant-TW" does not. Example: EXPIRY_DAY with "zh-TW" is near
         * expiry in a matching locale, so it returns member_ic_hk_no_daoqi_title.
         */
        fun expiryTitleRes(
            scenario: SubscriptionExpiryReminderScenario,
            locale: String
        ): Int {
            val isNearExpiry = scenario in listOf(
                SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS,
                SubscriptionExpiryReminderScenario.EXPIRY_DAY
            )
            val isHongKongOrTaiwanLocale = locale.startsWith("zh-HK") || locale.startsWith("zh-TW")
            return when {
                isHongKongOrTaiwanLocale && !isNearExpiry -> DrawableRes.member_ic_hk_daoqi_title
                isHongKongOrTaiwanLocale -> DrawableRes.member_ic_hk_no_daoqi_title
                !isNearExpiry -> DrawableRes.member_ic_daoqi_title
                else -> DrawableRes.member_ic_no_daoqi_title
            }
        }

        /**
         * Uses the first session for the planet. Returns null when the planet has no session or
         * its lastRegionId is null.
         */
        fun findLastRegionId(sessions: List<PlanetMapSessionEntry>, planetId: Long): Long? {
            return sessions.firstOrNull { it.planetId == planetId }?.lastRegionId
        }

    }
}
