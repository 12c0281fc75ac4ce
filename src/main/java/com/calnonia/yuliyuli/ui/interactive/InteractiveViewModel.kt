/*
 * Loads a cursor-paged list of interaction notifications from the feed repository, maps each raw
 * item to either a relation-upgrade message or an action item, and turns clicks into navigation or
 * toast events. handleIntent dispatches each intent; both loaders run in viewModelScope and hold
 * the same mutex for the whole request, so pages are fetched one at a time. State changes go
 * through reduce, and one-shot UI effects go through sendEvent. loadFirstPage replaces the list,
 * and loadNextPage appends to it from nextCursor. toInteractiveItem and parseEpochMillis derive
 * ids, fallback texts and relative time labels from partly missing server fields.
 */
package com.calnonia.yuliyuli.ui.interactive

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.data.bean.FeedInteractionListItemVo
import com.calnonia.yuliyuli.data.bean.RoleRelationUpgradeInteractionVo
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import com.calnonia.yuliyuli.ui.interactive.model.InteractiveActionType
import dagger.hilt.android.lifecycle.HiltViewModel
import com.calnonia.yuliyuli.ui.interactive.model.ActionInteractiveItem
import com.calnonia.yuliyuli.ui.interactive.model.InteractiveItem
import com.calnonia.yuliyuli.ui.interactive.model.InteractiveRelationMessage
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mvi.BaseViewModel
import timeformat.formatRelativeTime
import app.util.Utils.getString

