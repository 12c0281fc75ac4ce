/*
 * Drives the role detail screen: handleIntent turns each RoleDetailAction into synchronous state
 * changes through reduce, one-shot effects through emitEffect, or coroutines in viewModelScope
 * that call the run* helpers. Most branches first read a snapshot of uiState.value and return
 * early on a blank or "0" character id, a missing detail, or a loading flag that is already set,
 * so the same request is not started twice. Detail loading goes through loadRoleDetail, which
 * keeps its Job in loadRoleDetailJob so that a change of character can cancel it. Moment pages go
 * through loadMomentsFirstPage and the LoadMoreMoments branch, which both check the three moments
 * loading flags.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.util.log.AppLogs as Logger2
import com.calnonia.yuliyuli.data.feed.FeedMomentsInteractor
import com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap
import com.calnonia.yuliyuli.data.roledetail.source.RoleAboutRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roledetail.source.RoleMomentsRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import id.BackPressed
import id.EnterChat
import id.LoadMoreMoments
import id.PrimaryAction
import id.StartChat
import id.NavigateToRoleAlbum
import id.NavigateToRoleDetail
import id.OpenMomentCommentRoleDetail
import id.RoleDetailAction
import id.RoleStarDreamEffect as RoleDetailEffect
import id.RoleDetailInit
import id.RoleDetailState
import id.SendMomentComment
import id.ShowToastMessage
import kotlinx.serialization.json.Json
import app.util.Utils

@HiltViewModel
class RoleDetailViewModel @Inject constructor(
    val roleAboutRemoteDataSource: RoleAboutRemoteDataSourceImpl,
    val roleMomentsRemoteDataSource: RoleMomentsRemoteDataSourceImpl,
    val feedMomentsInteractor: FeedMomentsInteractor,
    val localeManager: LocaleManager,
    val roleInfoRepository: RoleInfoRepositoryImpl,
    val starDreamRepository: StarDreamRepositoryImpl,
    val json: Json
) : BaseViewModel<RoleDetailState, RoleDetailEffect>() {

    /**
     * Holds the detail load started by loadRoleDetail. RoleDetailInit cancels it when the
     * character id changes. Refresh launches its own coroutine, which is not stored here and so is
     * never cancelled this way.
     */
    private var loadRoleDetailJob: Job? = null

    /**
     * characterId starts blank, so any non-blank id in the first RoleDetailInit counts as a change
     * and triggers a load. The voice preview starts IDLE.
     */
    override fun createInitialState(): RoleDetailState {
        return RoleDetailState(
            "", null, false, false, false, emptyList(), true, null, false, false, false,
            RoleVoicePreviewStatus.IDLE, null, null
        )
    }

    fun handleIntent(action: RoleDetailAction) {
        when (action) {
            is RoleDetailInit -> {
                val currentState = uiState.value
                // Loads when the id differs, or when the same id has no detail and is not loading,
                // not found or failed. A repeated init for a role that is loaded, loading or
                // failed does nothing, so only RetryLoad recovers from a failure.
                val needLoad = currentState.characterId != action.characterId ||
                    (!currentState.isLoading && currentState.detail == null && !currentState.isRoleNotFound && !currentState.loadFailed)
                if (needLoad) {
                    val idChanged = currentState.characterId != action.characterId
                    if (idChanged) loadRoleDetailJob?.cancel()
                    // isLoading is cleared when the id changed because the cancelled job's flag
                    // would otherwise block loadRoleDetail, which returns early while isLoading is
                    // true.
                    reduce { copy(characterId = action.characterId, isLoading = isLoading && !idChanged) }
                    loadRoleDetail()
                }
            }
            RoleDetailIntent.RetryLoad -> {
                // Both terminal flags are cleared first, because loadRoleDetail resets only
                // isRoleNotFound and RoleDetailInit refuses to reload while either flag is set.
                reduce { copy(isRoleNotFound = false, loadFailed = false) }
                loadRoleDetail()
            }
            RoleDetailIntent.Refresh -> {
                val characterId = uiState.value.characterId
                // Unlike loadRoleDetail, this path never touches isLoading or loadRoleDetailJob,
                // and it ignores an invalid id without showing a toast.
                if (characterId.isNotBlank() && characterId != "0") {
                    val language = localeManager.getSystemLanguageTag()
                    viewModelScope.launch {
                        runRefreshRoleDetailSilently(
                            characterId = characterId,
                            source = language
                        )
                    }
                }
            }
            RoleDetailIntent.RefreshMoments -> loadMomentsFirstPage(refresh = true)
            LoadMoreMoments -> {
                val current = uiState.value
                // Pages only when the role is loaded, more moments are reported, and no first-page
                // load, refresh or pagination is in flight. The state captured before launch is
                // what the coroutine receives.
                if (current.characterId.isNotBlank() && current.characterId != "0" &&
                    current.detail != null && current.momentsHasMore &&
                    !current.isMomentsPaginating && !current.isMomentsRefreshing && !current.isMomentsPage1Loading
                ) {
                    viewModelScope.launch {
                        runLoadMoreMoments(current)
                    }
                }
            }
            is RoleDetailIntent.LikeClick -> {
                val momentIndex = action.momentIndex
                // An index out of range, for example after the list was replaced, ignores the tap.
                val moment = uiState.value.moments.getOrNull(momentIndex) ?: return
                // A feedId of 0 marks a moment that cannot be liked, so an error message is shown
                // instead of toggling.
                if (moment.feedId == 0L) {
                    reduce { copy(errorMessage = Utils.getFormattedString(R.string.role_detail_moment_like_unavailable)) }
                    return
                }
                val liked = !moment.isLiked
                reduce {
                    val current = moments.toMutableList()
                    val item = current.getOrNull(momentIndex) ?: return@reduce this
                    // This is an optimistic update. The delta is checked against the item inside
                    // reduce, so an item that already shows the target state keeps its count. For
                    // example, isLiked false with likeCount 4 and liked true gives true and 5, and
                    // the count is never pushed below 0.
                    val likeDelta = when {
                        liked && !item.isLiked -> 1
                        !liked && item.isLiked -> -1
                        else -> 0
                    }
                    current[momentIndex] = item.copy(
                        isLiked = liked,
                        likeCount = (item.likeCount + likeDelta).coerceAtLeast(0)
                    )
                    copy(moments = current)
                }
                // The coroutine gets the moment as it was before the toggle, together with the
                // target state and its index.
                viewModelScope.launch {
                    runToggleMomentLike(moment, liked, momentIndex)
                }
            }
            is SendMomentComment -> {
                // A comment that is empty after trimming is dropped silently. So is one aimed at
                // an out-of-range index or at a moment whose feedId is 0 or negative.
                val content = action.content.trim()
                if (content.isEmpty()) return
                val moment = uiState.value.moments.getOrNull(action.momentIndex) ?: return
                if (moment.feedId <= 0L) return
                viewModelScope.launch {
                    runPostMomentComment(
                        item = moment,
                        rid = action.parentId,
                        content = content,
                        index = action.momentIndex
                    )
                }
            }
            BackPressed -> {
                // Back only clears the not-found and failed flags, so a later RoleDetailInit for
                // the same id can load again.
                reduce { copy(isRoleNotFound = false, loadFailed = false) }
            }
            RoleDetailIntent.NavigateToAlbum -> {
                val characterId = uiState.value.characterId
                val currentDetail = uiState.value.detail
                if (characterId.isBlank()) {
                    emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_detail_character_invalid)))
                    return
                }
                if (currentDetail == null) {
                    emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_album_detail_not_ready)))
                    return
                }
                val albumData = currentDetail.albums
                val albums = albumData?.list ?: emptyList()
                // total is parsed from a string. When it is absent or not numeric it falls back to
                // the list size, and a missing hasMore becomes true only if fewer items are loaded
                // than total. For example, 20 items with total "45" give hasMore true and nextPage
                // 2, while 20 items with no total give hasMore false and nextPage 1.
                val total = albumData?.total?.toLongOrNull() ?: albums.size.toLong()
                val hasMore = albumData?.hasMore ?: (albums.size < total)
                // The album page already held in the detail is passed to the album screen as JSON,
                // together with the page size of 20 and the next page number.
                val bootstrap = RoleAlbumPageBootstrap(
                    items = albums,
                    hasMore = hasMore,
                    pageSize = 20,
                    nextPage = if (hasMore) 2 else 1
                )
                emitEffect(
                    NavigateToRoleAlbum(
                        characterId = characterId,
                        bootstrapJson = json.encodeToString(RoleAlbumPageBootstrap.serializer(), bootstrap)
                    )
                )
            }
            is OpenMomentCommentRoleDetail -> {
                // The trimmed id must parse as a positive Long. The parsed number is sent back as
                // a string, so " 12" becomes "12".
                val targetCharacterId = action.characterId.trim().toLongOrNull()
                if (action.characterId.isNotBlank() && targetCharacterId != null && targetCharacterId > 0L) {
                    emitEffect(NavigateToRoleDetail(characterId = targetCharacterId.toString()))
                } else {
                    emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_detail_character_invalid)))
                }
            }
            EnterChat -> {
                val characterId = uiState.value.characterId
                if (characterId.isBlank()) {
                    emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_detail_character_invalid)))
                    return
                }
                // The character id is passed as the private chat session id. A "0" or non-numeric
                // id shows the same invalid-character toast as a blank one.
                val chatSessionId = characterId.toLongOrNull()
                if (chatSessionId == null || chatSessionId == 0L) {
                    emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_detail_character_invalid)))
                    return
                }
                viewModelScope.launch {
                    runOpenPrivateChat(chatSessionId)
                }
            }
            StartChat -> {
                val currentDetail = uiState.value.detail
                val startId = currentDetail?.currentStarDream?.eventId?.trim()
                if (currentDetail == null) {
                    emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_album_detail_not_ready)))
                    return
                }
                if (startId.isNullOrBlank()) {
                    emitEffect(
                        ShowToastMessage(
                            Utils.getFormattedString(StringResources.role_detail_star_dream_chat_unavailable)
                        )
                    )
                    return
                }
                // The event id must be non-blank and the star dream id must be a positive number
                // after trimming. Otherwise the star-dream-unavailable toast is shown and nothing
                // is launched.
                val starDreamId = currentDetail.currentStarDream?.starDreamId?.trim()?.toLongOrNull()
                if (starDreamId == null || starDreamId <= 0L) {
                    emitEffect(
                        ShowToastMessage(
                            Utils.getFormattedString(StringResources.role_detail_star_dream_chat_unavailable)
                        )
                    )
                    return
                }
                viewModelScope.launch {
                    runContinueStarDream(starDreamId, startId)
                }
            }
            PrimaryAction -> {
                val detail = uiState.value.detail ?: return
                val relations = detail.userCharacterRelations
                // The action applies only when at least one relation carries
                // roleRelationChangeHint. With no detail, no hint or an invalid id, it is ignored
                // without a toast.
                val hint = relations.any { it.roleRelationChangeHint }
                if (!hint) return
                val characterId = uiState.value.characterId
                if (characterId.isBlank() || characterId == "0") return
                viewModelScope.launch {
                    runExposeRoleRelationChange(characterId)
                }
            }
            is RoleDetailIntent.MomentLineClick -> {
                // The moment's stardreamEventId is used as the scene id. A missing moment or an
                // empty id does nothing.
                val storyId = uiState.value.moments.getOrNull(action.momentIndex)
                    ?.stardreamEventId?.takeIf { it.isNotEmpty() } ?: return
                viewModelScope.launch {
                    runHandleMomentGoToScene(
                        sceneId = storyId
                    )
                }
            }
            // Clearing the index consumes the comment-success signal, so it is acted on once.
            RoleDetailIntent.CommentPostAcknowledged -> reduce { copy(commentPostSuccessMomentIndex = null) }
            RoleDetailIntent.NavigateToIntro -> {
                val current = uiState.value
                // This branch starts the voice preview. It needs a positive numeric id and
                // non-blank voicePreviewText, and it does nothing while a request is already
                // LOADING.
                val characterId = current.characterId.trim()
                    .toLongOrNull()
                if (characterId == null || characterId <= 0L) {
                    emitEffect(
                        ShowToastMessage(
                            Utils.getFormattedString(StringResources.role_detail_character_invalid)
                        )
                    )
                    return
                }

                val detail = current.detail
                detail?.voicePreviewText?.takeIf { it.isNotBlank() } ?: return
                if (current.voicePreviewStatus == RoleVoicePreviewStatus.LOADING) return

                val language = localeManager.getSystemLanguageTag()
                // The start time comes from the monotonic elapsedRealtime clock. It is logged and
                // passed as t0 to the request coroutine.
                val start = SystemClock.elapsedRealtime()
                Logger2.logger.error(
                    "VoiceTrace role_tts_request_start characterId=$characterId language=$language t=$start",
                    true
                )

                // LOADING is set before the launch, so a second tap in the meantime hits the
                // LOADING guard above.
                reduce {
                    copy(
                        voicePreviewStatus = RoleVoicePreviewStatus.LOADING,
                        voicePreviewError = null
                    )
                }

                viewModelScope.launch {
                    runPlayVoicePreview(
                        characterId = characterId,
                        language = language,
                        t0 = start
                    )
                }
            }
        }
    }

    fun loadMomentsFirstPage(refresh: Boolean) {
        val characterId = uiState.value.characterId
        // Without a valid id or a loaded detail, it only clears the first-page and refresh flags
        // so neither indicator stays on.
        if (characterId.isBlank() || characterId == "0" || uiState.value.detail == null) {
            reduce {
                copy(
                    isMomentsPage1Loading = false,
                    isMomentsRefreshing = false
                )
            }
            return
        }

        val snapshot = uiState.value
        // Any moments load already in flight makes this a no-op. The snapshot is taken before the
        // flags change, so runLoadMomentsFirstPage receives the state from before the load.
        if (snapshot.isMomentsPage1Loading || snapshot.isMomentsRefreshing || snapshot.isMomentsPaginating) return

        reduce {
            // A refresh keeps the old list on screen, while a first load empties it and raises the
            // page-one flag. Both reset momentsHasMore to true and clear momentsError until the
            // result arrives.
            if (refresh) {
                copy(
                    isMomentsRefreshing = true,
                    momentsError = null,
                    momentsHasMore = true
                )
            } else {
                copy(
                    isMomentsPage1Loading = true,
                    isMomentsRefreshing = false,
                    momentsError = null,
                    momentsHasMore = true,
                    moments = emptyList()
                )
            }
        }

        viewModelScope.launch {
            runLoadMomentsFirstPage(snapshot)
        }
    }

    fun loadRoleDetail() {
        val characterId = uiState.value.characterId
        // An invalid id shows a toast, and a load that is already running makes a second call a
        // no-op.
        if (characterId.isBlank() || characterId == "0") {
            emitEffect(ShowToastMessage(Utils.getFormattedString(StringResources.role_detail_character_invalid)))
            return
        }
        val language = localeManager.getSystemLanguageTag()
        if (uiState.value.isLoading) return

        // isRoleNotFound is reset here but loadFailed is not, which is why RetryLoad clears
        // loadFailed itself.
        reduce { copy(isLoading = true, isRoleNotFound = false) }
        // The Job is stored so that RoleDetailInit can cancel it when the character changes.
        loadRoleDetailJob = viewModelScope.launch {
            runLoadRoleDetail(characterId = characterId, source = language)
        }
    }
}
