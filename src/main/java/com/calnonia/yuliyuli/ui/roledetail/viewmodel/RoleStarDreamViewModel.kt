/*
 * Turns role star-dream intents into state reductions and one-shot effects for one character's
 * recall list. StarDreamInitWithPage binds the view model to a character, resetting state when the
 * id changes. It then either seeds page 1 from a page carried by the detail or starts a page-1
 * load. LoadFirstPage and LoadMore read uiState, skip while a load flag is set, and fetch inside
 * viewModelScope. OpenRecallDetail checks the chat session and emits a navigation effect, and
 * blank character ids produce a toast instead of a request.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.stardream.source.StarDreamRemoteDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import id.NavigateToRecallDetail
import id.OpenRecallDetail
import id.RecallDetailEffect
import id.RoleStarDreamIntent
import id.ShowRecallToastMessage
import id.StarDreamInitWithPage
import id.RoleStarDreamState
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.Utils.getString

@HiltViewModel
class RoleStarDreamViewModel @Inject constructor(
    val starDreamRemoteDataSource: StarDreamRemoteDataSource
) : BaseViewModel<RoleStarDreamState, RecallDetailEffect>() {

    override fun createInitialState(): RoleStarDreamState = RoleStarDreamState()

    fun handleIntent(intent: RoleStarDreamIntent) {
        when (intent) {
            is StarDreamInitWithPage -> {
                val characterId = intent.characterId
                // Checked before any reset, so a blank id leaves the current character's state
                // untouched.
                if (characterId.isBlank()) {
                    sendEffect(ShowRecallToastMessage("角色信息无效"))
                    return
                }
                val current = uiState.value
                // Resets only when the id changes, so re-sending init for the same character keeps
                // the loaded pages and flags.
                if (current.characterId != characterId) {
                    reduce { RoleStarDreamReducer.reset(characterId) }
                }

                when {
                    intent.isAwaitingDetail -> {
                        // 详情尚未返回，等待 LoadFirstPage
                        reduce { startPage1Loading(it) }
                    }

                    intent.embeddedPage != null && intent.embeddedPage.list.isNotEmpty() -> {
                        val page = intent.embeddedPage
                        val list = page.list
                        // Read after the possible reset above, so it is the page size of the state
                        // now in use.
                        val pageSize = uiState.value.pageSize
                        // 总数无法解析时，以本页是否填满来判断是否还有更多
                        val total = page.total.toLongOrNull()
                        // With total "25" and 10 items, 10 < 25 gives true. If total does not
                        // parse and pageSize is 20, 20 items give true and 12 give false.
                        val hasMore = if (total != null) list.size < total else list.size >= pageSize
                        // appendMode false makes the embedded page replace the list rather than
                        // extend it.
                        reduce { RoleStarDreamReducer.applyPageLoadSuccess(it, list, appendMode = false, hasMore = hasMore) }
                    }

                    else -> {
                        // Reached both when embeddedPage is null and when its list is empty.
                        reduce { startPage1Loading(it) }
                        // The detail carried no recalls: fetch page 1 here.
                        viewModelScope.launch { fetchFirstRecallPage(uiState.value, characterId) }
                    }
                }
            }

            RoleStarDreamIntent.LoadFirstPage -> {
                val current = uiState.value
                val characterId = current.characterId
                if (characterId.isBlank()) {
                    sendEffect(ShowRecallToastMessage("角色信息无效"))
                    return
                }
                // The intent is ignored while a page-1 load, refresh or pagination is flagged in
                // the state.
                if (current.isPage1Loading || current.isRefreshing || current.isPaginating) return
                reduce { fetchFirstPageLoading(it) }
                viewModelScope.launch {
                    fetchFirstRecallPage(current, characterId)
                }
            }

            RoleStarDreamIntent.LoadMore -> {
                val current = uiState.value
                // LoadMore also needs hasMore, and unlike LoadFirstPage it reduces nothing before
                // launching the fetch.
                if (current.characterId.isBlank() || !current.hasMore || current.isPaginating || current.isRefreshing || current.isPage1Loading) return
                viewModelScope.launch {
                    fetchMoreRecallPage(current)
                }
            }

            is OpenRecallDetail -> {
                // A null id and a whitespace-only id both end up empty here and get the
                // unavailable toast.
                val session = intent.item.chatSessionId?.trim().orEmpty()
                if (session.isEmpty()) {
                    sendEffect(
                        ShowRecallToastMessage(
                            getString(R.string.role_detail_star_dream_chat_unavailable)
                        )
                    )
                    return
                }
                // Takes the first non-blank name, or an empty string if there is none.
                val name = intent.item.characterNames.firstOrNull { it.isNotBlank() }.orEmpty()
                sendEffect(
                    NavigateToRecallDetail(
                        sessionId = session,
                        characterName = name,
                        starDreamId = intent.item.starDreamId.toLongOrNull() ?: 0L
                    )
                )
            }
        }
    }
}