@HiltViewModel
class InteractiveViewModel @Inject constructor(
    private val feedRepository: FeedRepositoryImpl,
) : BaseViewModel<InteractiveState, InteractiveEvent>() {
    private val logger = LogTagChat

    // Keeps first-page and next-page loads from running at the same time.
    private val mutex = Mutex()

    override fun createInitialState() = InteractiveState()

    fun handleIntent(intent: InteractiveIntent) {
        when (intent) {
            LoadAction.INSTANCE -> viewModelScope.launch { loadFirstPage() }
            LoadMoreAction -> viewModelScope.launch { loadNextPage() }
            is ClickItem -> when (val item = intent.item) {
                is ActionInteractiveItem -> sendEvent(NavigateToFeedDetail(item.feedId))
                is InteractiveRelationMessage -> {
                    // Marks only the clicked relation message as read, matching by id, and only in
                    // local state. No repository call is made here.
                    reduce {
                        copy(items = items.map { if (it is InteractiveRelationMessage && it.id == item.id) it.copy(read = true) else it })
                    }
                    // A blank id or "0" counts as no character. For example, "0" shows the
                    // invalid-character toast, while "42" navigates with "42".
                    val characterId = item.characterId.takeIf { it.isNotBlank() && it != "0" }
                    if (characterId == null) {
                        sendEvent(ShowToast(getString(StringResources.role_detail_character_invalid)))
                    } else {
                        sendEvent(NavigateToRoleFriends(characterId))
                    }
                }
            }
        }
    }

    /**
     * On success the list and cursor are replaced, not merged. If the server succeeds but returns
     * null data, only isLoading is cleared, so the previous items and cursor stay.
     */
    private suspend fun loadFirstPage() {
        mutex.withLock {
            reduce { copy(isLoading = true, isLoadingMore = false) }
            try {
                // Only the first emission of the repository flow is used. A null cursor requests
                // the first page.
                val apiResult = feedRepository.getInteractionList(cursor = null).first()
                val body = apiResult.getOrNull()
                if (body?.isSuccess == true) {
                    val data = body.data
                    if (data == null) {
                        reduce { copy(isLoading = false) }
                        // withLock is inline, so this return leaves loadFirstPage, and the lock is
                        // still released.
                        return
                    }
                    val items = data.list.map(::toInteractiveItem)
                    reduce {
                        copy(
                            items = items,
                            nextCursor = data.nextCursor,
                            hasMore = data.hasMore,
                            isLoading = false,
                            isLoadingMore = false,
                        )
                    }
                } else {
                    sendEvent(ShowToast(getString(StringResources.interactive_list_load_failed)))
                    reduce { copy(isLoading = false, isLoadingMore = false) }
                }
            } catch (e: Exception) {
                logger.warn("loadFirstPage interactions: ${e.message}")
                sendEvent(ShowToast(getString(StringResources.interactive_list_load_failed)))
                reduce { copy(isLoading = false, isLoadingMore = false) }
            }
        }
    }

    private suspend fun loadNextPage() {
        mutex.withLock {
            val s = currentState
            // A LoadMore that queued behind another load runs only after that load has finished.
            // It then re-reads hasMore and the loading flags from the updated state, so it skips
            // when the previous page was the last one.
            if (!s.hasMore || s.isLoadingMore || s.isLoading) return
            // A null or blank cursor means there are no further pages. hasMore is turned off
            // without making a request.
            val cursor = s.nextCursor ?: run {
                reduce { copy(hasMore = false) }
                return
            }
            if (cursor.isBlank()) {
                reduce { copy(hasMore = false) }
                return
            }
            reduce { copy(isLoadingMore = true) }
            try {
                val apiResult = feedRepository.getInteractionList(cursor = cursor).first()
                val body = apiResult.getOrNull()
                if (body?.isSuccess == true) {
                    val data = body.data ?: run {
                        reduce { copy(isLoadingMore = false, hasMore = false) }
                        return
                    }
                    // The existing ids come from the snapshot taken under the lock. For example,
                    // if the list holds A and B and the page returns B and C, only C is appended.
                    val existingIds = s.items.map { it.id }.toSet()
                    val appended = data.list.map(::toInteractiveItem).filter { it.id !in existingIds }
                    reduce {
                        // Merging into the current items, not s.items, keeps read flags that a
                        // click set while the request was running.
                        val merged = if (appended.isEmpty()) items else items + appended
                        copy(
                            items = merged,
                            nextCursor = data.nextCursor,
                            hasMore = data.hasMore,
                            isLoadingMore = false,
                        )
                    }
                } else {
                    // On failure the cursor and hasMore stay unchanged, so the next LoadMore
                    // retries the same page.
                    sendEvent(ShowToast(getString(StringResources.interactive_list_load_failed)))
                    reduce { copy(isLoadingMore = false) }
                }
            } catch (e: Exception) {
                logger.warn("loadNextPage interactions: ${e.message}")
                sendEvent(ShowToast(getString(StringResources.interactive_list_load_failed)))
                reduce { copy(isLoadingMore = false) }
            }
        }
    }

    /**
     * Types matching ROLE_RELATION_UPGRADE in any letter case become relation messages. Every
     * other type becomes an ActionInteractiveItem.
     */
    private fun toInteractiveItem(vo: FeedInteractionListItemVo): InteractiveItem {
        val role = vo.roleRelation
        if (vo.type.equals("ROLE_RELATION_UPGRADE", ignoreCase = true)) {
            // If roleRelation is missing, a placeholder is built. Its noticeId uses pushedAt when
            // positive, otherwise the raw createdAt, and the summary becomes the tag name.
            val safeRole = role ?: RoleRelationUpgradeInteractionVo(
                noticeId = "missing_role_relation_${vo.pushedAt.takeIf { it > 0L } ?: vo.createdAt}",
                newTagName = vo.summary,
                isRead = vo.read ?: false,
            )
            // Prefers a positive pushedAt. Otherwise it uses the parsed createdAt, which may be
            // null.
            val sortTimeMillis = vo.pushedAt.takeIf { it > 0L } ?: parseEpochMillis(vo.createdAt)
            val fromCharacter = safeRole.fromCharacter
            val toCharacter = safeRole.toCharacter
            // If noticeId is blank, the id is composed from the from/to character ids (or role
            // ids) and the raw createdAtMillis string.
            val id = safeRole.noticeId.trim().ifBlank {
                "role_relation_${fromCharacter?.characterId.orEmpty().ifBlank { safeRole.fromRoleId }}_${toCharacter?.characterId.orEmpty().ifBlank { safeRole.toRoleId }}_${safeRole.createdAtMillis}"
            }
            // Falls back from the from-character id to jumpCharacterId and then to fromRoleId. An
            // all-blank result gives "", which makes a click show the invalid-character toast.
            val characterId = fromCharacter?.characterId?.trim().orEmpty().ifBlank {
                safeRole.jumpCharacterId.trim().orEmpty()
            }.ifBlank {
                safeRole.fromRoleId.trim()
            }
            // Tries the to-character id, then highlightTargetRoleId, then toTargetId, then
            // toRoleId.
            val toCharacterId = toCharacter?.characterId?.trim().orEmpty().ifBlank {
                safeRole.highlightTargetRoleId.trim().orEmpty()
            }.ifBlank {
                safeRole.toTargetId.trim().orEmpty()
            }.ifBlank {
                safeRole.toRoleId.trim()
            }
            // A non-numeric or blank createdAtMillis falls back to the sort time. If that is null
            // too, timeText is empty.
            val createdAtMillis = safeRole.createdAtMillis.trim().toLongOrNull() ?: sortTimeMillis
            // The prefixed id is the one used for de-duplicating pages and for matching clicks.
            // noticeId keeps the unprefixed value.
            return InteractiveRelationMessage(
                id = "ROLE_RELATION_UPGRADE_$id" ,
                noticeId = id,
                characterId = characterId?:"",
                toCharacterId = toCharacterId?:"",
                fromRoleAvatarUrl = fromCharacter?.avatar?.trim().orEmpty().ifBlank { safeRole.fromRoleAvatarUrl.trim() },
                toRoleAvatarUrl = toCharacter?.avatar?.trim().orEmpty().ifBlank { safeRole.toRoleAvatarUrl.trim() },
                noticeText = safeRole.noticeText.trim().ifBlank {
                    "${fromCharacter?.name?.trim().orEmpty().ifBlank { safeRole.fromRoleName.trim() }} 把 ${toCharacter?.name?.trim().orEmpty().ifBlank { safeRole.toRoleName.trim() }} 视为「${safeRole.newTagName}」了"
                },
                timeText = createdAtMillis?.let { formatRelativeTime(it) }.orEmpty(),
                read = safeRole.isRead,
            )
        }
        // Upper-casing with Locale.ROOT keeps the match independent of the device locale.
        val actionType = vo.type.uppercase(Locale.ROOT).let { t ->
            when (t) {
                "MENTION" -> InteractiveActionType.MentionInMoment
                "COMMENT_REPLY" -> InteractiveActionType.ReplyToComment
                else -> InteractiveActionType.Unknown
            }
        }
        val title = when (actionType) {
            InteractiveActionType.MentionInMoment ->
                getString(StringResources.interactive_action_mention)
            InteractiveActionType.ReplyToComment ->
                getString(StringResources.interactive_action_reply)
            // Unknown types show the raw type string as the title, or the generic reminder title
            // when the type is blank.
            InteractiveActionType.Unknown ->
                vo.type.ifBlank { getString(StringResources.interactive_reminder_title) }
        }
        // For example, type COMMENT_REPLY, feedId 12 and a null commentId give
        // "COMMENT_REPLY_12_0". Items that differ only in a null comment id therefore collide and
        // are dropped as duplicates when paging.
        val id = "${vo.type}_${vo.feedId}_${vo.commentId ?: 0L}"
        // A blank or missing actor name is shown as a dash.
        val actorName = vo.character?.name?.trim().orEmpty().ifBlank { "—" }
        val actorAvatarUrl = vo.character?.avatar?.trim().orEmpty()
        val sortTimeMillis = vo.pushedAt.takeIf { it > 0L } ?: parseEpochMillis(vo.createdAt)
        val timeText = sortTimeMillis?.let { formatRelativeTime(it) }.orEmpty()
        return ActionInteractiveItem(
            id = id,
            actorName = actorName,
            actorAvatarUrl = actorAvatarUrl,
            timeText = timeText,
            actionType = actionType,
            title = title,
            summary = vo.summary.trim().ifBlank { "—" },
            feedId = vo.feedId,
            commentId = vo.commentId,
        )
    }

    /**
     * Strings ending in Z or z go to Instant.parse. Any other string must carry an explicit offset
     * for OffsetDateTime. Null, empty or unparseable input returns null instead of throwing.
     */
    private fun parseEpochMillis(raw: String?): Long? {
        val s = raw?.trim().orEmpty()
        if (s.isEmpty()) return null
        return try {
            if (s.last().equals('Z', ignoreCase = true)) {
                Instant.parse(s).toEpochMilli()
            } else {
                OffsetDateTime.parse(s).toInstant().toEpochMilli()
            }
        } catch (e: Exception) {
            null
        }
    }
}
